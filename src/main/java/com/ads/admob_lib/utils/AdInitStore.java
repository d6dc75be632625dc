package com.ads.admob_lib.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The positions whose network the aggregator's init has set up, and the config JSON it handed over
 * ("{}" until then). The loaders read both under several names.
 */
public final class AdInitStore {
    private static final Set<String> initialized = new HashSet<>();
    private static String config = "{}";

    /** Called by the aggregator's init: the positions are ready, and the config, when given, is kept. */
    public static synchronized void markInitialized(Context context, String configJson, String... positionIds) {
        initialized.addAll(Arrays.asList(positionIds));
        if (configJson != null && !configJson.isEmpty()) config = configJson;
    }

    public static synchronized Set<String> getInitializedIds(Context context) {
        return new HashSet<>(initialized);
    }

    public static Set<String> getInitializedPositions(Context context) {
        return getInitializedIds(context);
    }

    public static Set<String> getInitializedCodes(Context context) {
        return getInitializedIds(context);
    }

    public static synchronized String getConfigJson(Context context) {
        return config;
    }

    public static String getConfig(Context context) {
        return getConfigJson(context);
    }

    public static String getTestConfig(Context context) {
        return getConfigJson(context);
    }
}
