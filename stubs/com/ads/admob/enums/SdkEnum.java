// Stand-in for the ad aggregator's SdkEnum (com.ads.admob, not served): the ad networks by code.
package com.ads.admob.enums;

public enum SdkEnum {
    OCTOPUS(1), OCTOPUS_GROUP(2), YOUT(3);

    /** The network's code as positions carry it (AdPosition.getSdkType()). */
    public final int code;

    SdkEnum(int code) {
        this.code = code;
    }

    /** The network with this code, or null for an unknown code. */
    public static SdkEnum get(int code) {
        for (SdkEnum sdk : values()) {
            if (sdk.code == code) return sdk;
        }
        return null;
    }
}
