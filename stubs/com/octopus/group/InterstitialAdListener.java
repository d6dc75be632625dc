// Stand-in for the Octopus group SDK's interstitial listener (com.octopus.group, not served).
package com.octopus.group;

public interface InterstitialAdListener {
    void onADReceived();

    void onVideoCached();

    void onAdDismissed();

    void onAdPresent();

    void onAdClick();

    void onAdFailed(String message);
}
