// Helper of the ad network stand-ins in stubs/ (com.octopus.ad, com.octopus.group, com.alliance.ssp),
// no real SDK class: the placeholder an ad shows (the ad SDK stand-in's box with the word 广告) and the
// main-looper post that SDK callbacks come through.
package com.ads.admob.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import com.tb.mob.StandIn;
import java.util.function.Consumer;

public final class AdPlaceholder {

    /** Puts the placeholder into the container, filling it, and returns it. */
    public static View show(ViewGroup container) {
        View box = StandIn.box(container.getContext(), 0);
        container.addView(box);
        return box;
    }

    /** Puts the placeholder over the activity's content, as a full-screen ad is shown. */
    public static View show(Activity activity) {
        return show((ViewGroup) activity.findViewById(android.R.id.content));
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    /** Answers a load on the main looper, as a network does: failed without a slot id, else loaded. */
    public static void load(String slotId, Consumer<String> failed, Runnable loaded) {
        post(() -> {
            if (slotId == null || slotId.isEmpty()) {
                failed.accept("广告位ID为空");
            } else {
                loaded.run();
            }
        });
    }

    /** Runs the callback on the main looper after the current call returns, as an SDK answers. */
    public static void post(Runnable callback) {
        StandIn.post(callback);
    }
}
