// Stand-in for the Octopus ad SDK's listener (com.octopus.ad, not served): interstitial and splash
// events, each a no-op that a loader overrides.
package com.octopus.ad;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(String message) {
    }

    public void onAdShow() {
    }

    public void onAdClick() {
    }

    public void onAdClose() {
    }

    public void onLoadedSplashZoomOutAd(SplashZoomOutAd splashZoomOutAd) {
    }

    public void onSplashAdExposure(int i) {
    }

    public void onSplashAdClick(int i) {
    }

    public void onSplashAdClose(int i) {
    }

    public void onError(AdError error, String message) {
    }
}
