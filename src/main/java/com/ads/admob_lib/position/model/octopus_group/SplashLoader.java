/*
 * Loads a splash ad through the SDK's SplashAd and shows it in the request's container. The ad is
 * sized to the screen width and to the screen height less 100. load() resolves the position with
 * PositionLimiter, tracks loadState, and sends refusals and failures to AdFailureHandler.
 * loadWithCallback() uses the request's own position and sends failures to the given callback or
 * to the splash listener. Both paths keep the request in a field and build splashAd only after the
 * same four gates pass, so show() can work only after such a load. Events are reported through
 * sendReport using the shared positionId and sdkIndex.
 */
package com.ads.admob_lib.position.model.octopus_group;

import android.app.Activity;
import android.os.Process;
import android.util.Log;

import com.ads.admob.bean.AdConstants;
import com.ads.admob.bean.BaseAdLoader;
import com.ads.admob.enums.SdkEnum;
import com.ads.admob.utils.ValueUtils;
import com.ads.admob_lib.AdFailureHandler;
import com.ads.admob_lib.bean.AdPosition;
import com.ads.admob_lib.bean.AdReport;
import com.ads.admob_lib.bean.AdRequest;
import com.ads.admob_lib.network.AdReportSender;
import com.ads.admob_lib.position.PositionLimiter;
import com.ads.admob_lib.utils.AdInitStore;
import com.ads.admob_lib.utils.ScreenUtils;
import com.alibaba.fastjson.JSON;
import com.octopus.group.AdListener;
import com.octopus.group.OctopusError;
import com.octopus.group.SplashAd;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开屏广告
 */
