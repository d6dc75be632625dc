// Stand-in for the Octopus group SDK's reward video (com.octopus.group, not served). A plain stand-in:
// the load succeeds with a slot id and fails without one; showAd puts a placeholder over the activity
// and plays through: displayed, reward verified, play completed, closed. Callbacks come on the main
// looper after the call returns.
package com.octopus.group;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ads.admob.utils.AdPlaceholder;

public class RewardedVideoAd {
    private final String slotId;
    private final RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String slotId, RewardedVideoAdListener listener, long timeoutMs) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        AdPlaceholder.load(slotId, message -> listener.onAdLoadFailed(new OctopusError(message)), () -> {
            loaded = true;
            listener.onAdLoadSucceeded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd(Activity activity) {
        if (!loaded) return;
        View box = AdPlaceholder.show(activity);
        long shownAt = System.currentTimeMillis();
        AdPlaceholder.post(() -> {
            listener.onAdDisplaySucceeded();
            listener.onRewardsVerify(shownAt);
            listener.onAdPlayCompleted();
            AdPlaceholder.remove(box);
            listener.onAdClose();
        });
    }
}
