// Stand-in for the Octopus ad SDK's splash (com.octopus.ad, not served). A plain stand-in: creating it
// starts the load, which succeeds with a slot id (handing the loaded splash) and fails without one;
// showAd puts a placeholder over the activity, then reports exposure and close. Callbacks come on the
// main looper after the call returns.
package com.octopus.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ads.admob.utils.AdPlaceholder;

public class SplashAd {
    private final Context context;
    private final AdListener listener;
    private boolean loaded;

    public SplashAd(Context context, String slotId, long timeoutMs, AdListener listener) {
        this.context = context;
        this.listener = listener;
        AdPlaceholder.load(slotId, message -> listener.onError(new AdError(-1, message), message), () -> {
            loaded = true;
            listener.onLoadedSplashZoomOutAd(new SplashZoomOutAd());
        });
    }

    /** Where a clicked ad opens; the stand-in's placeholder opens nothing. */
    public void openAdInNativeBrowser(boolean nativeBrowser) {
    }

    public void showAd() {
        if (!loaded || !(context instanceof Activity)) return;
        View box = AdPlaceholder.show((Activity) context);
        AdPlaceholder.post(() -> listener.onSplashAdExposure(0));
        AdPlaceholder.post(() -> {
            AdPlaceholder.remove(box);
            listener.onSplashAdClose(0);
        });
    }
}
