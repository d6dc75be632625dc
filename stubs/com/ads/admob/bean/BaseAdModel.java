// Stand-in for the ad aggregator's loader base class BaseAdModel (com.ads.admob, not served).
// One of the aggregator's names for the AdLoader contract.
package com.ads.admob.bean;

import com.ads.admob.enums.SdkEnum;
import com.ads.admob_lib.AdFailureHandler;
import com.ads.admob_lib.bean.AdRequest;

import java.util.List;

public abstract class BaseAdModel extends AdLoader {

    public abstract int getAdIndex();

    public abstract void onSdkResult(int adIndex, int loadState, SdkEnum sdkEnum);

    public abstract void loadWithCallback(AdRequest request, AdFailureHandler.AdLoadCallback callback, List<Integer> errors);

    @Override
    public void loadAsync(AdRequest request, AdFailureHandler.AdLoadCallback callback, List<Integer> errors) {
        loadWithCallback(request, callback, errors);
    }

}
