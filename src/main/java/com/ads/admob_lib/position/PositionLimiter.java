package com.ads.admob_lib.position;

import android.content.Context;

import com.ads.admob.bean.AdLoader;
import com.ads.admob_lib.bean.AdPosition;
import com.ads.admob_lib.bean.AdRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves the position a loader loads, and keeps each position's request and show limits (see
 * AdPosition.setLimits). A check answers -1 when the position may go ahead, else the seconds to wait.
 */
public final class PositionLimiter {
    private static final Map<String, List<Long>> requests = new HashMap<>();
    private static final Map<String, List<Long>> shows = new HashMap<>();

    /** The position to load (the one given, else the request's current one); the loader takes the request. */
    public static AdPosition resolvePosition(AdRequest request, AdPosition requested, AdLoader loader) {
        request.setLoader(loader);
        return requested != null ? requested : request.getCurrentPosition();
    }

    /** Counts a request of the position when it is within its limit. */
    public static synchronized int checkRequestLimit(Context context, AdPosition position, Date now) {
        List<Long> times = times(requests, position);
        int wait = waitSeconds(times, position.getMaxRequests(), position.getLimitSeconds(), now.getTime());
        if (wait == -1) times.add(now.getTime());
        return wait;
    }

    public static int getRequestWaitSeconds(Context context, AdPosition position, Date now) {
        return checkRequestLimit(context, position, now);
    }

    /** Whether the position may show again; the map is for details and is left as it is. */
    public static synchronized int checkShowLimit(Context context, AdPosition position, Date now, Map<String, Object> details) {
        return waitSeconds(times(shows, position), position.getMaxShows(), position.getLimitSeconds(), now.getTime());
    }

    public static int getShowWaitSeconds(Context context, AdPosition position, Date now, Map<String, Object> details) {
        return checkShowLimit(context, position, now, details);
    }

    /** Counts a show of the position; the host calls it as it shows the ad. */
    public static synchronized void recordShow(Context context, AdPosition position) {
        times(shows, position).add(System.currentTimeMillis());
    }

    private static List<Long> times(Map<String, List<Long>> counts, AdPosition position) {
        List<Long> times = counts.get(position.getPositionId());
        if (times == null) counts.put(position.getPositionId(), times = new ArrayList<>());
        return times;
    }

    private static int waitSeconds(List<Long> times, int max, int seconds, long now) {
        long window = seconds * 1000L;
        times.removeIf(time -> time <= now - window);
        if (max <= 0 || times.size() < max) return -1;
        return (int) Math.max(1, (times.get(0) + window - now + 999) / 1000);
    }
}
