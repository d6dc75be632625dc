// Stand-in helper for the tb.mob ad SDK (not served): the placeholder view and the main-looper
// posting shared by the stand-in TbManager, com.tb.mob.a and com.ads.admob.bean.d.
package com.tb.mob;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class StandIn {
    /** The eCPM every stand-in ad reports (the app divides it by 100000). */
    public static final int ECPM = 100000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    /** Runs the callback on the main looper after the SDK call has returned. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    public static void postDelayed(Runnable callback, long delayMillis) {
        MAIN.postDelayed(callback, delayMillis);
    }

    /** A grey box with the word 广告, heightDp high (or filling its parent when heightDp <= 0). */
    public static TextView box(Context context, int heightDp) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextSize(18);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setGravity(Gravity.CENTER);
        int height = heightDp > 0
                ? Math.round(heightDp * context.getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /** Puts a placeholder box into the container, replacing what it held. */
    public static View showIn(View container, int heightDp) {
        if (!(container instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) container;
        TextView box = box(group.getContext(), heightDp);
        group.removeAllViews();
        group.addView(box);
        return box;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
