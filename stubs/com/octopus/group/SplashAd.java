// Stand-in for the Octopus group SDK's splash (com.octopus.group, not served). A plain stand-in: the
// load succeeds with a slot id and fails without one; show puts a placeholder into the container given,
// then reports displayed and dismissed. Callbacks come on the main looper after the call returns.
package com.octopus.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ads.admob.utils.AdPlaceholder;

public class SplashAd {
    private final String slotId;
    private final AdListener listener;
    private boolean loaded;

    public SplashAd(Context context, String slotId, AdListener listener, long timeoutMs) {
        this.slotId = slotId;
        this.listener = listener;
    }

    /** Loads a splash for a view of the given size in pixels. */
    public void loadAd(int widthPx, int heightPx) {
        AdPlaceholder.load(slotId, message -> listener.onAdLoadFailed(new OctopusError(message)), () -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null) return;
        View box = AdPlaceholder.show(container);
        AdPlaceholder.post(listener::onAdDisplayed);
        AdPlaceholder.post(() -> {
            AdPlaceholder.remove(box);
            listener.onAdDismiss();
        });
    }
}
