// Stand-in for the ad aggregator's DensityUtils (com.ads.admob, not served): dp to pixels.
package com.ads.admob.utils;

import android.content.Context;

public final class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
