/*
 * Reads the width and height in pixels from the context's current display metrics and widens each
 * from int to float.
 */
package com.ads.admob_lib.utils;

import android.content.Context;

/** The screen's size in pixels. */
public final class ScreenUtils {

    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
