/*
 * Loads and shows an Octopus SDK reward video for one ad position, through two entry points that
 * share the same gate order. The gates are: empty load id, uninitialized position, request limit,
 * then show limit. loadWithCallback sends results to an AdLoadCallback, or to the request's reward
 * video listener if the callback is null, and records failures in a shared error list. load
 * resolves its position via PositionLimiter and routes failures to AdFailureHandler.onLoadFailed.
 * The SDK listener and show() share loadState (1 loaded, 2 shown, 3 closed after show). Every
 * close also emits onRewardClosed, and reportEvent sends each outcome as an AdReport with elapsed
 * time.
 */
package com.ads.admob_lib.position.model.octopus;

import android.app.Activity;
import android.os.Process;
import android.util.Log;

import com.ads.admob.bean.BaseAdModel;
import com.ads.admob.bean.LogConfig;
import com.ads.admob.bean.RewardAd;
import com.ads.admob.enums.SdkEnum;
import com.ads.admob.utils.ValueUtils;
import com.ads.admob_lib.AdFailureHandler;
import com.ads.admob_lib.bean.AdReport;
import com.ads.admob_lib.bean.AdPosition;
import com.ads.admob_lib.bean.AdRequest;
import com.ads.admob_lib.network.AdReportSender;
import com.ads.admob_lib.position.PositionLimiter;
import com.ads.admob_lib.utils.AdInitStore;
import com.alibaba.fastjson.JSON;
import com.octopus.ad.RewardVideoAd;
import com.octopus.ad.RewardVideoAdListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OctopusRewardVideo extends BaseAdModel implements RewardAd {

    /**
     * Filled at the start of both load paths. reportEvent reads it, and onAdClose passes it to
     * onRewardClosed.
     */
    public String adPositionId;
    public AdPosition positionBean;
    public RewardVideoAd rewardVideoAd;
    /**
     * Only load() writes this field; loadWithCallback keeps a local timestamp and leaves the field
     * untouched.
     */
    public Date loadTime;
    public int loadState = 0;// 0未开始，1加载完成，-1加载失败，2场景使用，3跳转失败

    @Override
    public int getAdIndex() {
        return adIndex;
    }

    /**
     * A value of -1 means no index and is sent to reports as null.
     */
    public int adIndex = -1;

    @Override
    public SdkEnum getSdkEnum() {
        // positionBean is set by load() and loadWithCallback(), so calling this before either
        // throws NullPointerException.
        return SdkEnum.get(positionBean.getSdkType());
    }

    /**
     * Intentionally empty: results passed in are not stored here.
     */
    @Override
    public void onSdkResult(int adIndex, int loadState, SdkEnum sdkEnum) {
    }

    @Override
    public int getLoadState() {
        return loadState;
    }

    /**
     * errors must be non-null, since the early exits append to it without checking. Each failure
     * adds a 1, and a list that starts with 1 makes onAdFailed always report failure.
     */
    @Override
    public void loadWithCallback(AdRequest request, AdFailureHandler.AdLoadCallback callback, List<Integer> errors) {
        request.prepare();
        String requestId = request.getRequestId();
        String adUseScene = request.getAdUseScene();
        Activity activity = request.getContext();
        AdPosition position = request.getCurrentPosition();
        // Set before the gates so that failure reports, which read adPositionId, carry the id.
        adPositionId = position.getPositionId();
        positionBean = position;
        // This exit runs before loadTime exists, so it reports no event.
        if (position.getLoadId().isEmpty()) {
            Log.d(LogConfig.TAG, "___" + Process.myPid() + "___loadRewardVideo_OctopusRewardVideo_该类型代码位ID没有申请，请联系管理员");
            errors.add(1);
            if (callback !=null){
                callback.onFailure();
            }else{
                request.getRewardVideoListener().onFail("该类型代码位ID没有申请，请联系管理员");
            }
            return;
        }
        // The listener captures this local value instead of the field, so report times are
        // measured from here.
        Date loadTime = new Date();
        if(!AdInitStore.getInitializedIds(activity).contains(position.getPositionId())){
            Log.d(LogConfig.TAG, "___" + Process.myPid() + "___PositionInitState_load___未初始化");
            errors.add(1);
            if (callback !=null){
                callback.onFailure();
            }else{
                request.getRewardVideoListener().onFail("请求失败，未初始化");
            }
            reportEvent(loadTime, activity, adUseScene, position.getSdkType(), "7", "请求失败，未初始化", requestId, request.getRule(), position.getLoadId());
            return;
        }
        // A result of -1 lets the request through; any other value is a wait in seconds shown in
        // the failure message.
        int waitSeconds = PositionLimiter.checkRequestLimit(activity, position, loadTime);
        if(-1 != waitSeconds){
            Log.d(LogConfig.TAG, "___" + Process.myPid() + "___loadRewardVideo_OctopusRewardVideo_超过请求次数，请"+waitSeconds+"秒后再试");
            errors.add(1);
            if (callback !=null){
                callback.onFailure();
            }else{
                request.getRewardVideoListener().onFail("超过请求次数，请"+waitSeconds+"秒后再试");
            }
            reportEvent(loadTime, activity, adUseScene, position.getSdkType(), "7", "超过请求次数，请"+waitSeconds+"秒后再试", requestId, request.getRule(), position.getLoadId());
            return;
        }
        Map<String,Object> extraMap = new HashMap<>();
        // The show limit uses the same -1-means-pass rule. extraMap is created fresh and is not
        // read again here.
        waitSeconds = PositionLimiter.checkShowLimit(activity, position, loadTime, extraMap);
        if(-1 != waitSeconds){
            Log.d(LogConfig.TAG, "___" + Process.myPid() + "___loadRewardVideo_OctopusRewardVideo_超过展现次数，请"+waitSeconds+"秒后再试");
            errors.add(1);
            if (callback !=null){
                callback.onFailure();
            }else{
                request.getRewardVideoListener().onFail("超过展现次数，请"+waitSeconds+"秒后再试");
            }
            reportEvent(loadTime, activity, adUseScene, position.getSdkType(), "7", "超过展现次数，请"+waitSeconds+"秒后再试", requestId, request.getRule(), position.getLoadId());
            return;
        }
        // Reached only after every gate passes; onRequest is sent to the listener even when a
        // callback exists.
        request.getRewardVideoListener().onRequest(position.getSdkType(), requestId);

        // Event "9" marks the start of the SDK request; the failure exits above all report "7".
        reportEvent(loadTime, activity, adUseScene, position.getSdkType(), "9", "", requestId, request.getRule(), position.getLoadId());
        RewardVideoAdListener listener = new RewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(LogConfig.TAG, "___" + Process.myPid() + "___onLoaded_OctopusRewardVideo_____原生激励视频onAdLoaded");
                // The state becomes 1 before the callback or listener runs, so both already see a
                // loaded state.
                loadState = 1;
                if (callback !=null){
                    callback.onSuccess();
                }else{
                    request.getRewardVideoListener().onLoaded( position.getSdkType(), "");
                }
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
            }

            // onClose fires only for a close after show() (state 2), while onRewardClosed fires on
            // every close, whatever the state.
            @Override
            public void onAdClose() {
                if (loadState == 2){
                    loadState = 3;
                    request.getRewardVideoListener().onClose( position.getSdkType(),"");
                }
                request.getRewardVideoListener().onRewardClosed(adPositionId);
            }

            @Override
            public void onAdFailed(String error) {
                // The listener gets the SDK's raw error text, but the report carries a fixed
                // message instead of it.
                boolean isLoadFailed = false;
                // When the list's first entry is 1, another 1 is appended and the failure always
                // counts. Otherwise an error after the video already loaded is ignored.
                if(null != errors && !errors.isEmpty() && 1 == errors.get(0)){
                    errors.add(1);
                    isLoadFailed = true;
                }else if(null == rewardVideoAd ||!rewardVideoAd.isLoaded()){
                    isLoadFailed = true;
                }
                if(isLoadFailed){
                    Log.d(LogConfig.TAG, "___" + Process.myPid() + "___load_OctopusRewardVideo_onAdFailed___原生激励视频加载失败");
                    if (callback !=null){
                        callback.onFailure();
                    }else{
                        request.getRewardVideoListener().onFail(error);
                    }
                    reportEvent(loadTime, activity, adUseScene, position.getSdkType(), "7", "原生激励视频加载失败", requestId, request.getRule(), position.getLoadId());
                }
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayEnd() {
            }

            @Override
            public void onVideoPlayError(String mes) {
            }
        };

        // The listener reads this field, so it is assigned before loadAd starts the request.
        rewardVideoAd = new RewardVideoAd(activity, position.getLoadId(),listener);
        rewardVideoAd.loadAd();
    }

    @Override
    public void show(Activity activity) {
        // State 2 is set even if there is no ad or it is not loaded yet, and onAdClose checks for
        // this value.
        loadState = 2;
        if(null == rewardVideoAd ){
            return;
        }
        // If the video has not loaded, show does nothing more.
        if (rewardVideoAd.isLoaded()){
            rewardVideoAd.show();
        }
    }
    @Override
    public void load(AdRequest request, AdPosition requestedPosition) {
        request.prepare();
        String requestId = request.getRequestId();
        String adUseScene = request.getAdUseScene();
        Activity activity = request.getContext();
        // The position comes from PositionLimiter.resolvePosition, not from
        // request.getCurrentPosition as in loadWithCallback.
        AdPosition position = PositionLimiter.resolvePosition(request, requestedPosition,this);
        adPositionId = position.getPositionId();
        positionBean = position;
        // Returns before loadTime is assigned, so this exit sends no report.
        if (position.getLoadId().isEmpty()) {
            Log.d(LogConfig.TAG, "___" + Process.myPid() + "___loadRewardVideo_OctopusRewardVideo_该类型代码位ID没有申请，请联系管理员");
            loadState = -1;
            AdFailureHandler.onLoadFailed(request);
            return;
        }
        // Kept in the field; the listener and the reportEvent calls below use this timestamp.
        loadTime = new Date();
        if(!AdInitStore.getInitializedIds(activity).contains(position.getPositionId())){
            Log.d(LogConfig.TAG, "___" + Process.myPid() + "___PositionInitState_load___未初始化");
            loadState = -1;
            AdFailureHandler.onLoadFailed(request);
            reportEvent(loadTime, activity, adUseScene, position.getSdkType(), "7", "请求失败，未初始化", requestId, request.getRule(), position.getLoadId());
            return;
        }
        int waitSeconds = PositionLimiter.checkRequestLimit(activity, position, loadTime);
        if(-1 != waitSeconds){
            Log.d(LogConfig.TAG, "___" + Process.myPid() + "___loadRewardVideo_OctopusRewardVideo_超过请求次数，请"+waitSeconds+"秒后再试");
            loadState = -1;
            AdFailureHandler.onLoadFailed(request);
            reportEvent(loadTime, activity, adUseScene, position.getSdkType(), "7", "超过请求次数，请"+waitSeconds+"秒后再试", requestId, request.getRule(), position.getLoadId());
            return;
        }
        Map<String,Object> extraMap = new HashMap<>();
        waitSeconds = PositionLimiter.checkShowLimit(activity, position, loadTime, extraMap);
        if(-1 != waitSeconds){
            Log.d(LogConfig.TAG, "___" + Process.myPid() + "___loadRewardVideo_OctopusRewardVideo_超过展现次数，请"+waitSeconds+"秒后再试");
            loadState = -1;
            AdFailureHandler.onLoadFailed(request);
            reportEvent(loadTime, activity, adUseScene, position.getSdkType(), "7", "超过展现次数，请"+waitSeconds+"秒后再试", requestId, request.getRule(), position.getLoadId());
            return;
        }

        // onRequest is sent before the config flag is checked, so it goes out whether or not event
        // "9" is reported.
        request.getRewardVideoListener().onRequest(position.getSdkType(), requestId);

        String tbTestId =  position.getLoadId();
        Log.d(LogConfig.TAG, "___" + Process.myPid() + "___OctopusRewardVideo_TbAppTest_loadId=" + tbTestId);
        // The stored config JSON is parsed into a map on every load; only one flag is read from
        // it.
        Map<String,Object> configMap = JSON.parseObject(AdInitStore.getConfigJson(activity.getApplicationContext()), Map.class);
        Object testFlag = configMap.get("");
        // Event "9" is reported only when the flag converts to 1.
        if(ValueUtils.toInteger(testFlag, 1).intValue() == 1){
            reportEvent(loadTime, activity, adUseScene, position.getSdkType(), "9", "", requestId, request.getRule(), position.getLoadId());
        }
        RewardVideoAdListener listener = new RewardVideoAdListener() {

            @Override
            public void onAdLoaded() {
                Log.d(LogConfig.TAG, "___" + Process.myPid() + "___onLoaded_OctopusRewardVideo_____原生激励视频onAdLoaded");
                // Unlike loadWithCallback, success always goes to the reward video listener.
                loadState = 1;
                request.getRewardVideoListener().onLoaded( position.getSdkType(), "");
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
                if (loadState == 2){
                    loadState = 3;
                    request.getRewardVideoListener().onClose( position.getSdkType(),"");
                }
                // onRewardClosed is emitted on every close, including a close that does not follow
                // show().
                request.getRewardVideoListener().onRewardClosed(adPositionId);
            }

            @Override
            public void onAdFailed(String error) {
                // A failure that arrives once the video is loaded is ignored, so a ready video
                // keeps its state and no failure is reported.
                if(null != rewardVideoAd &&rewardVideoAd.isLoaded()){
                    return;
                }
                Log.d(LogConfig.TAG, "___" + Process.myPid() + "___load_OctopusRewardVideo_onAdFailed___原生激励视频加载失败");
                loadState = -1;
                AdFailureHandler.onLoadFailed(request);
                reportEvent(loadTime, activity, adUseScene, position.getSdkType(), "7", "原生激励视频加载失败", requestId, request.getRule(), position.getLoadId());

            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayEnd() {
            }

            @Override
            public void onVideoPlayError(String mes) {
            }
        };

        rewardVideoAd = new RewardVideoAd(activity, position.getLoadId(),listener);
        rewardVideoAd.loadAd();
    }

    /**
     * 上报事件
     */
    public final void reportEvent(Date loadTime, Activity activity, String adUseScene, int sdkType, String eventType, String eventTypeMsg, String requestId, String rule, String loadId) {
        String eventMsg = eventType + "_" + (new Date().getTime() - loadTime.getTime());
        AdReport adReport = new AdReport();
        adReport.setActivity(activity);
        adReport.setAdUseScene(adUseScene);
        adReport.setType(sdkType);
        adReport.setEventType(eventType);
        adReport.setEventTypeMsg(eventTypeMsg);
        adReport.setRequestId(requestId);
        adReport.setEventMsg(eventMsg);
        adReport.setRule(rule);
        adReport.setLoadId(loadId);

        adReport.setPositionId(adPositionId);
        // A value of -1 is reported as null; any other adIndex is boxed unchanged.
        adReport.setAdIndex(adIndex == -1 ? null : adIndex);
        AdReportSender.send(adReport);
    }
}
