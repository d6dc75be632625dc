/*
 * Loads a splash ad through the SSP SDK into the request's container, after a fixed series of gate
 * checks, and later shows it when the bid is won. There are two entry points. load resolves the
 * position through PositionLimiter and signals failure through AdFailureHandler. loadWithCallback
 * takes the position from the request and signals failure through the given callback or the
 * request's own callback. Both check, in order: empty position id, position initialization,
 * request-rate limit and show-rate limit. They record failures after the id check as event "7"
 * through reportEvent. The fields set during a load (splashAd, adRequest, posBean, posCode) are
 * read afterwards by showBidding, getSdkType and reportEvent.
 */
package com.ads.admob_lib.position.model.yout;

import android.app.Activity;
import android.os.Process;
import android.util.Log;

import com.ads.admob.bean.AdConstants;
import com.ads.admob.bean.BaseSdkAdapter;
import com.ads.admob.enums.SdkEnum;
import com.ads.admob.utils.DensityUtils;
import com.ads.admob.utils.ValueUtils;
import com.ads.admob_lib.AdFailureHandler;
import com.ads.admob_lib.bean.AdPosition;
import com.ads.admob_lib.bean.AdReport;
import com.ads.admob_lib.bean.AdRequest;
import com.ads.admob_lib.network.AdReportSender;
import com.ads.admob_lib.position.PositionLimiter;
import com.ads.admob_lib.utils.AdInitStore;
import com.alibaba.fastjson.JSON;
import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the state of the most recent load so the later show, state and price queries can read it.
 */
public class SplashAdapter extends BaseSdkAdapter {

    /**
     * Starts at 0. load sets it to -1 on any gate failure, and showBidding sets it to 2;
     * loadWithCallback never changes it.
     */
    public int state = 0;//状态
    public SAAllianceAd splashAd;
    /**
     * -1 means no price; reportEvent turns it into a null eCPM in the report.
     */
    public int ecpm = -1;
    public AdPosition posBean;

    public String posCode;
    public AdRequest adRequest;
    /**
     * Assigned only after the position id check passes, so an early return on an empty id leaves
     * the previous value, or null.
     */
    public Date loadStartTime;//开始加载的时间

    @Override
    public void load(final AdRequest adRequest, AdPosition positionBean) {
        // prepare runs first so the request id, page id and context read below are ready.
        adRequest.prepare();
        final String requestId = adRequest.getRequestId();
        final String pageId = adRequest.getPageId();
        final Activity activity = adRequest.getContext();
        // The limiter may hand back a different position than the one passed in, and all later
        // steps use the returned one.
        positionBean = PositionLimiter.resolvePosition(adRequest, positionBean, this);
        String positionId = positionBean.getPositionId();
        // posCode, posBean and adRequest are stored before any early return, so reportEvent and
        // getSdkType work even when the load fails.
        posCode = positionBean.getPositionCode();
        posBean = positionBean;
        this.adRequest = adRequest;
        // positionId must be non-null, or isEmpty throws; an empty id fails without any report.
        if (positionId.isEmpty()) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___" + "loadSplash_GdtSplash_该类型代码位ID没有申请，请联系管理员");
            state = -1;
            AdFailureHandler.handleFailure(adRequest);
            return;
        }

        loadStartTime = new Date();

