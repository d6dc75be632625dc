/*
 * Loads and shows an interstitial through the SAAllianceAd SDK for one ad position, with checks
 * run before any SDK call. load (plain path) and loadForBidding (bidding path) each take an
 * AdRequest and run the same gates in the same order: posId present, position code initialized,
 * request limit, show limit. They stop at the first gate that fails, and every failed gate except
 * the empty posId one sends a report with event code "7". When all gates pass they call the
 * listener's onRequest, may send a "9" report, then create saAd and start its interstitial load.
 * showBiddingAd later shows saAd, and posBean and posCode, set at the start of either load method,
 * feed getSdkType and report.
 */
package com.ads.admob_lib.position.model.yout;

import android.app.Activity;
import android.os.Process;
import android.util.Log;

import com.ads.admob.bean.AdConstants;
import com.ads.admob.bean.BiddingAd;
import com.ads.admob.enums.SdkEnum;
import com.ads.admob.utils.ValueUtils;
import com.ads.admob_lib.AdFailureHandler;
import com.ads.admob_lib.AdFailureHandler.AdLoadCallback;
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
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * YouT 插屏
 */
public class YoutInterstitialAd extends BiddingAd {
    /**
     * Start time of the current load call. It is set only after the posId check passes, and report
     * measures elapsed time from it.
     */
    public Date requestTime;
    /**
     * 默认请求中
     */
    public int status = 0;
    /**
     * SDK ad object created at the end of a load that passed every gate. It stays null if the load
     * stopped at a gate, which is why showBiddingAd checks it.
     */
    public SAAllianceAd saAd;
    /**
     * Position code copied in by either load method and written into every report as positionCode.
     */
    public String posCode;
    public AdPosition posBean; // 用于获取sdkType
    /**
     * Price for the bidding flow, where -1 means no price is known. report sends null in place of
     * -1.
     */
    public int ecpm = -1;

    @Override
    public void load(AdRequest adRequest, AdPosition adPosition) {
        adRequest.getCodeId();
        String requestId = adRequest.getRequestId();
        String actionCode = adRequest.getActionCode();
        Activity activity = adRequest.getContext();

        // The position is resolved before anything is read from it, so posCode, posBean and all
        // later checks use the resolved position rather than the argument passed in.
        adPosition = PositionLimiter.resolvePosition(adRequest, adPosition, this);
        posCode = adPosition.getPositionCode();
        posBean = adPosition; // 保存该对象用于获取sdkType

        // An empty posId ends the load before requestTime is set, so this path sends no report and
        // only runs the failure handling.
        if (adPosition.getPosId().isEmpty()) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___loadInterstitial_YouTInteraction_该类型代码位ID没有申请，请联系管理员");
            // status goes to -1 on every failed gate in load, and getStatus hands that value to
            // the caller.
            status = -1;
            AdFailureHandler.handleFailure(adRequest);
            return;
        }
        requestTime = new Date();

        // 判断广告初始化是否完成
        if (!AdInitStore.getInitializedCodes(activity).contains(adPosition.getPositionCode())) {
            // Only position codes recorded as initialized for this activity may load. Any other
            // code fails here with a "7" report.
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___PositionInitState_load___未初始化");
            status = -1;
            AdFailureHandler.handleFailure(adRequest);
            report(requestTime, activity, actionCode, adPosition.getSdkType(), "7", "请求失败，未初始化", requestId, adRequest.getSource(), adPosition.getPosId());
            return;
        }

