/*
 * Loads an interstitial ad from the Octopus group SDK for one ad position and sends its events to
 * the request's interstitial listener and to the report sender. load() and loadAsync() run the
 * same four gates before building an InterstitialAd and calling loadAd(). load() hands gate
 * failures to AdFailureHandler.loadNext, and loadAsync() adds to errors and calls the callback or
 * the interstitial listener. Once all gates pass, onRequest fires before the SDK object is built.
 * show() displays the ad only after the SDK reports it as loaded.
 */
package com.ads.admob_lib.position.model.octopus_group;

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
import com.octopus.group.InterstitialAd;
import com.octopus.group.InterstitialAdListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OctopusGroupInterstitialLoader extends AdLoader {

    public String positionId; // 当前位置id
    public InterstitialAd interstitialAd;
    public AdPosition positionConfig;
    /**
     * Takes only 0, -1 and 2 in this class. A successful load is reported through onLoaded without
     * changing the state.
     */
    public int loadState = 0; // 广告加载状态
    /**
     * Never changed from -1 here, so every report carries a null ecpm.
     */
    public int ecpm = -1;
    /**
     * Start time of the latest load(). load()'s callbacks read this field, so a later load()
     * shifts their elapsed times.
     */
    public Date requestDate;

    @Override
    public void load(AdRequest adRequest, AdPosition positionConfig) {
        adRequest.prepare();
        String positionKey = adRequest.getPositionKey();
        String adScene = adRequest.getScene();
        Activity context = adRequest.getContext();
        // The position is resolved against this loader and then used for the fields and for every
        // later step.
        AdPosition newPosition = PositionLimiter.resolvePosition(adRequest, positionConfig, this);
        this.positionId = newPosition.getPositionId();
        this.positionConfig = newPosition;
        // requestDate is not yet set at this point, so an empty code id fails without a report.
        if (newPosition.getCodeId().isEmpty()) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___loadInterstitial_OctopusGroupInteraction_该类型代码位ID没有申请，请联系管理员");
            this.loadState = -1;
            AdFailureHandler.loadNext(adRequest);
            return;
        }
        this.requestDate = new Date();
        if (!AdInitStore.getInitializedIds(context).contains(newPosition.getPositionId())) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___PositionInitState_load___未初始化");
            this.loadState = -1;
            AdFailureHandler.loadNext(adRequest);
            reportAdLog(requestDate, context, adScene, newPosition.getSdkType(), "7",
                    "请求失败，未初始化", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            return;
        }
        // -1 means allowed. Otherwise the value is the wait in seconds; for example, 12 gives
        // "超过请求次数，请12秒后再试".
        int secs = PositionLimiter.checkRequestLimit(context, newPosition, requestDate);
        if (-1 != secs) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___loadInterstitial_OctopusGroupInteraction_超过请求次数，请" + secs + "秒后再试");
            this.loadState = -1;
            AdFailureHandler.loadNext(adRequest);
            reportAdLog(requestDate, context, adScene, newPosition.getSdkType(), "7",
                    "超过请求次数，请" + secs + "秒后再试", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            return;
        }
        Map<String, Object> intervalMap = new HashMap<>();
        secs = PositionLimiter.checkShowLimit(context, newPosition, requestDate, intervalMap);
        if (-1 != secs) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___loadInterstitial_OctopusGroupInteraction_超过展现次数，请" + secs + "秒后再试");
            this.loadState = -1;
            AdFailureHandler.loadNext(adRequest);
            reportAdLog(requestDate, context, adScene, newPosition.getSdkType(), "7",
                    "超过展现次数，请" + secs + "秒后再试", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            return;
        }
        // Sent only after all four gates pass. This line needs the request to carry an
        // interstitial listener.
        adRequest.getInterstitialListener().onRequest(newPosition.getSdkType(), positionKey);
        Log.d(AdConfig.TAG, "___" + Process.myPid() + "___OctopusGroupInteraction_TbAppTest_loadId=" + newPosition.getCodeId());
        // The stored config is parsed as JSON, and event 9 is reported only when the flag it
        // yields is 1, the fallback given to toInteger.
        Map testParamMap = JSON.parseObject(AdInitStore.getConfig(context.getApplicationContext()), Map.class);
        int testAppFlag = ValueUtils.toInteger(testParamMap.get(""), 1);
        if (1 == testAppFlag) {
            reportAdLog(requestDate, context, adScene, newPosition.getSdkType(), "9",
                    "", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
        }
        // The SDK is given a fixed 5000L instead of the request's timeout.
        interstitialAd = new InterstitialAd(context, newPosition.getCodeId(), new InterstitialAdListener() {
            @Override
            public void onADReceived() {
                Log.d(AdConfig.TAG, "___" + Process.myPid() + "___bidding_OctopusGroupInteraction__onADReceived");
                // Signals that the material was received. loadState stays unchanged, and show()
                // checks isLoaded() separately.
                adRequest.getInterstitialListener().onLoaded(newPosition.getSdkType(), "");
            }

            @Override
            public void onVideoCached() {
                Log.d(AdConfig.TAG, "___" + Process.myPid() + "___bidding_OctopusGroupInteraction__onVideoCached");
            }

            @Override
            public void onAdDismissed() {
                adRequest.getInterstitialListener().onClose(newPosition.getSdkType(), "");
            }

            @Override
            public void onAdPresent() {
                // An ad on screen moves the state to 2, the same value that show() sets.
                loadState = 2;
                Log.d(AdConfig.TAG, "___" + Process.myPid() + "___bidding_OctopusGroupInteraction__onAdPresent");
            }

            @Override
            public void onAdClick() {
                Log.d(AdConfig.TAG, "___" + Process.myPid() + "___bidding_OctopusGroupInteraction__onAdClick");
                adRequest.getInterstitialListener().onClick(OctopusGroupInterstitialLoader.this);
                reportAdLog(requestDate, context, adScene, newPosition.getSdkType(), "1",
                        "", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            }

            @Override
            public void onAdFailed(String s) {
                // The state drops to -1 before the listener is told. No loadNext is called from
                // this callback.
                loadState = -1;
                Log.d(AdConfig.TAG, "___" + Process.myPid() + "___bidding_OctopusGroupInteraction__onAdFailed__errorCode=" + s);
                adRequest.getInterstitialListener().onFail(s);
                reportAdLog(requestDate, context, adScene, newPosition.getSdkType(), "7",
                        "请求失败：错误码：" + s, positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            }
        }, 5000L);
        // Starts the load; the results arrive only through the listener above.
        interstitialAd.loadAd();
    }

    @Override
    public void show(Activity context) {
        // The state is set to 2 even when the ad is missing or not yet loaded and nothing is
        // shown.
        this.loadState = 2;
        if (interstitialAd == null) return;
        // 物料加载完成后才展示
        if (interstitialAd.isLoaded()) {
            interstitialAd.showAd(context);
        }
    }

    @Override
    public int getEcpm() {
        return this.ecpm;
    }

    @Override
    public SdkEnum getSdkEnum() {
        // Reads the sdkType of the last loaded position, so a load must come first.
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
     * Same gates as load(), but with the request's position taken as is. Each gate failure adds 1
     * to errors and calls callback.onFailed(), or the interstitial listener's onFail when the
     * callback is null.
     */
    @Override
    public void loadAsync(AdRequest adRequest, AdFailureHandler.AdLoadCallback callback, List<Integer> errors) {
        adRequest.prepare();
        String positionKey = adRequest.getPositionKey();
        String adScene = adRequest.getScene();
        Activity context = adRequest.getContext();
        // The position is taken from the request as is.
        AdPosition newPosition = adRequest.getPosition();
        this.positionId = newPosition.getPositionId();
        this.positionConfig = newPosition;
        if (newPosition.getCodeId().isEmpty()) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___loadInterstitial_OctopusGroupInteraction_该类型代码位ID没有申请，请联系管理员");
            errors.add(1);
            if (callback != null) callback.onFailed();
            else adRequest.getInterstitialListener().onFail("该类型代码位ID没有申请，请联系管理员");
            return;
        }
        // Reports from this call use this local date, so a later load does not shift their elapsed
        // times.
        Date date = new Date();
        if (!AdInitStore.getInitializedIds(context).contains(newPosition.getPositionId())) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___PositionInitState_load___未初始化");
            errors.add(1);
            if (callback != null)
                callback.onFailed();
            else adRequest.getInterstitialListener().onFail("请求失败，未初始化");
            reportAdLog(date, context, adScene, newPosition.getSdkType(), "7",
                    "请求失败，未初始化", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            return;
        }
        int secs = PositionLimiter.checkRequestLimit(context, newPosition, date);
        if (-1 != secs) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___loadInterstitial_OctopusGroupInteraction_超过请求次数，请" + secs + "秒后再试");
            String msg = "超过请求次数，请" + secs + "秒后再试";
            errors.add(1);
            if (callback != null)
                callback.onFailed();
            else adRequest.getInterstitialListener().onFail(msg);
            reportAdLog(date, context, adScene, newPosition.getSdkType(), "7",
                    "超过请求次数，请" + secs + "秒后再试", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            return;
        }
        Map<String, Object> intervalMap = new HashMap<>();
        secs = PositionLimiter.checkShowLimit(context, newPosition, date, intervalMap);
        if (-1 != secs) {
            Log.d(AdConfig.TAG, "___" + Process.myPid() + "___loadInterstitial_OctopusGroupInteraction_超过展现次数，请" + secs + "秒后再试");
            String msg = "超过展现次数，请" + secs + "秒后再试";
            errors.add(1);
            if (callback != null)
                callback.onFailed();
            else adRequest.getInterstitialListener().onFail(msg);
            reportAdLog(date, context, adScene, newPosition.getSdkType(), "7",
                    "超过展现次数，请" + secs + "秒后再试", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            return;
        }
        adRequest.getInterstitialListener().onRequest(newPosition.getSdkType(), positionKey);
        // Unlike load(), event 9 is always reported here.
        reportAdLog(date, context, adScene, newPosition.getSdkType(), "9",
                "", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
        interstitialAd = new InterstitialAd(context, newPosition.getCodeId(), new InterstitialAdListener() {
            @Override
            public void onADReceived() {
                Log.d(AdConfig.TAG, "___" + Process.myPid() + "___OctopusGroupInteraction__onADReceived");
                adRequest.getInterstitialListener().onLoaded(newPosition.getSdkType(), "");
            }

            @Override
            public void onVideoCached() {
                Log.d(AdConfig.TAG, "___" + Process.myPid() + "___OctopusGroupInteraction__onVideoCached");
            }

            @Override
            public void onAdDismissed() {
                adRequest.getInterstitialListener().onClose(newPosition.getSdkType(), "");
            }

            @Override
            public void onAdPresent() {
                loadState = 2;
                Log.d(AdConfig.TAG, "___" + Process.myPid() + "___OctopusGroupInteraction__onAdPresent");
            }

            @Override
            public void onAdClick() {
                Log.d(AdConfig.TAG, "___" + Process.myPid() + "___OctopusGroupInteraction__onAdClick");
                adRequest.getInterstitialListener().onClick(OctopusGroupInterstitialLoader.this);
                reportAdLog(date, context, adScene, newPosition.getSdkType(), "1",
                        "", positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            }

            @Override
            public void onAdFailed(String s) {
                loadState = -1;
                Log.d(AdConfig.TAG, "___" + Process.myPid() + "___OctopusGroupInteraction__onAdFailed__errorCode=" + s);
                // A non-null callback replaces the listener's onFail. This path does not add to
                // errors.
                if (callback != null)
                    callback.onFailed();
                else adRequest.getInterstitialListener().onFail(s);
                reportAdLog(date, context, adScene, newPosition.getSdkType(), "7",
                        "请求失败：错误码：" + s, positionKey, adRequest.getAdsCode(), newPosition.getCodeId());
            }
        }, 5000L);
        interstitialAd.loadAd();
    }

    /**
     * Sends one report with eventTime set to event plus elapsed milliseconds; for example, a click
     * 800 ms after the request gives "1_800". positionId and ecpm are read from the fields.
     */
    public final void reportAdLog(Date requestDate, Activity context, String adScene, int sdkType, String event,
                             String message, String positionKey, String adsCode, String codeId) {
        long time = new Date().getTime() - requestDate.getTime();
        String eventAndSpendTime = event + "_" + time;
        AdReport adReport = new AdReport();
        adReport.setContext(context);
        adReport.setScene(adScene);
        adReport.setSdkType(sdkType);
        adReport.setEvent(event);
        adReport.setMessage(message);
        adReport.setPositionKey(positionKey);
        adReport.setEventTime(eventAndSpendTime);
        adReport.setAdsCode(adsCode);
        adReport.setCodeId(codeId);
        adReport.setPositionId(positionId);
        adReport.setEcpm(ecpm == -1 ? null : ecpm);
        AdReportSender.send(adReport);
    }
}
