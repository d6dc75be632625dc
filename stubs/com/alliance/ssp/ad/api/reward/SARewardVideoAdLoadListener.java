// Stand-in for the SAAlliance (yout) ad SDK's reward video load listener (com.alliance.ssp, not served).
// The code only creates it empty, so it declares no methods.
package com.alliance.ssp.ad.api.reward;

public interface SARewardVideoAdLoadListener {
}
