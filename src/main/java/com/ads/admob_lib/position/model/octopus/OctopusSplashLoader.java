/*
 * Loads a splash ad from the Octopus SDK for one ad position and passes its lifecycle on to the
 * request's listeners and to the report sender. Both load() and loadAsync() run the same gates in
 * the same order: code id present, position initialized, request limit, show limit. Only then do
 * they build a SplashAd whose AdListener updates loadState and notifies listeners. load() hands
 * gate failures to AdFailureHandler.loadNext, while loadAsync() adds to the errors list and calls
 * the callback or the request listener. show() displays the ad built by the latest load, and every
 * report goes through reportAdLog, which reads the positionId and ecpm fields.
 */
package com.ads.admob_lib.position.model.octopus;

import android.app.Activity;
import android.os.Process;
import android.util.Log;

import com.ads.admob.bean.AdConfig;
import com.ads.admob.bean.AdLoader;
import com.ads.admob.enums.SdkEnum;
import com.ads.admob.utils.ValueUtils;
import com.ads.admob_lib.AdFailureHandler;
import com.ads.admob_lib.bean.AdPosition;
import com.ads.admob_lib.bean.AdReport;
import com.ads.admob_lib.bean.AdRequest;
import com.ads.admob_lib.network.AdReportSender;
import com.ads.admob_lib.position.PositionLimiter;
import com.ads.admob_lib.utils.AdInitStore;
import com.alibaba.fastjson.JSON;
import com.octopus.ad.AdError;
import com.octopus.ad.AdListener;
import com.octopus.ad.SplashAd;
import com.octopus.ad.SplashZoomOutAd;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OctopusSplashLoader extends AdLoader {
    /**
     * The position chosen by the latest load. getSdkEnum reads its sdkType, so a load must run
     * before getSdkEnum is called.
     */
    public AdPosition positionConfig;
    public String positionId; // 当前位置id
    /**
     * Takes 0 before any load, -1 after a failed gate or an SDK error, 1 once the ad has loaded,
     * and 2 after exposure or show().
     */
    public int loadState = 0; // 广告加载状态
    /**
     * Only ever set to -1 in this class. reportAdLog turns -1 into a null ecpm on the report.
     */
    public int ecpm = -1;
    public SplashAd splashAd;
    /**
     * Start time of the latest load(). The callbacks created by load() read this field rather than
     * a local copy, so a later load() moves the base of their elapsed times.
     */
    public Date requestDate;

    public OctopusSplashLoader() {
    }

    @Override
    public void load(AdRequest adRequest, AdPosition positionConfig) {
        adRequest.prepare();
        String positionKey = adRequest.getPositionKey();
        String adScene = adRequest.getScene();
        Activity context = adRequest.getContext();
        // The resolved position, which is given this loader, replaces the passed config for every
        // later step and for the fields.
        AdPosition newPosition = PositionLimiter.resolvePosition(adRequest, positionConfig, this);
        this.positionId = newPosition.getPositionId();
        this.positionConfig = newPosition;
        // This check runs before requestDate is stamped, so an empty code id fails with no report
        // sent.
        if (newPosition.getCodeId().isEmpty()) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___loadSplash_OctopusSplash_该类型代码位ID没有申请，请联系管理员");
            this.loadState = -1;
            AdFailureHandler.loadNext(adRequest);
            return;
        }
        this.requestDate = new Date();
        // The position id must be in the initialized set stored for this context, otherwise the
        // load fails with event 7.
        if (!AdInitStore.getInitializedIds(context).contains(newPosition.getPositionId())) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___PositionInitState_load___未初始化");
            this.loadState = -1;
            AdFailureHandler.loadNext(adRequest);
            reportAdLog(requestDate, context, adScene, newPosition.getSdkType(), "7",
                    "请求失败，未初始化", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            return;
        }
        // -1 means the request is allowed. Any other value is the wait in seconds, shown in the
        // log and the report; for example, 30 yields "请30秒后再试".
        int secs = PositionLimiter.checkRequestLimit(context, newPosition, requestDate);
        if (-1 != secs) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___loadSplash_OctopusSplash_超过请求次数，请" + secs + "秒后再试");
            this.loadState = -1;
            AdFailureHandler.loadNext(adRequest);
            reportAdLog(requestDate, context, adScene, newPosition.getSdkType(), "7",
                    "超过请求次数，请" + secs + "秒后再试", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            return;
        }
        Map<String, Object> intervalMap = new HashMap<>();
        secs = PositionLimiter.checkShowLimit(context, newPosition, requestDate, intervalMap);
        if (-1 != secs) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___loadSplash_OctopusSplash_超过展现次数，请" + secs + "秒后再试");
            this.loadState = -1;
            AdFailureHandler.loadNext(adRequest);
            reportAdLog(requestDate, context, adScene, newPosition.getSdkType(), "7",
                    "超过展现次数，请" + secs + "秒后再试", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            return;
        }
        List<AdRequest.Listener> listeners = adRequest.getListeners();

        Log.d(AdConfig.TAG, "___" + Process.myPid() + "___OctopusSplash_TbAppTest_loadId=" + newPosition.getCodeId());
        // The stored config is parsed as JSON. Event 9 is reported only when the resulting flag is
        // 1, and 1 is also the fallback passed to toInteger.
        Map testParamMap = JSON.parseObject(AdInitStore.getConfig(context.getApplicationContext()), Map.class);
        int testAppFlag = ValueUtils.toInteger(testParamMap.get(""), 1);
        if (1 == testAppFlag) {
            reportAdLog(requestDate, context, adScene, newPosition.getSdkType(), "9",
                    "", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
        }
        // The callbacks capture this call's locals (context, scene, key, position, listeners), so
        // they keep reporting for this request even if the loader is loaded again.
        AdListener adListener = new AdListener() {
            @Override
            public void onSplashAdExposure(int i) {
                super.onSplashAdExposure(i);
                loadState = 2;
            }

            @Override
            public void onLoadedSplashZoomOutAd(SplashZoomOutAd splashZoomOutAd) {
                // A success sends event 5 before the listeners run and event 6 after they return.
                // ecpm is reset to -1 in between, so both reports carry a null ecpm.
                reportAdLog(requestDate, context, adScene, newPosition.getSdkType(), "5",
                        "请求成功", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());

                ecpm = -1;
                loadState = 1;
                // Async requests with a listener list notify every listener. Otherwise the single
                // request listener is used if present, and if neither exists nobody is told.
                if (adRequest.isAsync() && (null != listeners)) { // 异步请求结果到AdLoader
                    for (AdRequest.Listener listener : listeners) {
                        listener.onSucceed(adRequest, OctopusSplashLoader.this);
                    }
                } else if (adRequest.getListener() != null) {
                    adRequest.getListener().onSucceed(adRequest, OctopusSplashLoader.this);
                }
                reportAdLog(requestDate, context, adScene, newPosition.getSdkType(), "6",
                        "", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            }

            @Override
            public void onSplashAdClick(int i) {
                super.onSplashAdClick(i);
                if (adRequest.isAsync() && (null != listeners)) { // 异步请求结果到AdLoader
                    for (AdRequest.Listener listener : listeners) {
                        listener.onClick(OctopusSplashLoader.this);
                    }
                } else if (adRequest.getListener() != null) {
                    adRequest.getListener().onClick(OctopusSplashLoader.this);
                }
                reportAdLog(requestDate, context, adScene, newPosition.getSdkType(), "1",
                        "", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            }

            @Override
            public void onSplashAdClose(int i) {
                super.onSplashAdClose(i);
                if (adRequest.isAsync() && (null != listeners)) { // 异步请求结果到AdLoader
                    for (AdRequest.Listener listener : listeners) {
                        listener.onDismissed(OctopusSplashLoader.this);
                    }
                } else if (adRequest.getListener() != null) {
                    adRequest.getListener().onDismissed(OctopusSplashLoader.this);
                }
            }

            @Override
            public void onError(AdError adError, String s) {
                super.onError(adError, s);

                // Listeners are told before loadState becomes -1, so a listener that reads
                // getLoadState inside onFail still sees the previous state.
                if (adRequest.isAsync() && (null != listeners)) { // 异步请求结果到AdLoader
                    for (AdRequest.Listener listener : listeners) {
                        listener.onFail("错误码：" + adError.getErrorCode() + "；错误信息：" + adError.getErrorMsg());
                    }
                } else if (adRequest.getListener() != null) {
                    adRequest.getListener().onFail("错误码：" + adError.getErrorCode() + "；错误信息：" + adError.getErrorMsg());
                }
                loadState = -1;

                Log.d(AdConfig.TAG, "___" + Process.myPid() + "___OCTOPUS-SPLASH_onError:" + s);
                reportAdLog(requestDate, context, adScene, newPosition.getSdkType(), "7",
                        "请求失败：错误码：" + adError.getErrorCode() + "；错误信息：" + adError.getErrorMsg(), positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            }
        };

        // The SDK gets the request's timeout and the listener above. All later results arrive only
        // through that listener.
        splashAd = new SplashAd(context, newPosition.getCodeId(), adRequest.getTimeout(), adListener);
        splashAd.openAdInNativeBrowser(true);
    }

    @Override
    public void show(Activity context) {
        // The state is set to 2 before the null check, so it changes even when no ad was built.
        this.loadState = 2;
        if (splashAd == null) return;
        splashAd.showAd();
    }

    @Override
    public int getEcpm() {
        return this.ecpm;
    }

    @Override
    public SdkEnum getSdkEnum() {
        // Maps the sdkType of the last loaded position to its SdkEnum.
        return SdkEnum.get(positionConfig.getSdkType());
    }

    @Override
    public void onAdEvent(int position, int event, SdkEnum sdkEnum) {

    }

    @Override
    public int getLoadState() {
        return loadState;
    }

    /**
     * Asynchronous path. Each failure adds 1 to errors and calls callback.onFailed(), falling
     * back to the request listener when callback is null. The position is taken from
     * adRequest.getPosition() as is, and kept in positionConfig.
     */
    @Override
    public void loadAsync(AdRequest adRequest, AdFailureHandler.AdLoadCallback callback, List<Integer> errors) {
        // Works like load() except for three things: no PositionLimiter.resolvePosition step, no
        // config check before event 9, and a local date in place of requestDate.
        adRequest.prepare();
        String positionKey = adRequest.getPositionKey();
        String adScene = adRequest.getScene();
        Activity context = adRequest.getContext();
        AdPosition newPosition = adRequest.getPosition();
        this.positionId = newPosition.getPositionId();
        this.positionConfig = newPosition;
        // As in load(), this failure sends no report because the date has not been taken yet. With
        // a null callback, the request listener must be non-null.
        if (newPosition.getCodeId().isEmpty()) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___loadSplash_OctopusSplash_该类型代码位ID没有申请，请联系管理员");
            errors.add(1);
            if (callback != null) callback.onFailed();
            else adRequest.getListener().onFail("该类型代码位ID没有申请，请联系管理员");
            return;
        }
        Date date = new Date();
        if (!AdInitStore.getInitializedIds(context).contains(newPosition.getPositionId())) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___PositionInitState_load___未初始化");
            errors.add(1);
            if (callback != null)
                callback.onFailed();
            else adRequest.getListener().onFail("请求失败，未初始化");
            reportAdLog(date, context, adScene, newPosition.getSdkType(), "7",
                    "请求失败，未初始化", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            return;
        }
        int secs = PositionLimiter.checkRequestLimit(context, newPosition, date);
        if (-1 != secs) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___loadSplash_OctopusSplash_超过请求次数，请" + secs + "秒后再试");
            String msg = "超过请求次数，请" + secs + "秒后再试";
            errors.add(1);
            if (callback != null)
                callback.onFailed();
            else adRequest.getListener().onFail(msg);
            reportAdLog(date, context, adScene, newPosition.getSdkType(), "7",
                    "超过请求次数，请" + secs + "秒后再试", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            return;
        }
        // The show limit is checked with a fresh map that is not kept.
        secs = PositionLimiter.checkShowLimit(context, newPosition, date, new HashMap<>());
        if (-1 != secs) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___loadSplash_OctopusSplash_超过展现次数，请" + secs + "秒后再试");
            String msg = "超过展现次数，请" + secs + "秒后再试";
            errors.add(1);
            if (callback != null)
                callback.onFailed();
            else adRequest.getListener().onFail(msg);
            reportAdLog(date, context, adScene, newPosition.getSdkType(), "7",
                    "超过展现次数，请" + secs + "秒后再试", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            return;
        }
        List<AdRequest.Listener> listeners = adRequest.getListeners();
        // Event 9 is always reported here, unlike load(), which reports it only when the config
        // flag is 1.
        reportAdLog(date, context, adScene, newPosition.getSdkType(), "9",
                "", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
        // These callbacks use the local date, so a later load on the same loader does not shift
        // their elapsed times.
        AdListener adListener = new AdListener() {
            @Override
            public void onSplashAdExposure(int i) {
                super.onSplashAdExposure(i);
                loadState = 2;
            }

            @Override
            public void onLoadedSplashZoomOutAd(SplashZoomOutAd splashZoomOutAd) {
                reportAdLog(date, context, adScene, newPosition.getSdkType(), "5",
                        "请求成功", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());

                ecpm = -1;
                loadState = 1;
                if (adRequest.isAsync() && (null != listeners)) { // 异步请求结果到AdLoader
                    for (AdRequest.Listener listener : listeners) {
                        listener.onSucceed(adRequest, OctopusSplashLoader.this);
                    }
                } else if (adRequest.getListener() != null) {
                    adRequest.getListener().onSucceed(adRequest, OctopusSplashLoader.this);
                }
                reportAdLog(date, context, adScene, newPosition.getSdkType(), "6",
                        "", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            }

            @Override
            public void onSplashAdClick(int i) {
                super.onSplashAdClick(i);
                if (adRequest.isAsync() && (null != listeners)) { // 异步请求结果到AdLoader
                    for (AdRequest.Listener listener : listeners) {
                        listener.onClick(OctopusSplashLoader.this);
                    }
                } else if (adRequest.getListener() != null) {
                    adRequest.getListener().onClick(OctopusSplashLoader.this);
                }
                reportAdLog(date, context, adScene, newPosition.getSdkType(), "1",
                        "", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            }

            @Override
            public void onSplashAdClose(int i) {
                super.onSplashAdClose(i);
                if (adRequest.isAsync() && (null != listeners)) { // 异步请求结果到AdLoader
                    for (AdRequest.Listener listener : listeners) {
                        listener.onDismissed(OctopusSplashLoader.this);
                    }
                } else if (adRequest.getListener() != null) {
                    adRequest.getListener().onDismissed(OctopusSplashLoader.this);
                }
            }

            @Override
            public void onError(AdError adError, String s) {
                super.onError(adError, s);

                // A non-null callback takes precedence, and then no listener is told. Unlike the
                // gate failures above, this path does not add to errors.
                if (callback != null) {
                    callback.onFailed();
                } else if (adRequest.isAsync() && (null != listeners)) { // 异步请求结果到AdLoader
                    for (AdRequest.Listener listener : listeners) {
                        listener.onFail("错误码：" + adError.getErrorCode() + "；错误信息：" + adError.getErrorMsg());
                    }
                } else if (adRequest.getListener() != null) {
                    adRequest.getListener().onFail("错误码：" + adError.getErrorCode() + "；错误信息：" + adError.getErrorMsg());
                }
                loadState = -1;

                Log.d(AdConfig.TAG, "___" + Process.myPid() + "___OCTOPUS-SPLASH_onError:" + s);
                reportAdLog(date, context, adScene, newPosition.getSdkType(), "7",
                        "请求失败：错误码：" + adError.getErrorCode() + "；错误信息：" + adError.getErrorMsg(), positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            }
        };

        splashAd = new SplashAd(context, newPosition.getCodeId(), adRequest.getTimeout(), adListener);
        splashAd.openAdInNativeBrowser(true);
    }

    /**
     * Sends one report and stamps it with the time elapsed since requestDate. For example, a
     * request started 1500 ms earlier with event "7" gives eventTime "7_1500". positionId and ecpm
     * come from the fields rather than the arguments.
     */
    public final void reportAdLog(Date requestDate, Activity context, String adScene, int sdkType,
                             String event, String message, String positionKey, String adsCode, String codeId) {
        long time = new Date().getTime() - requestDate.getTime();
        String eventAndSpendTime = event + "_" + time;
        AdReport report = new AdReport();
        report.setContext(context);
        report.setScene(adScene);
        report.setSdkType(sdkType);
        report.setEvent(event);
        report.setMessage(message);
        report.setPositionKey(positionKey);
        report.setEventTime(eventAndSpendTime);
        report.setAdsCode(adsCode);
        report.setCodeId(codeId);
        report.setPositionId(positionId);
        // -1 is the "no price" value and is sent as null; any other value is sent as is.
        report.setEcpm(ecpm == -1 ? null : ecpm);
        AdReportSender.send(report);
    }
}
