// Stand-in for the ad aggregator's log settings (com.ads.admob, not served): the log tag.
package com.ads.admob.bean;

public final class LogConfig {
    public static final String TAG = "AdMob";
}
