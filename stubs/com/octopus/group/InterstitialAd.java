// Stand-in for the Octopus group SDK's interstitial (com.octopus.group, not served). A plain stand-in:
// the load succeeds with a slot id and fails without one; showAd puts a placeholder over the activity,
// then reports presented and dismissed. Callbacks come on the main looper after the call returns.
package com.octopus.group;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ads.admob.utils.AdPlaceholder;

public class InterstitialAd {
    private final String slotId;
    private final InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String slotId, InterstitialAdListener listener, long timeoutMs) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        AdPlaceholder.load(slotId, listener::onAdFailed, () -> {
            loaded = true;
            listener.onADReceived();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showAd(Activity activity) {
        if (!loaded) return;
        View box = AdPlaceholder.show(activity);
        AdPlaceholder.post(listener::onAdPresent);
        AdPlaceholder.post(() -> {
            AdPlaceholder.remove(box);
            listener.onAdDismissed();
        });
    }
}
