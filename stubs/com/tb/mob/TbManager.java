// Stand-in for the tb.mob ad SDK's entry point com.tb.mob.TbManager (not served): a plain stand-in
// that lets the app run. Init succeeds with a non-empty media id. Splash, banner, feed and
// interstitial show a grey 广告 box and report StandIn.ECPM (the banner once it is laid out, as an
// SDK reports a shown view); the reward video reports exposure, reward-verify and close. A request
// without a code id fails. Callbacks come on the main looper.
package com.tb.mob;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tb.mob.config.a;
import com.tb.mob.config.b;
import com.tb.mob.config.c;
import com.tb.mob.config.d;
import com.tb.mob.config.e;
import com.tb.mob.config.f;

public class TbManager {
    private static final long SPLASH_MILLIS = 3000;

    public enum Orientation {
        VIDEO_VERTICAL
    }

    /** Init listener. */
    public interface k {
        void a();

        void onFail(String message);

        void onSuccess();
    }

    /** Banner listener; a(...) reports the shown ad's eCPM. */
    public interface h {
        void a(com.tb.mob.bean.a position);

        void onClicked();

        void onDismiss();

        void onFail(String message);
    }

    /** Feed listener; b(...) hands the ad, which renders into a container. */
    public interface i {
        void a(com.tb.mob.bean.a position);

        void b(com.ads.admob.bean.d feed);

        void onFail(String message);

        void onVideoComplete();

        void onVideoReady();

        void onDismiss();

        void onClicked();
    }

    /** Interstitial listener. */
    public interface j {
        void a(com.tb.mob.bean.a position);

        void b(Integer code, String message);

        void onClicked();

        void onDismiss();

        void onFail(String message);

        void onVideoComplete();

        void onVideoReady();
    }

    /** Reward-video listener; c(...) is the exposure with the eCPM. */
    public interface l {
        void a(com.ads.admob.bean.i ad);

        void b(Integer code, String message);

        void c(String codeId, com.tb.mob.bean.a position);

        void onClick();

        void onClose();

        void onFail(String message);

        void onRewardVerify();

        void onSkippedVideo();
    }

    /** Splash listener. */
    public interface m {
        void onTick(long millisUntilFinished);

        void onDismiss();

        void onClicked();

        void a(com.tb.mob.bean.a position);

        void onFail(String message);
    }

    /** Init. */
    public static void a(Context context, c config, k listener) {
        if (StandIn.isEmpty(config.mediaId)) {
            StandIn.post(() -> listener.onFail("media id is empty"));
        } else {
            StandIn.post(listener::onSuccess);
        }
    }

    /** Banner: the box goes into the request's container. */
    public static void b(a config, Activity activity, h listener) {
        if (StandIn.isEmpty(config.codeId) || config.container == null) {
            StandIn.post(() -> listener.onFail("banner: no code id"));
            return;
        }
        StandIn.post(() -> {
            StandIn.showIn(config.container, 60);
            config.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    config.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    listener.a(new com.tb.mob.bean.a(StandIn.ECPM));
                }
            });
        });
    }

    /** Feed: the handed ad puts the box into the container the app gives it. */
    public static void c(b config, Activity activity, i listener) {
        if (StandIn.isEmpty(config.codeId)) {
            StandIn.post(() -> listener.onFail("feed: no code id"));
            return;
        }
        StandIn.post(() -> {
            listener.b(new com.ads.admob.bean.d(config.height));
            listener.a(new com.tb.mob.bean.a(StandIn.ECPM));
        });
    }

    /** Interstitial: the box is shown in a dialog over the activity; closing it dismisses the ad. */
    public static void d(d config, Activity activity, j listener) {
        if (StandIn.isEmpty(config.codeId)) {
            StandIn.post(() -> listener.onFail("interstitial: no code id"));
            return;
        }
        StandIn.post(() -> {
            if (activity.isFinishing()) {
                listener.onFail("interstitial: activity is finishing");
                return;
            }
            Dialog dialog = new Dialog(activity);
            View box = StandIn.box(activity, 250);
            box.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(box, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, box.getLayoutParams().height));
            dialog.setOnDismissListener(di -> listener.onDismiss());
            dialog.show();
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            listener.a(new com.tb.mob.bean.a(StandIn.ECPM));
        });
    }

    /** Reward video: exposure with the eCPM, then reward-verify, then close. */
    public static void e(e config, Activity activity, l listener) {
        if (StandIn.isEmpty(config.codeId)) {
            StandIn.post(() -> listener.onFail("reward video: no code id"));
            return;
        }
        StandIn.post(() -> {
            listener.c(config.codeId, new com.tb.mob.bean.a(StandIn.ECPM));
            listener.onRewardVerify();
            listener.onClose();
        });
    }

    /** Splash: the box fills the container for three seconds, then the splash is dismissed. */
    public static void f(f config, Activity activity, m listener) {
        if (StandIn.isEmpty(config.codeId) || config.container == null) {
            StandIn.post(() -> listener.onFail("splash: no code id"));
            return;
        }
        StandIn.post(() -> {
            View box = StandIn.showIn(config.container, 0);
            listener.a(new com.tb.mob.bean.a(StandIn.ECPM));
            StandIn.postDelayed(() -> {
                config.container.removeView(box);
                listener.onDismiss();
            }, SPLASH_MILLIS);
        });
    }
}
