package com.ads.admob_lib;

import com.ads.admob.bean.AdLoader;
import com.ads.admob.enums.SdkEnum;
import com.ads.admob_lib.bean.AdPosition;
import com.ads.admob_lib.bean.AdRequest;
import com.ads.admob_lib.position.model.octopus.OctopusInterstitial;
import com.ads.admob_lib.position.model.octopus.OctopusRewardVideo;
import com.ads.admob_lib.position.model.octopus.OctopusSplashLoader;
import com.ads.admob_lib.position.model.octopus_group.OctopusGroupInterstitialLoader;
import com.ads.admob_lib.position.model.octopus_group.RewardVideoLoader;
import com.ads.admob_lib.position.model.octopus_group.SplashLoader;
import com.ads.admob_lib.position.model.yout.SplashAdapter;
import com.ads.admob_lib.position.model.yout.YoutInterstitialAd;
import com.ads.admob_lib.position.model.yout.YoutRewardVideoAd;

/**
 * The request's waterfall: each position is loaded by a new loader for its network and the request's
 * ad type; when one fails, the next is tried, and when none is left the request's listener is told.
 */
public final class AdFailureHandler {

    /** Answers a loader's callback path. The failure methods are one, under the loaders' names. */
    public interface AdLoadCallback {
        void onSuccess();

        void onFailure();

        default void onFailed() {
            onFailure();
        }

        default void onNoAd() {
            onFailure();
        }

        default void onLoadFailed() {
            onFailure();
        }
    }

    /** Loads the request's next position (the first, for a new request), or fails the request. */
    public static void loadNext(AdRequest request) {
        AdPosition position = request.nextPosition();
        if (position == null) {
            if (request.getListener() != null) request.getListener().onFail("广告加载失败，没有可用的广告位：" + request.getCodeId());
            return;
        }
        AdLoader loader = createLoader(request.getAdType(), SdkEnum.get(position.getSdkType()));
        if (loader == null) {
            loadNext(request);
            return;
        }
        loader.load(request, position);
    }

    public static void onLoadFailed(AdRequest request) {
        loadNext(request);
    }

    public static void handleFailure(AdRequest request) {
        loadNext(request);
    }

    /** The loader of this network for this ad type, or null when there is none. */
    static AdLoader createLoader(String adType, SdkEnum sdk) {
        switch (adType + "/" + sdk) {
            case AdRequest.SPLASH + "/OCTOPUS": return new OctopusSplashLoader();
            case AdRequest.INTERSTITIAL + "/OCTOPUS": return new OctopusInterstitial();
            case AdRequest.REWARD_VIDEO + "/OCTOPUS": return new OctopusRewardVideo();
            case AdRequest.SPLASH + "/OCTOPUS_GROUP": return new SplashLoader();
            case AdRequest.INTERSTITIAL + "/OCTOPUS_GROUP": return new OctopusGroupInterstitialLoader();
            case AdRequest.REWARD_VIDEO + "/OCTOPUS_GROUP": return new RewardVideoLoader();
            case AdRequest.SPLASH + "/YOUT": return new SplashAdapter();
            case AdRequest.INTERSTITIAL + "/YOUT": return new YoutInterstitialAd();
            case AdRequest.REWARD_VIDEO + "/YOUT": return new YoutRewardVideoAd();
            default: return null;
        }
    }
}
