// Stand-in for the ad aggregator's ValueUtils (com.ads.admob, not served): config values to numbers.
package com.ads.admob.utils;

public final class ValueUtils {

    /** A Number's int value or a numeric text parsed; null or anything else gives def. */
    public static Integer toInteger(Object value, int def) {
        if (value instanceof Number) return ((Number) value).intValue();
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return def;
    }

    public static int getIntValue(Object value, int def) {
        return toInteger(value, def);
    }
}
