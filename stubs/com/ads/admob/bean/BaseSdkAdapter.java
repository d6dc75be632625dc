// Stand-in for the ad aggregator's loader base class BaseSdkAdapter (com.ads.admob, not served).
// One of the aggregator's names for the AdLoader contract.
package com.ads.admob.bean;

import android.app.Activity;

import com.ads.admob.enums.SdkEnum;
import com.ads.admob_lib.AdFailureHandler;
import com.ads.admob_lib.bean.AdRequest;

import java.util.List;

public abstract class BaseSdkAdapter extends AdLoader {

    public abstract void showBidding(Activity activity);

    public abstract SdkEnum getSdkType();

    public abstract int getState();

    public abstract void onBiddingResult(int loserPrice, int winnerPrice, SdkEnum winner);

    public abstract void loadWithCallback(AdRequest request, AdFailureHandler.AdLoadCallback callback, List<Integer> errors);

    @Override
    public void show(Activity activity) {
        showBidding(activity);
    }

    @Override
    public SdkEnum getSdkEnum() {
        return getSdkType();
    }

    @Override
    public int getLoadState() {
        return getState();
    }


    @Override
    public void loadAsync(AdRequest request, AdFailureHandler.AdLoadCallback callback, List<Integer> errors) {
        loadWithCallback(request, callback, errors);
    }
}
