// Stand-in for GeeTest's device-risk receipt com.geetest.core.GeeGuardReceipt (not served).
package com.geetest.core;

public class GeeGuardReceipt {
    private final String appID;

    GeeGuardReceipt(String appID) {
        this.appID = appID;
    }

    public String getAppID() {
        return appID;
    }

    /** The stand-in has no risk service, so every token field is empty. */
    public String getGeeToken() {
        return "";
    }

    public String getRespondedGeeToken() {
        return "";
    }

    public String getGeeID() {
        return "";
    }

    public String getGeeIDTimestamp() {
        return "";
    }

    public String getOriginalResponse() {
        return "";
    }
}
