// Stand-in for the ad aggregator's marker of reward-video loaders (com.ads.admob, not served).
package com.ads.admob.bean;

public interface RewardAd {
}
