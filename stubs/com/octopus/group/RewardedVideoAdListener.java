// Stand-in for the Octopus group SDK's reward video listener (com.octopus.group, not served).
package com.octopus.group;

public interface RewardedVideoAdListener {
    void onRewardsVerify(long time);

    void onRewardsSkip(long time);

    void onAdLoadSucceeded();

    void onAdLoadFailed(OctopusError error);

    void onAdPlayCompleted();

    void onPlayCompletedForRTWinner(double price);

    void onADVideoReady();

    void onAdDisplayFailed(OctopusError error);

    void onAdDisplaySucceeded();

    void onNoAd(OctopusError error);

    void onAdClick();

    void onAdClose();

    void onAdSkip();

    void onRewardAmountChanged(int amount);
}