        // 请求次数
        int requestRestrict = PositionLimiter.checkRequestLimit(activity, adPosition, requestTime);
        // checkRequestLimit returns -1 when the request is allowed. Any other value goes into the
        // message as seconds to wait, so 30 gives 超过请求次数，请30秒后再试.
        if (-1 != requestRestrict) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___loadInterstitial_YouTInteraction_超过请求次数，请" + requestRestrict + "秒后再试");
            status = -1;
            AdFailureHandler.handleFailure(adRequest);
            report(requestTime, activity, actionCode, adPosition.getSdkType(), "7", "超过请求次数，请" + requestRestrict + "秒后再试", requestId, adRequest.getSource(), adPosition.getPosId());
            return;
        }

        // A new map is handed to checkShowLimit for this call only, and nothing later in this
        // method reads it.
        HashMap<String, Object> configs = new HashMap<>();
        // 展现次数
        int showRestrict = PositionLimiter.checkShowLimit(activity, adPosition, requestTime, configs);
        // Uses the same -1 convention as the request limit. The show limit is checked only after
        // the request limit passes, so at most one failure is reported per call.
        if (-1 != showRestrict) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___loadInterstitial_YouTInteraction_超过展现次数，请" + showRestrict + "秒后再试");
            status = -1;
            AdFailureHandler.handleFailure(adRequest);
            report(requestTime, activity, actionCode, adPosition.getSdkType(), "7", "超过展现次数，请" + showRestrict + "秒后再试", requestId, adRequest.getSource(), adPosition.getPosId());
            return;
        }

        // onRequest fires only after every gate has passed, so listeners never see it for a
        // refused load.
        adRequest.getInterstitialListener().onRequest(adPosition.getSdkType(), requestId);
        Log.d(AdConstants.TAG, "___" + Process.myPid() + "___YouTInteraction_" + "TbAppTest_loadId=" + adPosition.getPosId());
        // The stored config JSON is parsed and one value is read from it. ValueUtils converts that
        // value with 1 passed as its default argument, and the "9" report is sent only when the
        // result equals 1.
        Object testFlag = JSON.parseObject(AdInitStore.getConfigJson(activity.getApplicationContext()), Map.class).get("");
        int testTBApp = ValueUtils.toInteger(testFlag, 1);
        if (testTBApp == 1) {
            // 上报
            report(requestTime, activity, actionCode, adPosition.getSdkType(), "9", "", requestId, adRequest.getSource(), adPosition.getPosId());
        }
        // The SDK parameters carry the posId of the position and ask for muted video.
        SAAllianceAdParams adParam = new SAAllianceAdParams();
        adParam.setPosId(adPosition.getPosId());
        adParam.setVideoMuted(true);
        // Each load that passes the gates makes a fresh SAAllianceAd and replaces any earlier one
        // in saAd, so showBiddingAd acts on the latest.
        saAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
        saAd.loadSAInterstitialAd(adParam, new SAInterstitialAdLoadListener() {
        });
    }

    /**
     * Returns 0 while requesting (the default), -1 after a failed gate in load, and 2 once
     * showBiddingAd has been called.
     */
    @Override
    public int getStatus() {
        return status;
    }

    /**
     * 竞价结果通知，此处不处理
     */
    @Override
    public void onBidResult(int costPrice, int winPrice, SdkEnum sdkEnum) {
    }

    @Override
    public void showBiddingAd(Activity activity) {
        Log.d(AdConstants.TAG, "___" + Process.myPid() + "___loadInterstitial_YouTInteraction_" + "biddingShow");
        // status becomes 2 before the null check, so it reads 2 even when there is no saAd to
        // show.
        status = 2;
        if (saAd == null) {
            return;
        }
        saAd.showInterstitial(activity);
    }

    @Override
    public SdkEnum getSdkType() {
        // Reads posBean, so load or loadForBidding must have run first.
        return SdkEnum.get(posBean.getSdkType());
    }

    @Override
    public int getEcpm() {
        return ecpm;
    }

    /**
     * Runs the same checks as load, but failures go to callback, or to the listener's onFail when
     * callback is null. status is left unchanged, posBean is set, and requestTime is a local here.
     */
    @Override
    public void loadForBidding(AdRequest adRequest, AdLoadCallback callback, List<Integer> errors) {
        adRequest.getCodeId();
        String requestId = adRequest.getRequestId();
        String actionCode = adRequest.getActionCode();
        Activity activity = adRequest.getContext();

        // The bidding path takes its position straight from the request's bidding position and
        // does not call PositionLimiter.resolvePosition.
        AdPosition adPosition = adRequest.getBiddingPosition();
        posCode = adPosition.getPositionCode();
        posBean = adPosition;

        if (adPosition.getPosId().isEmpty()) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___loadInterstitial_YouTInteraction_该类型代码位ID没有申请，请联系管理员");
            // Each failed gate appends a single 1 to errors before notifying the callback or
            // listener.
            errors.add(1);
            // 未展现
            if (callback != null) {
                callback.onLoadFailed();
            } else {
                adRequest.getInterstitialListener().onFail("该类型代码位ID没有申请，请联系管理员");
            }
            return;
        }
        Date requestTime = new Date();

        // 判断广告初始化是否完成
        if (!AdInitStore.getInitializedCodes(activity).contains(adPosition.getPositionCode())) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___PositionInitState_load___未初始化");
            errors.add(1);
            // 未展现
            if (callback != null) {
                callback.onLoadFailed();
            } else {
                adRequest.getInterstitialListener().onFail("请求失败，未初始化");
            }
            report(requestTime, activity, actionCode, adPosition.getSdkType(), "7", "请求失败，未初始化", requestId, adRequest.getSource(), adPosition.getPosId());
            return;
        }

        // 请求次数
        int requestRestrict = PositionLimiter.checkRequestLimit(activity, adPosition, requestTime);
        if (-1 != requestRestrict) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___loadInterstitial_YouTInteraction_超过请求次数，请" + requestRestrict + "秒后再试");
            errors.add(1);
            // 未展现
            if (callback != null) {
                callback.onLoadFailed();
            } else {
                adRequest.getInterstitialListener().onFail("超过请求次数，请" + requestRestrict + "秒后再试");
            }
            report(requestTime, activity, actionCode, adPosition.getSdkType(), "7", "超过请求次数，请" + requestRestrict + "秒后再试", requestId, adRequest.getSource(), adPosition.getPosId());
            return;
        }

        // 展现次数
        int showRestrict = PositionLimiter.checkShowLimit(activity, adPosition, requestTime, new HashMap<>());
        if (-1 != showRestrict) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___loadInterstitial_YouTInteraction_超过展现次数，请" + showRestrict + "秒后再试");
            errors.add(1);
            // 未展现
            if (callback != null) {
                callback.onLoadFailed();
            } else {
                adRequest.getInterstitialListener().onFail("超过展现次数，请" + showRestrict + "秒后再试");
            }
            report(requestTime, activity, actionCode, adPosition.getSdkType(), "7", "超过展现次数，请" + showRestrict + "秒后再试", requestId, adRequest.getSource(), adPosition.getPosId());
            return;
        }
        // Unlike load, the "9" report that follows is sent without reading any config flag.
        adRequest.getInterstitialListener().onRequest(adPosition.getSdkType(), requestId);

        // 上报
        report(requestTime, activity, actionCode, adPosition.getSdkType(), "9", "", requestId, adRequest.getSource(), adPosition.getPosId());

        SAAllianceAdParams adParam = new SAAllianceAdParams();
        adParam.setPosId(adPosition.getPosId());
        adParam.setVideoMuted(true);
        saAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
        saAd.loadSAInterstitialAd(adParam, new SAInterstitialAdLoadListener() {
        });
    }

    /**
     * Builds an AdReport and hands it to AdReportSender. costTime joins the event code and the
     * milliseconds since date, so event "7" sent 35 ms after date gives "7_35". positionCode comes
     * from posCode, not from the arguments, so a load method must have set it first.
     */
    public final void report(Date date, Activity activity, String actionCode, int sdkType, String eventCode, String message, String requestId, String source, String posId) {
        String costTime = eventCode + "_" + (new Date().getTime() - date.getTime());
        AdReport advReportBean = new AdReport();
        advReportBean.setActivity(activity);
        advReportBean.setActionCode(actionCode);
        advReportBean.setSdkType(sdkType);
        advReportBean.setEventCode(eventCode);
        advReportBean.setMessage(message);
        advReportBean.setRequestId(requestId);
        advReportBean.setCostTime(costTime);
        advReportBean.setSource(source);
        advReportBean.setPosId(posId);// 广告位ID
        advReportBean.setPositionCode(posCode);
        // The ternary boxes ecpm to Integer so that -1 can be sent as null.
        advReportBean.setEcpm(ecpm == -1 ? null : ecpm);
        AdReportSender.send(advReportBean);
    }
}
