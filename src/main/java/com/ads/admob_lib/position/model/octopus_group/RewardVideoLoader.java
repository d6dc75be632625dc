/*
 * Requests and plays a rewarded video ad for one ad position through the SDK's RewardedVideoAd.
 * load() resolves the position with PositionLimiter, records progress in loadState and sends local
 * refusals to AdFailureHandler. loadWithCallback() takes the position from the request, leaves
 * loadState alone, and sends each failure either to the given callback or, when that is null, to
 * the request's reward video listener. Both paths run the same gates in the same order: empty load
 * ID, initialisation, request limit, show limit. Only then do they build the SDK ad and start
 * loading it, and show() plays the ad once the SDK says it is loaded. Refusals after the ID check,
 * SDK failures and playback completion are sent as AdReports through sendReport, which reads the
 * shared positionId and sdkIndex fields.
 */
package com.ads.admob_lib.position.model.octopus_group;

import android.app.Activity;
import android.os.Process;
import android.util.Log;

import com.ads.admob.bean.AdConstants;
import com.ads.admob.bean.BaseAdLoader;
import com.ads.admob.bean.RewardVideoAdapter;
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
import com.octopus.group.OctopusError;
import com.octopus.group.RewardedVideoAd;
import com.octopus.group.RewardedVideoAdListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 激励视频广告
 */
public class RewardVideoLoader extends BaseAdLoader implements RewardVideoAdapter {
    public int loadState=0;//0无效,-1失败，1成功，2播放完成
    /**
     * Within this class it only ever holds its initial -1, which sendReport sends as a null index.
     */
    public int sdkIndex = -1;
    /**
     * Both loads set this before any check, and sendReport reads it. Reports from an older load's
     * listener therefore carry the position of the most recent load on this instance.
     */
    public String positionId;//广告位ID
    //请求时间
    public Date requestTime;
    //请求参数（广告位置配置）
    public AdPosition adPosition;
    /**
     * Replaced by each load that passes every gate. show() always acts on the latest ad, so a
     * second load before showing discards the first ad from show()'s point of view.
     */
    public RewardedVideoAd rewardVideoAd;
    /**
     * Only load() and its listener write loadState. After loadWithCallback() the value is whatever
     * an earlier load() left, or 0.
     */
    @Override
    public int getLoadState(){
        return loadState;
    }
    @Override
    public int getSdkIndex(){
        return sdkIndex;
    }
    @Override
    public SdkEnum getSdkEnum(){
        // adPosition is set by both load paths, so this needs one of them to have run.
        return SdkEnum.get(adPosition.getSdkKey());
    }
    /**
     * Left empty; the rewarded ad is created without any size.
     */
    @Override
    public void setAdSize(int width,int height,SdkEnum sdkEnum) {
    }
    @Override
    public void show(Activity activity) {
        // Stays null until a load gets past all of its gates, so calling show() before that does
        // nothing.
        if(rewardVideoAd==null){
            return;
        }
        // showAd runs only once the SDK reports the ad as loaded. Earlier calls return without a
        // retry or a callback, and leave the state as it was.
        if(rewardVideoAd.isLoaded()){
            // In load()'s listener, onAdDisplaySucceeded later sets the state back to 1 and
            // onAdPlayCompleted sets it to 2 again.
            loadState = 2;
            rewardVideoAd.showAd(activity);
        }
    }

