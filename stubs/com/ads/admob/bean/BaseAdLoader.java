// Stand-in for the ad aggregator's loader base class BaseAdLoader (com.ads.admob, not served).
// One of the aggregator's names for the AdLoader contract.
package com.ads.admob.bean;

import com.ads.admob.enums.SdkEnum;
import com.ads.admob_lib.AdFailureHandler;
import com.ads.admob_lib.bean.AdRequest;

import java.util.List;

public abstract class BaseAdLoader extends AdLoader {

    public abstract int getSdkIndex();

    public abstract void setAdSize(int width, int height, SdkEnum sdkEnum);

    public abstract void loadWithCallback(AdRequest request, AdFailureHandler.AdLoadCallback callback, List<Integer> errors);

    @Override
    public void loadAsync(AdRequest request, AdFailureHandler.AdLoadCallback callback, List<Integer> errors) {
        loadWithCallback(request, callback, errors);
    }
}
