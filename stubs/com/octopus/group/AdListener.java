// Stand-in for the Octopus group SDK's splash listener (com.octopus.group, not served).
package com.octopus.group;

public interface AdListener {
    void onAdLoadFailed(OctopusError error);

    void onAdLoaded();

    void onAdDisplayed();

    void onAdDisplayFailed(OctopusError error);

    void onAdDismiss();

    void onAdClick();
}
