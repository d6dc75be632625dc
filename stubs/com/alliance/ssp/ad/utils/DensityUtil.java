// Stand-in for the SAAlliance (yout) ad SDK's screen helper (com.alliance.ssp, not served).
package com.alliance.ssp.ad.utils;

import android.content.Context;

public final class DensityUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
