// Example host: stands in for the ad aggregator's part (com.ads.admob, not served) and no more. It
// marks positions initialised as the aggregator's init does, loads a request down its waterfall
// through the project's AdFailureHandler and loaders, shows what loaded, and prints the listener
// callbacks and the reports. Run under Robolectric: see the README.
package com.ads.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.ads.admob.bean.AdLoader;
import com.ads.admob.enums.SdkEnum;
import com.ads.admob_lib.AdFailureHandler;
import com.ads.admob_lib.bean.AdPosition;
import com.ads.admob_lib.bean.AdRequest;
import com.ads.admob_lib.bean.AdReport;
import com.ads.admob_lib.network.AdReportSender;
import com.ads.admob_lib.position.PositionLimiter;
import com.ads.admob_lib.utils.AdInitStore;
import com.octopus.group.OctopusError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdExample {

    /**
     * A splash, an interstitial and a reward video, each over two positions, shown one a second
     * after the loads; the splash's first position has no slot id, so it falls to the second.
     * Returns the three requests.
     */
    public static List<AdRequest> run(Activity activity, ViewGroup container) {
        AdRequest splash = load(activity, container, AdRequest.SPLASH, new PrintingListener("splash"),
                new AdPosition("example-splash-1", SdkEnum.OCTOPUS.code, ""),
                new AdPosition("example-splash-2", SdkEnum.OCTOPUS_GROUP.code, "group-splash"));
        AdRequest interstitial = load(activity, container, AdRequest.INTERSTITIAL, new PrintingListener("interstitial"),
                new AdPosition("example-interstitial-1", SdkEnum.YOUT.code, "yout-interstitial"),
                new AdPosition("example-interstitial-2", SdkEnum.OCTOPUS.code, "octopus-interstitial"));
        AdRequest reward = load(activity, container, AdRequest.REWARD_VIDEO, new PrintingListener("reward"),
                new AdPosition("example-reward-1", SdkEnum.OCTOPUS.code, "octopus-reward"),
                new AdPosition("example-reward-2", SdkEnum.YOUT.code, "yout-reward"));
        Handler main = new Handler(Looper.getMainLooper());
        main.postDelayed(() -> show(splash), 1000);
        main.postDelayed(() -> show(interstitial), 2000);
        main.postDelayed(() -> show(reward), 3000);
        main.postDelayed(() -> {
            for (AdReport report : AdReportSender.getReports()) System.out.println("[report] " + report);
        }, 4000);
        return Arrays.asList(splash, interstitial, reward);
    }

    /** Marks the positions initialised, then loads a request for them, the first position first. */
    public static AdRequest load(Activity activity, ViewGroup container, String adType, AdRequest.Listener listener, AdPosition... positions) {
        for (AdPosition position : positions) AdInitStore.markInitialized(activity, null, position.getPositionId());
        AdRequest request = new AdRequest(activity, "example-" + adType, adType, Arrays.asList(positions), listener)
                .setContainer(container).setScene("example");
        AdFailureHandler.loadNext(request);
        return request;
    }

    /** Shows the ad of the request's current position, counting the show against its limit. */
    public static void show(AdRequest request) {
        AdLoader loader = request.getLoader();
        AdPosition position = request.getCurrentPosition();
        if (loader == null || position == null) return;
        PositionLimiter.recordShow(request.getContext(), position);
        loader.show(request.getContext());
    }

    /** Prints each callback with the request's name, and keeps the callbacks' names in order. */
    public static class PrintingListener implements AdRequest.Listener {
        public final List<String> events = new ArrayList<>();
        private final String name;

        public PrintingListener(String name) {
            this.name = name;
        }

        private void event(String event, Object... args) {
            events.add(event);
            System.out.println("[" + name + "] " + event + (args.length == 0 ? "" : " " + Arrays.toString(args)));
        }

        @Override public void onRequest(int sdkType, String requestId) { event("onRequest", SdkEnum.get(sdkType), requestId); }
        @Override public void onLoaded(int sdkType, String message) { event("onLoaded", SdkEnum.get(sdkType)); }
        @Override public void onLoad() { event("onLoad"); }
        @Override public void onSucceed(AdRequest request, AdLoader loader) { event("onSucceed", loader.getSdkEnum()); }
        @Override public void onReady() { event("onReady"); }
        @Override public void onClick() { event("onClick"); }
        @Override public void onClick(AdLoader loader) { event("onClick"); }
        @Override public void onPlayComplete() { event("onPlayComplete"); }
        @Override public void onSkip() { event("onSkip"); }
        @Override public void onClose() { event("onClose"); }
        @Override public void onClose(int sdkType, String message) { event("onClose", SdkEnum.get(sdkType)); }
        @Override public void onRewardClosed(String positionId) { event("onRewardClosed", positionId); }
        @Override public void onDismissed(AdLoader loader) { event("onDismissed"); }
        @Override public void onError(OctopusError error) { event("onError", error.getMsg()); }
        @Override public void onFail(String message) { event("onFail", message); }
    }
}
