// Helper of the ad network stand-ins in stubs/ (com.octopus.ad, com.octopus.group, com.alliance.ssp),
// no real SDK class: the placeholder an ad shows (a box with the word 广告) and the main-looper post
// that SDK callbacks come through.
package com.ads.admob.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdPlaceholder {

    /** Puts the placeholder into the container, filling it, and returns it. */
    public static View show(ViewGroup container) {
        TextView box = new TextView(container.getContext());
        box.setText("广告");
        box.setTextSize(28);
        box.setTextColor(Color.WHITE);
        box.setBackgroundColor(0xFF37474F);
        box.setGravity(Gravity.CENTER);
        container.addView(box, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return box;
    }

    /** Puts the placeholder over the activity's content, as a full-screen ad is shown. */
    public static View show(Activity activity) {
        return show((ViewGroup) activity.findViewById(android.R.id.content));
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    /** Runs the callback on the main looper after the current call returns, as an SDK answers. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
