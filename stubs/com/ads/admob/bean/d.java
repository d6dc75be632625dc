// Stand-in for the ad SDK's feed ad handle com.ads.admob.bean.d (not served), handed by the stand-in
// TbManager feed: it renders a grey 广告 box into the container the app gives.
package com.ads.admob.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.tb.mob.StandIn;

public class d {
    private final int heightDp;

    public d(int heightDp) {
        this.heightDp = heightDp;
    }

    public void a(Activity activity, View container) {
        StandIn.showIn(container, heightDp);
    }

    public void show(Context context, View container) {
        StandIn.showIn(container, heightDp);
    }
}
