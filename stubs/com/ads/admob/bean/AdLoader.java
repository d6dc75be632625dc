// Stand-in for the ad aggregator's loader base class (com.ads.admob, not served by any registry).
// The aggregator's five loader bases are one contract: BaseAdModel, BaseAdLoader, BaseSdkAdapter and
// BiddingAd extend this class and map their own names onto it, so a host holds any loader as an AdLoader.
package com.ads.admob.bean;

import android.app.Activity;

import com.ads.admob.enums.SdkEnum;
import com.ads.admob_lib.AdFailureHandler;
import com.ads.admob_lib.bean.AdPosition;
import com.ads.admob_lib.bean.AdRequest;

import java.util.List;

public abstract class AdLoader {

    /** Loads the position for the request; a failure goes on down the request's waterfall. */
    public abstract void load(AdRequest request, AdPosition position);

    /** Loads the request's position and answers the callback (the parallel or bidding path). */
    public abstract void loadAsync(AdRequest request, AdFailureHandler.AdLoadCallback callback, List<Integer> errors);

    public abstract void show(Activity activity);

    public abstract SdkEnum getSdkEnum();

    public abstract int getLoadState();

    /** The price of the loaded ad; -1 means none. */
    public int getEcpm() {
        return -1;
    }

    /** The aggregator's notice of an event or bidding result; loaders may ignore it. */
    public void onAdEvent(int position, int event, SdkEnum sdkEnum) {
    }
}
