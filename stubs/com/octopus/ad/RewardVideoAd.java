// Stand-in for the Octopus ad SDK's reward video (com.octopus.ad, not served). A plain stand-in: the
// load succeeds with a slot id and fails without one; show puts a placeholder over the activity and
// plays through: shown, play start, play end (the reward), closed. Callbacks come on the main looper.
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ads.admob.utils.AdPlaceholder;

public class RewardVideoAd {
    private final Context context;
    private final String slotId;
    private final RewardVideoAdListener listener;
    private boolean loaded;

    public RewardVideoAd(Context context, String slotId, RewardVideoAdListener listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        AdPlaceholder.load(slotId, listener::onAdFailed, () -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded || !(context instanceof Activity)) return;
        View box = AdPlaceholder.show((Activity) context);
        AdPlaceholder.post(() -> {
            listener.onAdShow();
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            AdPlaceholder.remove(box);
            listener.onAdClose();
        });
    }
}
