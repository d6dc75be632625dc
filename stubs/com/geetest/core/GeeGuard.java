// Stand-in for GeeTest's device-risk SDK com.geetest.core.GeeGuard (not served): a plain stand-in for
// a risk service. Receipts carry the registered app id and empty tokens; submitReceipt answers on the
// main looper after the call returns.
package com.geetest.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class GeeGuard {
    public interface SubmitListener {
        void onResult(int code, GeeGuardReceipt receipt);
    }

    /** The code submitReceipt reports: nothing was submitted, as there is no service. */
    public static final int NO_SERVICE = -1;

    private static String appId = "";

    public static void register(Context context, String id) {
        appId = id == null ? "" : id;
    }

    public static GeeGuardReceipt fetchReceipt(Context context, Map<String, String> params) {
        return new GeeGuardReceipt(appId);
    }

    public static void submitReceipt(Context context, Map<String, String> params, SubmitListener listener) {
        GeeGuardReceipt receipt = new GeeGuardReceipt(appId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(NO_SERVICE, receipt));
    }
}
