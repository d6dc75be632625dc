/*
 * Robolectric tests of the ad loaders of three networks. Each case loads through AdExample or
 * directly through a loader, runs the main looper so posted callbacks have happened, then checks
 * which loader class was chosen, the listener's events joined by commas, the reports sent for the
 * position, and whether a placeholder view is in the window. Every case starts a fresh activity
 * and container so views from an earlier case do not count. Reports are read from AdReportSender's
 * shared list, so each test uses position ids of its own to tell its reports apart.
 */
package com.ads.admob_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.admob.AdExample;
import com.ads.admob.AdExample.PrintingListener;
import com.ads.admob.bean.AdLoader;
import com.ads.admob.enums.SdkEnum;
import com.ads.admob_lib.bean.AdPosition;
import com.ads.admob_lib.bean.AdRequest;
import com.ads.admob_lib.network.AdReportSender;
import com.ads.admob_lib.position.model.octopus.OctopusInterstitial;
import com.ads.admob_lib.position.model.octopus.OctopusRewardVideo;
import com.ads.admob_lib.position.model.octopus.OctopusSplashLoader;
import com.ads.admob_lib.position.model.octopus_group.OctopusGroupInterstitialLoader;
import com.ads.admob_lib.position.model.octopus_group.RewardVideoLoader;
import com.ads.admob_lib.position.model.octopus_group.SplashLoader;
import com.ads.admob_lib.position.model.yout.SplashAdapter;
import com.ads.admob_lib.position.model.yout.YoutInterstitialAd;
import com.ads.admob_lib.position.model.yout.YoutRewardVideoAd;
import com.ads.admob_lib.utils.AdInitStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdLoadersTest {
    private Activity activity;
    private FrameLayout container;

    /**
     * A fresh activity per case, with an empty FrameLayout as both its content and the ad
     * container.
     */
    private void newScreen() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so callbacks posted there have run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean placeholderShown() {
        ArrayList<View> found = new ArrayList<>();
        // Searches only the activity's window for a view whose text contains 广告.
        activity.getWindow().getDecorView().findViewsWithText(found, "广告", View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static String events(AdRequest request) {
        // Requires the request's listener to be a PrintingListener; gives its events joined with
        // commas, such as onRequest,onLoaded.
        return String.join(",", ((PrintingListener) request.getListener()).events);
    }

    private static boolean reported(String positionId, String event, String messagePattern) {
        // A report matches on position id, event code and a regex over its message; an empty
        // pattern matches only an empty message.
        return AdReportSender.getReports().stream().anyMatch(r -> positionId.equals(r.getPositionId())
                && event.equals(r.getEvent()) && r.getMessage().matches(messagePattern));
    }

    @Test
    public void eachLoaderLoadsAndShowsItsAd() {
        // Each row holds the ad type, the network, the loader class the request must end up with,
        // and the listener events expected after show; the yout splash records no events and the
        // other yout types only onRequest.
        Object[][] cases = {
                {AdRequest.SPLASH, SdkEnum.OCTOPUS, OctopusSplashLoader.class, "onSucceed,onDismissed"},
                {AdRequest.INTERSTITIAL, SdkEnum.OCTOPUS, OctopusInterstitial.class, "onRequest,onLoaded,onClose"},
                {AdRequest.REWARD_VIDEO, SdkEnum.OCTOPUS, OctopusRewardVideo.class, "onRequest,onLoaded,onClose,onRewardClosed"},
                {AdRequest.SPLASH, SdkEnum.OCTOPUS_GROUP, SplashLoader.class, "onReady,onClose"},
                {AdRequest.INTERSTITIAL, SdkEnum.OCTOPUS_GROUP, OctopusGroupInterstitialLoader.class, "onRequest,onLoaded,onClose"},
                {AdRequest.REWARD_VIDEO, SdkEnum.OCTOPUS_GROUP, RewardVideoLoader.class, "onRequest,onLoad,onReady,onPlayComplete,onClose"},
                {AdRequest.SPLASH, SdkEnum.YOUT, SplashAdapter.class, ""},
                {AdRequest.INTERSTITIAL, SdkEnum.YOUT, YoutInterstitialAd.class, "onRequest"},
                {AdRequest.REWARD_VIDEO, SdkEnum.YOUT, YoutRewardVideoAd.class, "onRequest"},
        };
        for (Object[] c : cases) {
            newScreen();
            String name = c[0] + "/" + c[1];
            AdRequest request = AdExample.load(activity, container, (String) c[0], new PrintingListener(name),
                    new AdPosition("each-" + name, ((SdkEnum) c[1]).code, "slot-" + name));
            idle();
            assertEquals(name, c[2], request.getLoader().getClass());
            // Every load must have sent event 9 with an empty message for its position.
            assertTrue(name, reported("each-" + name, "9", ""));

            AdExample.show(request);
            // The placeholder must be in the window straight after show, before the looper runs
            // again.
            assertTrue(name + " shows its placeholder", placeholderShown());
            idle();
            assertEquals(name, c[3], events(request));
        }
    }

    /** A load on the aggregator's callback path, with no callback, by the loader of the network. */
    private AdRequest loadWithoutCallback(String adType, SdkEnum sdk, AdPosition position, List<Integer> errors) {
        // The request is built directly rather than through AdExample, so the loader can be picked
        // by AdFailureHandler for the given network and called with a null callback and the shared
        // errors list.
        AdRequest request = new AdRequest(activity, "async", adType, Collections.singletonList(position), new PrintingListener("async"))
                .setContainer(container);
        request.nextPosition();
        request.setLoader(AdFailureHandler.createLoader(adType, sdk));
        request.getLoader().loadAsync(request, null, errors);
        idle();
        return request;
    }

    @Test
    public void eachLoaderOnTheCallbackPathTellsTheListenerAndShowsWhatItLoaded() {
        String[] adTypes = {AdRequest.SPLASH, AdRequest.INTERSTITIAL, AdRequest.REWARD_VIDEO};
        for (SdkEnum sdk : new SdkEnum[]{SdkEnum.OCTOPUS, SdkEnum.OCTOPUS_GROUP, SdkEnum.YOUT}) {
            for (String adType : adTypes) {
                newScreen();
                String name = "async-" + adType + "/" + sdk;
                List<Integer> errors = new ArrayList<>();
                // A position with empty ids must end in onFail.
                AdRequest noSlot = loadWithoutCallback(adType, sdk, new AdPosition("", sdk.code, ""), errors);
                assertEquals(name, "onFail", events(noSlot));
                // An id that AdInitStore has not marked must fail too; after both failures the
                // errors list must read [1, 1].
                AdRequest notInitialised = loadWithoutCallback(adType, sdk, new AdPosition("unmarked-" + name, sdk.code, "slot"), errors);
                assertEquals(name, "onFail", events(notInitialised));
                assertEquals(name + " counts both failures", Arrays.asList(1, 1), errors);

                // Once the id is marked, a load with it must succeed; its loader must belong to
                // the network asked for and show a placeholder.
                AdInitStore.markInitialized(activity, null, name);
                AdLoader loader = loadWithoutCallback(adType, sdk, new AdPosition(name, sdk.code, "slot-" + name), errors).getLoader();
                assertEquals(name, sdk, loader.getSdkEnum());
                loader.show(activity);
                assertTrue(name + " shows its placeholder", placeholderShown());
            }
        }
    }

    @Test
    public void aRefusedPositionFallsToTheNextAndTheLastTellsTheListener() {
        newScreen();
        // By the checks below, the octopus position allows one request per 60 s and the yout one
        // one show per 60 s.
        AdPosition limited = new AdPosition("wf-octopus", SdkEnum.OCTOPUS.code, "slot-a").setLimits(1, 0, 60);
        AdPosition spare = new AdPosition("wf-yout", SdkEnum.YOUT.code, "slot-b").setLimits(0, 1, 60);

        AdRequest first = AdExample.load(activity, container, AdRequest.INTERSTITIAL, new PrintingListener("first"), limited, spare);
        idle();
        // The first load takes the octopus position, the first one listed.
        assertEquals(OctopusInterstitial.class, first.getLoader().getClass());
        assertEquals("onRequest,onLoaded", events(first));

        // The octopus position had its one request in the minute: the yout one takes the second.
        AdRequest second = AdExample.load(activity, container, AdRequest.INTERSTITIAL, new PrintingListener("second"), limited, spare);
        idle();
        assertEquals(YoutInterstitialAd.class, second.getLoader().getClass());
        assertEquals(spare, second.getCurrentPosition());
        assertEquals("onRequest", events(second));
        // The refusal is reported as event 7; the seconds in its message can read 60 or 59
        // depending on timing, hence the alternation in the pattern.
        assertTrue(reported("wf-octopus", "7", "超过请求次数，请(60|59)秒后再试"));
        AdExample.show(second);

        // Now the yout position has had its one show too: nothing is left.
        AdRequest third = AdExample.load(activity, container, AdRequest.INTERSTITIAL, new PrintingListener("third"), limited, spare);
        idle();
        // With both positions refused, the listener hears only onFail.
        assertEquals("onFail", events(third));
        assertTrue(reported("wf-yout", "7", "超过展现次数，请(60|59)秒后再试"));
    }

    /** The README's example: prints the callbacks and the reports. */
    @Test
    public void exampleRunsOneAdOfEachNetwork() {
        newScreen();
        // run starts three requests; the looper is advanced five seconds of virtual time so
        // delayed callbacks have run too.
        List<AdRequest> requests = AdExample.run(activity, container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The first request ends up with the octopus-group splash loader, and the third shows the
        // same event sequence as the octopus rewarded video in the first test.
        assertEquals(SplashLoader.class, requests.get(0).getLoader().getClass());
        assertEquals("onReady,onClose", events(requests.get(0)));
        assertEquals("onRequest", events(requests.get(1)));
        assertEquals("onRequest,onLoaded,onClose,onRewardClosed", events(requests.get(2)));
        assertTrue(placeholderShown());
    }
}
