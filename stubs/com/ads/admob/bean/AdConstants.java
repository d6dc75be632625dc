// Stand-in for the ad aggregator's AdConstants (com.ads.admob, not served): the log tag, as LogConfig's.
package com.ads.admob.bean;

public final class AdConstants {
    public static final String TAG = LogConfig.TAG;
}
