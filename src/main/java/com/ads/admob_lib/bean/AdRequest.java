package com.ads.admob_lib.bean;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.admob.bean.AdLoader;
import com.octopus.group.OctopusError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * One ad request: the activity and container it shows in, its ad type, its positions in waterfall
 * order with the one being loaded, and the listener told of its events. The loaders read the same
 * values under several names.
 */
public class AdRequest {
    public static final String SPLASH = "splash";
    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARD_VIDEO = "reward_video";

    private final Activity context;
    private final String codeId;
    private final String adType;
    private final List<AdPosition> positions;
    private final Listener listener;
    private int positionIndex = -1;
    private String requestId;
    private AdLoader loader;
    private ViewGroup container;
    private String scene = "";

    /**
     * @param codeId    the app's code of the ad slot asked for
     * @param adType    SPLASH, INTERSTITIAL or REWARD_VIDEO
     * @param positions the positions to try, in order
     */
    public AdRequest(Activity context, String codeId, String adType, List<AdPosition> positions, Listener listener) {
        this.context = context;
        this.codeId = codeId;
        this.adType = adType;
        this.positions = new ArrayList<>(positions);
        this.listener = listener;
    }

    /** Gives the request its id, once. */
    public void prepare() {
        if (requestId == null) requestId = UUID.randomUUID().toString();
    }

    public String getRequestId() {
        prepare();
        return requestId;
    }

    public String getPositionKey() {
        return getRequestId();
    }

    public String getRequestToken() {
        return getRequestId();
    }

    public String getCodeId() {
        return codeId;
    }

    public String getAdType() {
        return adType;
    }

    public Activity getContext() {
        return context;
    }

    /** Moves to the next position of the waterfall and returns it, or null when none is left. */
    public AdPosition nextPosition() {
        if (positionIndex < positions.size()) positionIndex++;
        return getCurrentPosition();
    }

    /** The position being loaded, or null before the first and after the last. */
    public AdPosition getCurrentPosition() {
        return positionIndex >= 0 && positionIndex < positions.size() ? positions.get(positionIndex) : null;
    }

    public AdPosition getPosition() {
        return getCurrentPosition();
    }

    public AdPosition getPositionBean() {
        return getCurrentPosition();
    }

    public AdPosition getBiddingPosition() {
        return getCurrentPosition();
    }

    /** The loader that took the request last. */
    public AdLoader getLoader() {
        return loader;
    }

    public void setLoader(AdLoader loader) {
        this.loader = loader;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ViewGroup getViewContainers() {
        return container;
    }

    /** The view a splash is shown in. */
    public AdRequest setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public String getScene() {
        return scene;
    }

    public String getAdUseScene() {
        return scene;
    }

    public String getPageId() {
        return scene;
    }

    public String getActionCode() {
        return scene;
    }

    /** Where in the app the ad is used; it goes into the reports. */
    public AdRequest setScene(String scene) {
        this.scene = scene;
        return this;
    }

    /** The aggregator's rule or bidding note for the reports; a waterfall request has none. */
    public String getRule() {
        return "";
    }

    public String getAdsCode() {
        return getRule();
    }

    public String getBiddingReport() {
        return getRule();
    }

    public String getSource() {
        return getRule();
    }

    /** Whether loaders run side by side, each telling every listener; a waterfall runs one at a time. */
    public boolean isAsync() {
        return false;
    }

    public List<Listener> getListeners() {
        return listener == null ? Collections.emptyList() : Collections.singletonList(listener);
    }

    /** A splash's load timeout in milliseconds. */
    public int getTimeout() {
        return 5000;
    }

    /** The splash size asked for in dp; 0, as here, means the container fills the screen. */
    public int getWidthDp() {
        return 0;
    }

    public int getHeightDp() {
        return 0;
    }

    /** Extra values for the network; this request carries none. */
    public List<Object> getExtras() {
        return Collections.emptyList();
    }

    public Listener getListener() {
        return listener;
    }

    public Listener getInterstitialListener() {
        return listener;
    }

    public Listener getRewardVideoListener() {
        return listener;
    }

    public Listener getSplashListener() {
        return listener;
    }

    public Listener getCallback() {
        return listener;
    }

    /**
     * Told of the request's events. The loaders of each ad type call their own set of these; every
     * method does nothing unless overridden.
     */
    public interface Listener {
        /** A position passed its checks and its network is asked for an ad. */
        default void onRequest(int sdkType, String requestId) {
        }

        default void onLoaded(int sdkType, String message) {
        }

        default void onLoad() {
        }

        default void onSucceed(AdRequest request, AdLoader loader) {
        }

        /** Shown and ready. */
        default void onReady() {
        }

        default void onClick() {
        }

        default void onClick(AdLoader loader) {
        }

        /** The reward video played to its end: the reward is earned. */
        default void onPlayComplete() {
        }

        default void onSkip() {
        }

        default void onClose() {
        }

        default void onClose(int sdkType, String message) {
        }

        /** A reward video closed, with its position id. */
        default void onRewardClosed(String positionId) {
        }

        default void onDismissed(AdLoader loader) {
        }

        default void onError(OctopusError error) {
        }

        default void onFail(String message) {
        }
    }
}
