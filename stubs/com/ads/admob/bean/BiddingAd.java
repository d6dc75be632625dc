// Stand-in for the ad aggregator's loader base class BiddingAd (com.ads.admob, not served).
// One of the aggregator's names for the AdLoader contract.
package com.ads.admob.bean;

import android.app.Activity;

import com.ads.admob.enums.SdkEnum;
import com.ads.admob_lib.AdFailureHandler;
import com.ads.admob_lib.bean.AdRequest;

import java.util.List;

public abstract class BiddingAd extends AdLoader {

    public abstract int getStatus();

    public abstract void onBidResult(int costPrice, int winPrice, SdkEnum sdkEnum);

    public abstract void showBiddingAd(Activity activity);

    public abstract SdkEnum getSdkType();

    public abstract void loadForBidding(AdRequest request, AdFailureHandler.AdLoadCallback callback, List<Integer> errors);

    @Override
    public void show(Activity activity) {
        showBiddingAd(activity);
    }

    @Override
    public SdkEnum getSdkEnum() {
        return getSdkType();
    }

    @Override
    public int getLoadState() {
        return getStatus();
    }


    @Override
    public void loadAsync(AdRequest request, AdFailureHandler.AdLoadCallback callback, List<Integer> errors) {
        loadForBidding(request, callback, errors);
    }
}
