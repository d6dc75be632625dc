package com.ads.admob_lib.network;

import android.util.Log;

import com.ads.admob.bean.LogConfig;
import com.ads.admob_lib.bean.AdReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the loaders' ad event reports: keeps the latest ones and logs each. It never throws, since it
 * is called from SDK callbacks.
 */
public final class AdReportSender {
    private static final int KEPT = 500;
    private static final List<AdReport> reports = new ArrayList<>();

    public static void send(AdReport report) {
        try {
            synchronized (reports) {
                if (reports.size() == KEPT) reports.remove(0);
                reports.add(report);
            }
            Log.i(LogConfig.TAG, "report " + report);
        } catch (RuntimeException e) {
            Log.w(LogConfig.TAG, "report not kept", e);
        }
    }

    /** The reports kept, oldest first. */
    public static List<AdReport> getReports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }
}