public class SplashLoader extends BaseAdLoader {
    public int loadState=0;//0无效,-1失败，1成功，2播放完成
    /**
     * Within this class it only holds its initial -1, which sendReport sends as null.
     */
    public int sdkIndex = -1;
    public String positionId;//广告位ID
    //请求时间
    public Date requestTime;
    /**
     * Built only by a load that passes every gate and replaced by each new one. show() needs both
     * this and the stored request.
     */
    public SplashAd splashAd;
    /**
     * Both load paths keep this so show() can reach the container.
     */
    public AdRequest request;
    //请求参数（广告位置配置）
    public AdPosition adPosition;
    @Override
    public int getLoadState() {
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
     * Ignored; both loads compute the ad size from the screen instead.
     */
    @Override
    public void setAdSize(int width,int height,SdkEnum sdkEnum) {
    }
    @Override
    public void show(Activity activity) {
        // Set before the null checks, so the state becomes 2 even when show() returns early
        // without displaying anything.
        loadState = 2;
        if(splashAd==null){
            return;
        }
        if(request==null){
            return;
        }
        // The ad renders into the request's container. In load()'s listener, onAdDisplayed then
        // sets the state to 1 and onAdDismiss sets it to 2.
        splashAd.show(request.getContainer());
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
        final String tagFuncName = "loadSplash";
        final String tagSdkName = "OctopusGroupSplash";
        // The resolved position and the request are stored before any check, so getSdkEnum, show()
        // and the reports have them even when this load is refused.
        AdPosition position = PositionLimiter.resolvePosition(request,configPosition,this);
        positionId = position.getPositionId();
        adPosition = position;
        this.request = request;
        // A missing load ID fails with -1 through AdFailureHandler and sends no report.
        if(position.getLoadId().isEmpty()){
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___"+tagFuncName+"_"+tagSdkName+"_该类型代码位ID没有申请，请联系管理员");
            loadState=-1;
            AdFailureHandler.handleFailure(request);
            return;
        }
        // Shared with the limit checks and used by sendReport to compute the elapsed time in
        // adSource.
        requestTime = new Date();
        if(!AdInitStore.getInitializedPositions(activity).contains(position.getPositionId())){
            Log.d(AdConstants.TAG,"___"+Process.myPid()+"___PositionInitState_load___未初始化");
            loadState=-1;
            AdFailureHandler.handleFailure(request);
            sendReport(requestTime,activity, scenes,position.getSdkKey(),"7", "请求失败，未初始化", reqTokenId, request.getBiddingReport(),position.getLoadId());
            return;
        }
        // -1 means allowed; any other value is the wait in seconds. It appears in both the log
        // line and the type 7 report text, as with the show limit below.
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
        request.getViewContainers();
        String loadId=position.getLoadId();
        Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+tagSdkName+"_TbAppTest_loadId="+loadId);
        String testConfig=AdInitStore.getTestConfig(activity.getApplicationContext());
        Map<String,Object> testInfo = JSON.parseObject(testConfig,Map.class);
        Integer isTest=ValueUtils.toInteger(testInfo.get(""),1);//测试流程的开关
        // When the flag resolves to 1, a type 9 report is sent before loading. loadWithCallback()
        // sends it unconditionally.
        if(isTest==1){
            //测试流程
            sendReport(requestTime,activity, scenes,position.getSdkKey(),"9", "", reqTokenId, request.getBiddingReport(),loadId);
        }
        // In load() failures go through AdFailureHandler; display and dismissal reach the splash
        // listener. onAdLoaded changes nothing, so loadState stays 0 until the ad is displayed.
        AdListener mAdListener = new AdListener() {
            @Override
            public void onAdLoadFailed(OctopusError error) {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdLoadFailed");
                // Load and display failures both set -1 and go through AdFailureHandler rather
                // than the splash listener, with type 5 and type 8 reports respectively.
                loadState = -1;
                AdFailureHandler.handleFailure(request);
                sendReport(requestTime,activity, scenes,position.getSdkKey(),"5",error.getMsg(), reqTokenId, request.getBiddingReport(),loadId);
            }
            @Override
            public void onAdLoaded() {}
            @Override
            public void onAdDisplayed() {
                Log.d(AdConstants.TAG, "___" + Process.myPid() + "___"+loadId+"_onAdDisplayed");
                // The splash listener hears of success only here, through onReady.
                loadState=1;
                request.getSplashListener().onReady();
            }
            @Override
            public void onAdDisplayFailed(OctopusError octopusError) {
                Log.d(AdConstants.TAG, "___" + Process.myPid() + "___"+loadId+"_onAdDisplayFailed");
                loadState = -1;
                AdFailureHandler.handleFailure(request);
                sendReport(requestTime,activity, scenes,position.getSdkKey(),"8",octopusError.getMsg(), reqTokenId, request.getBiddingReport(),loadId);
            }
            @Override
            public void onAdDismiss() {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdDismiss");
                // Dismissal is the only event that sends a type 6 report. It also closes the ad
                // through onClose and sets the state to 2.
                loadState = 2;
                request.getSplashListener().onClose();
                sendReport(requestTime,activity, scenes,position.getSdkKey(),"6", "", reqTokenId, request.getBiddingReport(),loadId);
            }
            @Override
            public void onAdClick() {
                // Clicks are only logged on this path, whereas loadWithCallback() forwards them to
                // onClick.
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdClick");
            }
        };
        splashAd = new SplashAd(activity,loadId,mAdListener,5000L);
        // For example, a screen of 1080 by 2340 requests 1080 by 2240. The float height minus
        // 100.0 is cast to int after the subtraction.
        splashAd.loadAd((int)ScreenUtils.getScreenWidth(activity),(int)(ScreenUtils.getScreenHeight(activity)-100.0F));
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
        final String tagFuncName = "loadSplash";
        final String tagSdkName = "OctopusGroupSplash";
        // Takes the request's position directly, and nothing on this path writes loadState.
        AdPosition position = request.getPosition();
        positionId = position.getPositionId();
        adPosition = position;
        this.request = request;
        // An empty ID is not reported, as in load().
        if(position.getLoadId().isEmpty()){
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___"+tagFuncName+"_"+tagSdkName+"_该类型代码位ID没有申请，请联系管理员");
            // Each local refusal adds 1 to firstLoadErrors, then notifies either the callback
            // (with no reason text) or the splash listener's onFail.
            firstLoadErrors.add(1);
            if(callback!=null){
                callback.onFailed();
            }else{
                request.getSplashListener().onFail("该类型代码位ID没有申请，请联系管理员");
            }
            return;
        }
        // This local shadows the requestTime field, which this path leaves unchanged. The
        // listener's report delays count from here.
        Date requestTime = new Date();
        if(!AdInitStore.getInitializedPositions(activity).contains(position.getPositionId())){
            Log.d(AdConstants.TAG,"___"+Process.myPid()+"___PositionInitState_load___未初始化");
            firstLoadErrors.add(1);
            if(callback!=null){
                callback.onFailed();
            }else{
                request.getSplashListener().onFail("请求失败，未初始化");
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
                request.getSplashListener().onFail("超过请求次数，请" + waitSeconds + "秒后再试");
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
                request.getSplashListener().onFail("超过展现次数，请" + waitSeconds + "秒后再试");
            }
            sendReport(requestTime,activity, scenes,position.getSdkKey(),"7", "超过展现次数，请" + waitSeconds + "秒后再试", reqTokenId, request.getBiddingReport(),position.getLoadId());
            return;
        }
        request.getViewContainers();
        String loadId=position.getLoadId();
        sendReport(requestTime,activity, scenes,position.getSdkKey(),"9", "", reqTokenId, request.getBiddingReport(),loadId);
        // This listener changes no state. Load failures go to the callback when present, otherwise
        // to onFail. Display failures go to onError here, whereas load()'s listener sends them to
        // AdFailureHandler.
        AdListener mAdListener = new AdListener() {
            @Override
            public void onAdLoadFailed(OctopusError error) {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdLoadFailed");
                if(callback!=null){
                    callback.onFailed();
                }else{
                    request.getSplashListener().onFail(error.getMsg());
                }
                sendReport(requestTime,activity, scenes,position.getSdkKey(),"5",error.getMsg(), reqTokenId, request.getBiddingReport(),loadId);
            }
            @Override
            public void onAdLoaded() {}
            @Override
            public void onAdDisplayed() {
                Log.d(AdConstants.TAG, "___" + Process.myPid() + "___"+loadId+"_onAdDisplayed");
                request.getSplashListener().onReady();
            }

            @Override
            public void onAdDisplayFailed(OctopusError octopusError) {
                Log.d(AdConstants.TAG, "___" + Process.myPid() + "___"+loadId+"_onAdDisplayFailed");
                request.getSplashListener().onError(octopusError);
                sendReport(requestTime,activity, scenes,position.getSdkKey(),"8",octopusError.getMsg(), reqTokenId, request.getBiddingReport(),loadId);
            }

            @Override
            public void onAdDismiss() {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdDismiss");
                request.getSplashListener().onClose();
                sendReport(requestTime,activity, scenes,position.getSdkKey(),"6", "", reqTokenId, request.getBiddingReport(),loadId);
            }
            @Override
            public void onAdClick() {
                Log.d(AdConstants.TAG,"___"+Process.myPid()+"___"+loadId+"_onAdClick");
                request.getSplashListener().onClick();
            }
        };
        splashAd = new SplashAd(activity,loadId,mAdListener,5000L);
        splashAd.loadAd((int)ScreenUtils.getScreenWidth(activity),(int)(ScreenUtils.getScreenHeight(activity)-100.0F));
    }

    /**
     * Builds one AdReport per event and sends it through AdReportSender. adSource is the type plus
     * the milliseconds since requestTime, so a dismissal at 15000 ms gives 6_15000. The positionId
     * and sdkIndex fields are read at send time, and an index of -1 becomes null.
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
