// Stand-in for the Octopus ad SDK's reward video listener (com.octopus.ad, not served).
package com.octopus.ad;

public interface RewardVideoAdListener {
    void onAdLoaded();

    void onAdClick();

    void onAdShow();

    void onAdClose();

    void onAdFailed(String error);

    void onVideoPlayStart();

    void onVideoPlayEnd();

    void onVideoPlayError(String message);
}