        // Initialization is keyed by position code, not by position id.
        if (!AdInitStore.getInitializedCodes(activity).contains(positionBean.getPositionCode())) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___" + "PositionInitState_load___未初始化");
            state = -1;
            AdFailureHandler.handleFailure(adRequest);
            reportEvent(loadStartTime, activity, pageId, positionBean.getPlatform(), "7",
                    "请求失败，未初始化", requestId, adRequest.getAdType(), positionId);
            return;
        }

        // -1 means the request is allowed; any other value is the seconds to wait, for example 30
        // gives the message "超过请求次数，请30秒后再试".
        int waitTime = PositionLimiter.getRequestWaitSeconds(activity, positionBean, loadStartTime);
        if (-1 != waitTime) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___" + "loadSplash_GdtSplash_超过请求次数，请" + waitTime + "秒后再试");
            String errorMessage = "超过请求次数，请" + waitTime + "秒后再试";
            state = -1;
            AdFailureHandler.handleFailure(adRequest);
            reportEvent(loadStartTime, activity, pageId, positionBean.getPlatform(), "7",
                    errorMessage, requestId, adRequest.getAdType(), positionId);
            return;
        }

        Map<String, Object> countEntity = new HashMap<>();
        // A fresh map is passed on each call and is not read again in this method; -1 again means
        // no limit was hit.
        int showTime = PositionLimiter.getShowWaitSeconds(activity, positionBean, loadStartTime, countEntity);
        if (-1 != showTime) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___" + "loadSplash_GdtSplash_超过展现次数，请" + showTime + "秒后再试");
            String errorMessage = "超过展现次数，请" + showTime + "秒后再试";
            state = -1;
            AdFailureHandler.handleFailure(adRequest);
            reportEvent(loadStartTime, activity, pageId, positionBean.getPlatform(), "7",
                    errorMessage, requestId, adRequest.getAdType(), positionId);
            return;
        }

        float screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        float screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // A zero dp size means the full screen size in pixels. For example, widthDp 0 on a 1080 px
        // wide screen gives 1080; otherwise the dp value goes through dp2px.
        int widthPx = adRequest.getWidthDp() == 0 ? (int) screenWidth : DensityUtils.dp2px(activity, adRequest.getWidthDp());
        int heightPx = adRequest.getHeightDp() == 0 ? (int) screenHeight : DensityUtils.dp2px(activity, adRequest.getHeightDp());
        Log.d(AdConstants.TAG, "___" + Process.myPid() + "___" + "GdtSplash_TbAppTest_loadId=" + positionId);

        // In this path, event "9" is sent only when the config value read here resolves to 1, with
        // 1 as the fallback given to getIntValue.
        Map map = JSON.parseObject(AdInitStore.getConfig(activity.getApplicationContext()), Map.class);
        if (ValueUtils.getIntValue(map.get(""), 1) == 1){
            reportEvent(loadStartTime, activity, pageId, positionBean.getPlatform(), "9",
                    "", requestId, adRequest.getAdType(), positionId);
        }
        // The same pixel size is used for both the image and the express view limits.
        SAAllianceAdParams adParams = new SAAllianceAdParams();
        adParams.setImageAcceptedWidth(widthPx);
        adParams.setImageAcceptedHeight(heightPx);
        adParams.setExpressViewAcceptedWidth(widthPx);
        adParams.setExpressViewAcceptedHeight(heightPx);
        adParams.setPosId(positionId);
        // A new SDK ad object is created on each load and replaces any earlier one; showBidding
        // shows whichever object is current.
        splashAd = SAAllianceAdSdk.getSAAllianceAdManager()
                .createSAAllianceAd(activity);
        splashAd.loadSASplashAd(adParams, adRequest.getContainer(), 3000, new SASplashAdLoadListener() {});
    }

    @Override
    public void showBidding(Activity activity) {
        Log.d(AdConstants.TAG, "___" + Process.myPid() + "___" + "loadSplash_GdtSplash_biddingShow");
        // state becomes 2 before the null checks, so it reads 2 even when nothing can be shown
        // because no load reached the SDK.
        state = 2;
        if (splashAd == null){
            return;
        }
        if (adRequest == null){
            return;
        }
        // The ad is shown in the container of the stored request, not in the activity passed in.
        splashAd.showSplash(adRequest.getContainer());
    }

    @Override
    public int getEcpm() {
        // Returns the stored value as is, so -1 reaches callers when no price was set.
        return ecpm;
    }

    @Override
    public SdkEnum getSdkType() {
        // posBean is set by both load paths, so this needs one of them to have run first.
        return SdkEnum.get(posBean.getPlatform());
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void onBiddingResult(int loserPrice, int winnerPrice, SdkEnum winnerPlatform) {

    }

    @Override
    public void loadWithCallback(final AdRequest adRequest, final AdFailureHandler.AdLoadCallback callback, final List<Integer> errorList) {
        adRequest.prepare();
        final String requestId = adRequest.getRequestId();
        final String pageId = adRequest.getPageId();
        final Activity activity = adRequest.getContext();
        // Unlike load, the position comes straight from the request and is not resolved.
        AdPosition positionBean = adRequest.getPositionBean();

        posCode = positionBean.getPositionCode();
        posBean = positionBean;
        this.adRequest = adRequest;
        String positionId = positionBean.getPositionId();
        // Nothing is reported here, as in load.
        if (positionId.isEmpty()) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___" + "loadSplash_GdtSplash_该类型代码位ID没有申请，请联系管理员");
            errorList.add(1);
            if (null != callback) callback.onNoAd();
            else adRequest.getCallback().onFail("该类型代码位ID没有申请，请联系管理员");
            return;
        }
        // The start time stays local and loadStartTime is not updated, so that field keeps
        // whatever an earlier load set.
        Date requestStartDate = new Date();
        if (!AdInitStore.getInitializedCodes(activity).contains(positionBean.getPositionCode())) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___" + "PositionInitState_load___未初始化");
            errorList.add(1);
            if (null != callback){
                callback.onNoAd();
            }else{
                adRequest.getCallback().onFail("请求失败，未初始化");
            }
            reportEvent(requestStartDate, activity, pageId, positionBean.getPlatform(), "7",
                    "请求失败，未初始化", requestId, adRequest.getAdType(), positionId);
            return;
        }

        // The limiter results are read as in load: -1 allows the request, and any other number is
        // the wait in seconds.
        int waitTime = PositionLimiter.getRequestWaitSeconds(activity, positionBean, requestStartDate);
        if (-1 != waitTime) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___" + "loadSplash_GdtSplash_超过请求次数，请" + waitTime + "秒后再试");
            String errorMessage = "超过请求次数，请" + waitTime + "秒后再试";
            errorList.add(1);
            if (null != callback){
                callback.onNoAd();
            }else{
                adRequest.getCallback().onFail(errorMessage);
            }
            reportEvent(requestStartDate, activity, pageId, positionBean.getPlatform(), "7",
                    errorMessage, requestId, adRequest.getAdType(), positionId);
            return;
        }

        Map<String, Object> countEntity = new HashMap<>();

        int showTime = PositionLimiter.getShowWaitSeconds(activity, positionBean, requestStartDate, countEntity);
        if (-1 != showTime) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___" + "loadSplash_GdtSplash_超过展现次数，请" + showTime + "秒后再试");
            String errorMessage = "超过展现次数，请" + showTime + "秒后再试";
            errorList.add(1);
            if (null != callback){
                callback.onNoAd();
            }else{
                adRequest.getCallback().onFail(errorMessage);
            }
            reportEvent(requestStartDate, activity, pageId, positionBean.getPlatform(), "7",
                    errorMessage, requestId, adRequest.getAdType(), positionId);
            return;
        }


        // Sizes are derived as in load, with zero dp falling back to full screen pixels.
        float screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        float screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int widthPx = adRequest.getWidthDp() == 0 ? (int) screenWidth : DensityUtils.dp2px(activity, adRequest.getWidthDp());
        int heightPx = adRequest.getHeightDp() == 0 ? (int) screenHeight : DensityUtils.dp2px(activity, adRequest.getHeightDp());
        // Unlike load, event "9" is sent here with no config check, before the SDK request.
        reportEvent(requestStartDate, activity, pageId, positionBean.getPlatform(), "9",
                "", requestId, adRequest.getAdType(), positionId);

        SAAllianceAdParams adParams = new SAAllianceAdParams();
        adParams.setImageAcceptedWidth(widthPx);
        adParams.setImageAcceptedHeight(heightPx);
        adParams.setExpressViewAcceptedWidth(widthPx);
        adParams.setExpressViewAcceptedHeight(heightPx);
        adParams.setPosId(positionId);
        splashAd = SAAllianceAdSdk.getSAAllianceAdManager()
                .createSAAllianceAd(activity);
        // The SDK request starts only after every gate passes; any earlier return leaves splashAd
        // as it was.
        splashAd.loadSASplashAd(adParams,
                adRequest.getContainer(), 3000, new SASplashAdLoadListener() {});
    }

    /**
     * Builds one AdReport from the arguments plus the posCode and ecpm fields, then hands it to
     * AdReportSender. Both load paths set posCode before their first report.
     */
    public final void reportEvent(Date requestStartDate, Activity activity, String pageId, int platform, String eventType,
                             String errorMessage, String requestId, String adType, String positionId) {
        // costTime joins the event type and the elapsed milliseconds since the start date. For
        // example, event "7" sent 120 ms after the start gives "7_120".
        String costTime = eventType + "_" + (new Date().getTime() - requestStartDate.getTime());
        AdReport adReport = new AdReport();
        adReport.setContext(activity);
        adReport.setPageId(pageId);
        adReport.setPlatform(platform);
        adReport.setEventType(eventType);
        adReport.setErrorMessage(errorMessage);
        adReport.setRequestId(requestId);
        adReport.setCostTime(costTime);
        adReport.setAdType(adType);
        adReport.setPositionId(positionId);
        adReport.setPositionCode(posCode);
        // The -1 sentinel goes out as null rather than as a negative price.
        adReport.setEcpm(ecpm == -1 ? null : ecpm);
        AdReportSender.send(adReport);
    }
}
