// Stand-in for the Octopus ad SDK's interstitial (com.octopus.ad, not served). A plain stand-in: the
// load succeeds with a slot id and fails without one; show puts a placeholder over the activity, then
// reports shown and closed. Callbacks come on the main looper after the call returns.
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ads.admob.utils.AdPlaceholder;

public class InterstitialAd {
    private final Context context;
    private final String slotId;
    private final AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String slotId, AdListener listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    /** Where a clicked ad opens; the stand-in's placeholder opens nothing. */
    public void openAdInNativeBrowser(boolean nativeBrowser) {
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
        AdPlaceholder.post(listener::onAdShow);
        AdPlaceholder.post(() -> {
            AdPlaceholder.remove(box);
            listener.onAdClose();
        });
    }
}
