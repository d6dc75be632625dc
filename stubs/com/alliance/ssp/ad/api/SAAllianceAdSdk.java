// Stand-in for the SAAlliance (yout) ad SDK's entry point (com.alliance.ssp, not served). The SDK's
// manager, whose type the code never names, is this class's single instance.
package com.alliance.ssp.ad.api;

import android.app.Activity;

public final class SAAllianceAdSdk {
    private static final SAAllianceAdSdk MANAGER = new SAAllianceAdSdk();

    public static SAAllianceAdSdk getSAAllianceAdManager() {
        return MANAGER;
    }

    public SAAllianceAd createSAAllianceAd(Activity activity) {
        return new SAAllianceAd();
    }
}
