// Stand-in for the SAAlliance (yout) ad SDK's ad object (com.alliance.ssp, not served). A plain
// stand-in: a load with a position id completes on the main looper after the call returns (one
// without fails, and the ad shows nothing); once loaded, a show puts a placeholder into the container
// given, or over the activity. The code's load listeners have no methods, so nothing is called back.
package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.admob.utils.AdPlaceholder;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;

public class SAAllianceAd {
    private boolean loaded;

    private void load(SAAllianceAdParams params) {
        String posId = params.getPosId();
        AdPlaceholder.post(() -> loaded = posId != null && !posId.isEmpty());
    }

    public void loadSASplashAd(SAAllianceAdParams params, ViewGroup container, int timeoutMs, SASplashAdLoadListener listener) {
        load(params);
    }

    public void showSplash(ViewGroup container) {
        if (loaded && container != null) AdPlaceholder.show(container);
    }

    public void loadSAInterstitialAd(SAAllianceAdParams params, SAInterstitialAdLoadListener listener) {
        load(params);
    }

    public void showInterstitial(Activity activity) {
        if (loaded) AdPlaceholder.show(activity);
    }

    public void loadSARewardAd(SAAllianceAdParams params, SARewardVideoAdLoadListener listener) {
        load(params);
    }

    public void showRewardAd(Activity activity) {
        if (loaded) AdPlaceholder.show(activity);
    }
}
