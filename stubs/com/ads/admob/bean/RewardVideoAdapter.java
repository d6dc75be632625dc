// Stand-in for the ad aggregator's marker of reward-video adapters (com.ads.admob, not served).
package com.ads.admob.bean;

public interface RewardVideoAdapter {
}