    /**
     * 请求广告
     */
    @Override
    public void load(AdRequest request, AdPosition configPosition) {
        request.getRequestId();
        String reqTokenId = request.getRequestToken();
        String scenes = request.getScene();
        Activity activity = request.getContext();
        final String tagFuncName = "loadRewardVideo";
        final String tagSdkName = "OctopusRewardVideo";
        // The resolved position is stored in positionId and adPosition before any check.
        // getSdkEnum and the reports therefore work even when this load is refused.
        AdPosition position = PositionLimiter.resolvePosition(request,configPosition,this);
        positionId = position.getPositionId();
        adPosition = position;
        // A missing load ID fails at once with state -1 and sends no report, so the limit counters
        // are never consulted.
        if(position.getLoadId().isEmpty()){
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___"+tagFuncName+"_"+tagSdkName+"_该类型代码位ID没有申请，请联系管理员");
            loadState=-1;
            AdFailureHandler.handleFailure(request);
            return;
        }
        // Taken after the ID check and passed to both limit checks. sendReport measures the
        // elapsed milliseconds in adSource from this instant.
        requestTime = new Date();
        // The gates run in this order: initialisation, request limit, show limit. Each refusal
        // sets -1, passes the request to AdFailureHandler and sends a type 7 report carrying the
        // same reason text as the log line.
        if(!AdInitStore.getInitializedPositions(activity).contains(position.getPositionId())){
            Log.d(AdConstants.TAG,"___"+Process.myPid()+"___PositionInitState_load___未初始化");
            loadState=-1;
            AdFailureHandler.handleFailure(request);
            sendReport(requestTime,activity, scenes,position.getSdkKey(),"7", "请求失败，未初始化", reqTokenId, request.getBiddingReport(),position.getLoadId());
            return;
        }
        // A return of -1 allows the request; any other value is the wait in seconds. For example,
        // 30 produces the message 超过请求次数，请30秒后再试 in both the log and the report.
        int waitSeconds = PositionLimiter.checkRequestLimit(activity, position, requestTime);
        if(-1!=waitSeconds){
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___"+tagFuncName+"_"+tagSdkName+"_超过请求次数，请" + waitSeconds + "秒后再试");
            loadState=-1;
            AdFailureHandler.handleFailure(request);
            sendReport(requestTime,activity, scenes,position.getSdkKey(),"7", "超过请求次数，请" + waitSeconds + "秒后再试", reqTokenId, request.getBiddingReport(),position.getLoadId());
            return;
        }
        HashMap<String,Object> pMParams=new HashMap();
        waitSeconds = PositionLimiter.checkShowLimit(activity, position, requestTime, pMParams);
        if(-1!=waitSeconds){
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___"+tagFuncName+"_"+tagSdkName+"_超过展现次数，请" + waitSeconds + "秒后再试");
            loadState=-1;
            AdFailureHandler.handleFailure(request);
            sendReport(requestTime,activity, scenes,position.getSdkKey(),"7", "超过展现次数，请" + waitSeconds + "秒后再试", reqTokenId, request.getBiddingReport(),position.getLoadId());
            return;
        }
        // onRequest fires only after every gate passes, so the listener never hears of a request
        // that was refused locally.
        request.getRewardVideoListener().onRequest(position.getSdkKey(),reqTokenId);
        String loadId=position.getLoadId();
        Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+tagSdkName+"_TbAppTest_loadId="+loadId);
        String testConfig=AdInitStore.getTestConfig(activity.getApplicationContext());
        Map<String,Object> testInfo = JSON.parseObject(testConfig,Map.class);
        Integer isTest=ValueUtils.toInteger(testInfo.get(""),1);//测试流程的开关
        // When the flag resolves to 1, a type 9 report is sent before the SDK load starts.
        // loadWithCallback() sends the same report without checking any flag.
        if(isTest==1){
            //测试流程
            sendReport(requestTime,activity, scenes,position.getSdkKey(),"9", "", reqTokenId, request.getBiddingReport(),loadId);
        }
        // Each load builds its own listener that captures this call's request, position, loadId,
        // token and scene. Callbacks from an older ad still report against their own request while
        // writing the shared loadState.
        RewardedVideoAdListener mAdListener = new RewardedVideoAdListener() {
            @Override
            public void onRewardsVerify(long t) {

            }
            @Override
            public void onRewardsSkip(long t) {}
            /**
             * 广告成功加载
             */
            @Override
            public void onAdLoadSucceeded() {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdLoadSucceeded");
                // Marks a loaded ad. show() does not read this state; it asks the SDK object
                // through isLoaded.
                loadState = 1;
                request.getRewardVideoListener().onLoad();
            }
            /**
             * 广告加载失败
             */
            @Override
            public void onAdLoadFailed(OctopusError error) {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdLoadFailed");
                // Load failure and no fill are handled the same way: state -1, the listener's
                // onFail with the SDK message, and a type 5 report. Unlike the local refusals,
                // they do not go through AdFailureHandler.
                loadState = -1;
                request.getRewardVideoListener().onFail(error.getMsg());
                sendReport(requestTime,activity, scenes,position.getSdkKey(),"5",error.getMsg(), reqTokenId, request.getBiddingReport(),loadId);
            }

            /**
             * 广告播放完成
             */
            @Override
            public void onAdPlayCompleted() {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdPlayCompleted");
                // Completion sends a type 8 report with an empty message. Display failures also
                // use type 8 but carry the SDK error text.
                loadState = 2;
                request.getRewardVideoListener().onPlayComplete();
                sendReport(requestTime,activity, scenes,position.getSdkKey(),"8","", reqTokenId, request.getBiddingReport(),loadId);
            }

            @Override
            public void onPlayCompletedForRTWinner(double v) {

            }

            @Override
            public void onADVideoReady() {

            }

            /**
             * 广告展现失败
             */
            @Override
            public void onAdDisplayFailed(OctopusError octopusError) {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdDisplayFailed");
                // A display failure passes the raw error object to onError rather than a message
                // to onFail.
                loadState = -1;
                request.getRewardVideoListener().onError(octopusError);
                sendReport(requestTime,activity, scenes,position.getSdkKey(),"8",octopusError.getMsg(), reqTokenId, request.getBiddingReport(),loadId);
            }

            /**
             * 广告展现成功
             */
            @Override
            public void onAdDisplaySucceeded() {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdDisplaySucceeded");
                // Puts the state back to 1 after show() set it to 2, so the value moves from 1 to
                // 2, then 1, then 2 across load, show, display and completion.
                loadState=1;
                request.getRewardVideoListener().onReady();
            }

            @Override
            public void onNoAd(OctopusError error) {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onNoAd");
                loadState = -1;
                request.getRewardVideoListener().onFail(error.getMsg());
                sendReport(requestTime,activity, scenes,position.getSdkKey(),"5",error.getMsg(), reqTokenId, request.getBiddingReport(),loadId);
            }

            /**
             * 广告点击时
             */
            @Override
            public void onAdClick() {
                // Click, close and skip are forwarded to the listener with no state change and no
                // report.
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdClick");
                request.getRewardVideoListener().onClick();
            }
            /**
             * 广告关闭
             */
            @Override
            public void onAdClose() {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdClose");
                request.getRewardVideoListener().onClose();
            }
            /**
             * 广告跳过
             */
            @Override
            public void onAdSkip() {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdSkip");
                request.getRewardVideoListener().onSkip();
            }
            /**
             * 奖励金额改变
             */
            @Override
            public void onRewardAmountChanged(int integer) {}

        };
        rewardVideoAd = new RewardedVideoAd(activity, loadId, mAdListener, 10000L);
        // loadAd only starts the request. The outcome arrives later through mAdListener, so load()
        // returns before the state leaves 0.
        rewardVideoAd.loadAd();
    }
    /**
     * 请求广告，结果通过回调通知
     */
    @Override
    public void loadWithCallback(AdRequest request, AdFailureHandler.AdLoadCallback callback, List<Integer> firstLoadErrors) {
        request.getRequestId();
        String reqTokenId = request.getRequestToken();
        String scenes = request.getScene();
        Activity activity = request.getContext();
        final String tagFuncName = "loadRewardVideo";
        final String tagSdkName = "OctopusRewardVideo";
        // The position is taken straight from the request with no PositionLimiter resolution, and
        // nothing on this path writes loadState.
        AdPosition position = request.getPosition();
        positionId = position.getPositionId();
        adPosition = position;
        // An empty ID is not reported, as in load().
        if(position.getLoadId().isEmpty()){
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___"+tagFuncName+"_"+tagSdkName+"_该类型代码位ID没有申请，请联系管理员");
            // Each local refusal appends 1 to firstLoadErrors and then calls exactly one of
            // callback.onFailed or the listener's onFail. A caller that passes a callback never
            // receives the reason text.
            firstLoadErrors.add(1);
            if(callback!=null){
                callback.onFailed();
            }else{
                request.getRewardVideoListener().onFail("该类型代码位ID没有申请，请联系管理员");
            }
            return;
        }
        // This local shadows the requestTime field, so this path leaves the field untouched. The
        // listener below measures report delays from this instant.
        Date requestTime = new Date();
        if(!AdInitStore.getInitializedPositions(activity).contains(position.getPositionId())){
            Log.d(AdConstants.TAG,"___"+Process.myPid()+"___PositionInitState_load___未初始化");
            firstLoadErrors.add(1);
            if(callback!=null){
                callback.onFailed();
            }else{
                request.getRewardVideoListener().onFail("请求失败，未初始化");
            }
            sendReport(requestTime,activity, scenes,position.getSdkKey(),"7", "请求失败，未初始化", reqTokenId, request.getBiddingReport(),position.getLoadId());
            return;
        }
        int waitSeconds = PositionLimiter.checkRequestLimit(activity, position, requestTime);
        if(-1!=waitSeconds){
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___"+tagFuncName+"_"+tagSdkName+"_超过请求次数，请" + waitSeconds + "秒后再试");
            firstLoadErrors.add(1);
            if(callback!=null){
                callback.onFailed();
            }else{
                request.getRewardVideoListener().onFail("超过请求次数，请" + waitSeconds + "秒后再试");
            }
            sendReport(requestTime,activity, scenes,position.getSdkKey(),"7", "超过请求次数，请" + waitSeconds + "秒后再试", reqTokenId, request.getBiddingReport(),position.getLoadId());
            return;
        }
        HashMap<String,Object> pMParams=new HashMap();
        waitSeconds = PositionLimiter.checkShowLimit(activity, position, requestTime, pMParams);
        if(-1!=waitSeconds){
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___"+tagFuncName+"_"+tagSdkName+"_超过展现次数，请" + waitSeconds + "秒后再试");
            firstLoadErrors.add(1);
            if(callback!=null){
                callback.onFailed();
            }else{
                request.getRewardVideoListener().onFail("超过展现次数，请" + waitSeconds + "秒后再试");
            }
            sendReport(requestTime,activity, scenes,position.getSdkKey(),"7", "超过展现次数，请" + waitSeconds + "秒后再试", reqTokenId, request.getBiddingReport(),position.getLoadId());
            return;
        }
        request.getRewardVideoListener().onRequest(position.getSdkKey(),reqTokenId);
        String loadId=position.getLoadId();
        sendReport(requestTime,activity, scenes,position.getSdkKey(),"9", "", reqTokenId, request.getBiddingReport(),loadId);
        // This listener changes no state. Load failures go to the callback when one is present;
        // success, display, completion, click, close and skip always go to the request's listener.
        RewardedVideoAdListener mAdListener = new RewardedVideoAdListener() {
            @Override
            public void onRewardsVerify(long t) {
            }
            @Override
            public void onRewardsSkip(long t) {
            }

            /**
             * 广告成功加载
             */
            @Override
            public void onAdLoadSucceeded() {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdLoadSucceeded");
                // Success reaches the listener even when a callback was given, because the
                // callback only hears failures.
                request.getRewardVideoListener().onLoad();
            }
            /**
             * 广告加载失败
             */
            @Override
            public void onAdLoadFailed(OctopusError error) {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdLoadFailed");
                // SDK failures do not add to firstLoadErrors; only the local refusals above append
                // to it.
                if(callback!=null){
                    callback.onFailed();
                }else{
                    request.getRewardVideoListener().onFail(error.getMsg());
                }
                sendReport(requestTime,activity, scenes,position.getSdkKey(),"5",error.getMsg(), reqTokenId, request.getBiddingReport(),loadId);
            }

            /**
             * 广告播放完成
             */
            @Override
            public void onAdPlayCompleted() {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdPlayCompleted");
                request.getRewardVideoListener().onPlayComplete();
                sendReport(requestTime,activity, scenes,position.getSdkKey(),"8","", reqTokenId, request.getBiddingReport(),loadId);
            }

            @Override
            public void onPlayCompletedForRTWinner(double v) {
            }

            @Override
            public void onADVideoReady() {
            }

            /**
             * 广告展现失败
             */
            @Override
            public void onAdDisplayFailed(OctopusError octopusError) {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdDisplayFailed");
                request.getRewardVideoListener().onError(octopusError);
                sendReport(requestTime,activity, scenes,position.getSdkKey(),"8",octopusError.getMsg(), reqTokenId, request.getBiddingReport(),loadId);
            }

            /**
             * 广告展现成功
             */
            @Override
            public void onAdDisplaySucceeded() {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdDisplaySucceeded");
                request.getRewardVideoListener().onReady();
            }

            /**
             * 广告没有填充时
             */
            @Override
            public void onNoAd(OctopusError error) {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onNoAd");
                if(callback!=null){
                    callback.onFailed();
                }else{
                    request.getRewardVideoListener().onFail(error.getMsg());
                }
                sendReport(requestTime,activity, scenes,position.getSdkKey(),"5",error.getMsg(), reqTokenId, request.getBiddingReport(),loadId);
            }
            /**
             * 广告点击时
             */

            @Override
            public void onAdClick() {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdClick");
                request.getRewardVideoListener().onClick();
            }
            /**
             * 广告关闭
             */
            @Override
            public void onAdClose() {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdClose");
                request.getRewardVideoListener().onClose();
            }
            /**
             * 广告跳过
             */
            @Override
            public void onAdSkip() {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdSkip");
                request.getRewardVideoListener().onSkip();
            }
            /**
             * 奖励金额改变
             */

            @Override
            public void onRewardAmountChanged(int integer) {}
        };
        rewardVideoAd = new RewardedVideoAd(activity, loadId, mAdListener, 10000L);
        rewardVideoAd.loadAd();
    }

    /**
     * Builds one AdReport per event and passes it to AdReportSender. adSource joins the type with
     * the milliseconds elapsed since requestTime: type 5 arriving 2350 ms after the request gives
     * 5_2350. positionId and sdkIndex come from the fields at send time, and a -1 index is sent as
     * null.
     */
    public final void sendReport(Date requestTime, Activity context, String scene, int sdkKey, String type, String message, String request_token, String biddingReport, String loadId) {
        String adSource=type+"_"+(new Date().getTime()-requestTime.getTime());
        AdReport report = new AdReport();
        report.setContext(context);
        report.setScene(scene);
        report.setSdkKey(sdkKey);
        report.setType(type);
        report.setMessage(message);
        report.setRequestToken(request_token);
        report.setAdSource(adSource);
        report.setBiddingReport(biddingReport);
        report.setLoadId(loadId);
        report.setPositionId(positionId);
        report.setSdkIndex(sdkIndex==-1?null:sdkIndex);
        AdReportSender.send(report);
    }
}
