/*
 * Loads and shows a reward video through the SAAllianceAd SDK for one ad position, refusing the
 * request early when the position cannot be used. load and loadForBidding each check, in order,
 * that posId is present, that the position code is initialized, and that the request and show
 * limits allow it, returning at the first failure. Every failure after the posId check is reported
 * with event code "7". A request that passes reaches the reward listener's onRequest, may be
 * reported with "9", and ends with a new saAd loading a reward ad sized to the screen.
 * showRewardAd is later triggered through showBiddingAd, while getSdkType and report rely on
 * posBean and posCode captured at the start of loading.
 */
package com.ads.admob_lib.position.model.yout;

import android.app.Activity;
import android.os.Process;
import android.util.Log;

import com.ads.admob.bean.AdConstants;
import com.ads.admob.bean.BiddingAd;
import com.ads.admob.bean.RewardAd;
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
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.alliance.ssp.ad.utils.DensityUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * YouT 激励视频
 */
public class YoutRewardVideoAd extends BiddingAd implements RewardAd {
    /**
     * Timestamp taken once the posId check passes and used by report to compute costTime.
     */
    public Date requestTime;
    /**
     * 默认请求中
     */
    public int status = 0;
    /**
     * Holds the SDK object from the most recent load that passed every gate. It is null when
     * loading stopped early, and showBiddingAd guards against that.
     */
    public SAAllianceAd saAd;
    /**
     * Set by both load methods. report writes it as positionCode rather than taking a position
     * code argument.
     */
    public String posCode;
    public AdPosition posBean; // 用于获取sdkType
    /**
     * Bidding price with -1 meaning unknown. report turns -1 into null.
     */
    public int ecpm = -1;

    @Override
    public void load(AdRequest adRequest, AdPosition adPosition) {
        adRequest.getCodeId();
        String requestId = adRequest.getRequestId();
        String actionCode = adRequest.getActionCode();
        Activity activity = adRequest.getContext();

        // Everything after this line works on the resolved position, including the saved posCode
        // and posBean.
        adPosition = PositionLimiter.resolvePosition(adRequest, adPosition, this);
        posCode = adPosition.getPositionCode();
        posBean = adPosition; // 保存该对象用于获取sdkType

        // When posId is empty the method returns before requestTime exists, so no report is sent
        // on this path.
        if (adPosition.getPosId().isEmpty()) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___loadRewardVideo_YouTRewardVideo_该类型代码位ID没有申请，请联系管理员");
            // Each gate failure in load sets status to -1 before handing the request to
            // AdFailureHandler.
            status = -1;
            AdFailureHandler.handleFailure(adRequest);
            return;
        }
        requestTime = new Date();

        // 判断广告初始化是否完成
        if (!AdInitStore.getInitializedCodes(activity).contains(adPosition.getPositionCode())) {
            // A position code absent from the initialized set for this activity is refused and
            // reported with event "7".
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___PositionInitState_load___未初始化");
            status = -1;
            AdFailureHandler.handleFailure(adRequest);
            report(requestTime, activity, actionCode, adPosition.getSdkType(), "7", "请求失败，未初始化", requestId, adRequest.getSource(), adPosition.getPosId());
            return;
        }

        // 请求次数
        int requestRestrict = PositionLimiter.checkRequestLimit(activity, adPosition, requestTime);
        // A return value of -1 means the request limit allows the request. For example, 45 stops
        // the load and reports 超过请求次数，请45秒后再试.
        if (-1 != requestRestrict) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___loadRewardVideo_YouTRewardVideo_超过请求次数，请" + requestRestrict + "秒后再试");
            status = -1;
            AdFailureHandler.handleFailure(adRequest);
            report(requestTime, activity, actionCode, adPosition.getSdkType(), "7", "超过请求次数，请" + requestRestrict + "秒后再试", requestId, adRequest.getSource(), adPosition.getPosId());
            return;
        }

        // A throwaway map created only to pass into checkShowLimit; nothing later in this method
        // reads it.
        HashMap<String, Object> configs = new HashMap<>();
        // 展现次数
        int showRestrict = PositionLimiter.checkShowLimit(activity, adPosition, requestTime, configs);
        // Reached only when the request limit passed, and uses the same -1 meaning allowed.
        if (-1 != showRestrict) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___loadRewardVideo_YouTRewardVideo_超过展现次数，请" + showRestrict + "秒后再试");
            status = -1;
            AdFailureHandler.handleFailure(adRequest);
            report(requestTime, activity, actionCode, adPosition.getSdkType(), "7", "超过展现次数，请" + showRestrict + "秒后再试", requestId, adRequest.getSource(), adPosition.getPosId());
            return;
        }

        // The reward listener hears onRequest only once every gate has passed.
        adRequest.getRewardVideoListener().onRequest(adPosition.getSdkType(), requestId);
        Log.d(AdConstants.TAG, "___" + Process.myPid() + "___YouTRewardVideo_" + "TbAppTest_loadId=" + adPosition.getPosId());
        // One value from the parsed config JSON decides the "9" report. It is converted with 1
        // given as ValueUtils' default argument, and the report is sent only for a result of 1.
        Object testFlag = JSON.parseObject(AdInitStore.getConfigJson(activity.getApplicationContext()), Map.class).get("");
        int testTBApp = ValueUtils.toInteger(testFlag, 1);
        if (testTBApp == 1) {
            // 上报
            report(requestTime, activity, actionCode, adPosition.getSdkType(), "9", "", requestId, adRequest.getSource(), adPosition.getPosId());
        }
        // Alongside the posId, the request asks for images sized to the whole screen, with width
        // and height measured from the activity by DensityUtil.
        SAAllianceAdParams adParam = new SAAllianceAdParams();
        adParam.setPosId(adPosition.getPosId());
        adParam.setImageAcceptedWidth(DensityUtil.getScreenWidth(activity));
        adParam.setImageAcceptedHeight(DensityUtil.getScreenHeight(activity));
        // A new SAAllianceAd is created on every load that passes the gates and overwrites saAd.
        saAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
        saAd.loadSARewardAd(adParam, new SARewardVideoAdLoadListener() {
        });
    }

    /**
     * 竞价结果通知，此处不处理
     */
    @Override
    public void onBidResult(int costPrice, int winPrice, SdkEnum sdkEnum) {
    }

    /**
     * The value is 0 by default while requesting, -1 after a refused load, and 2 after
     * showBiddingAd.
     */
    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void showBiddingAd(Activity activity) {
        Log.d(AdConstants.TAG, "___" + Process.myPid() + "___loadInterstitial_YouTRewardVideo_biddingShow");
        // status is set to 2 even if saAd is null and nothing is shown.
        status = 2;
        if (saAd == null) {
            return;
        }
        saAd.showRewardAd(activity);
    }

    @Override
    public SdkEnum getSdkType() {
        // Depends on posBean, so calling this before either load method has run would dereference
        // a null field.
        return SdkEnum.get(posBean.getSdkType());
    }

    @Override
    public int getEcpm() {
        return ecpm;
    }

    /**
     * Uses the same checks as load. Failures go to callback, or to the listener's onFail when
     * callback is null. This method does not touch status, sets posBean, and requestTime is local.
     */
    @Override
    public void loadForBidding(AdRequest adRequest, AdLoadCallback callback, List<Integer> errors) {
        adRequest.getCodeId();
        String requestId = adRequest.getRequestId();
        String actionCode = adRequest.getActionCode();
        Activity activity = adRequest.getContext();

        // Takes the position from the request's bidding position as is, with no resolvePosition
        // step.
        AdPosition adPosition = adRequest.getBiddingPosition();
        posCode = adPosition.getPositionCode();
        posBean = adPosition;

        if (adPosition.getPosId().isEmpty()) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___loadRewardVideo_YouTRewardVideo_该类型代码位ID没有申请，请联系管理员");
            // Every refusal in this method appends one 1 to errors, then notifies either the
            // callback or the reward listener's onFail, never both.
            errors.add(1);
            // 未展现
            if (callback != null) {
                callback.onLoadFailed();
            } else {
                adRequest.getRewardVideoListener().onFail("该类型代码位ID没有申请，请联系管理员");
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
                adRequest.getRewardVideoListener().onFail("请求失败，未初始化");
            }
            report(requestTime, activity, actionCode, adPosition.getSdkType(), "7", "请求失败，未初始化", requestId, adRequest.getSource(), adPosition.getPosId());
            return;
        }

        // 请求次数
        int requestRestrict = PositionLimiter.checkRequestLimit(activity, adPosition, requestTime);
        if (-1 != requestRestrict) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___loadRewardVideo_YouTRewardVideo_超过请求次数，请" + requestRestrict + "秒后再试");
            errors.add(1);
            // 未展现
            if (callback != null) {
                callback.onLoadFailed();
            } else {
                adRequest.getRewardVideoListener().onFail("超过请求次数，请" + requestRestrict + "秒后再试");
            }
            report(requestTime, activity, actionCode, adPosition.getSdkType(), "7", "超过请求次数，请" + requestRestrict + "秒后再试", requestId, adRequest.getSource(), adPosition.getPosId());
            return;
        }

        // 展现次数
        int showRestrict = PositionLimiter.checkShowLimit(activity, adPosition, requestTime, new HashMap<>());
        if (-1 != showRestrict) {
            Log.d(AdConstants.TAG, "___" + Process.myPid() + "___loadRewardVideo_YouTRewardVideo_超过展现次数，请" + showRestrict + "秒后再试");
            errors.add(1);
            // 未展现
            if (callback != null) {
                callback.onLoadFailed();
            } else {
                adRequest.getRewardVideoListener().onFail("超过展现次数，请" + showRestrict + "秒后再试");
            }
            report(requestTime, activity, actionCode, adPosition.getSdkType(), "7", "超过展现次数，请" + showRestrict + "秒后再试", requestId, adRequest.getSource(), adPosition.getPosId());
            return;
        }
        // After onRequest, the "9" report is always sent in this method, with no config lookup as
        // in load.
        adRequest.getRewardVideoListener().onRequest(adPosition.getSdkType(), requestId);

        // 上报
        report(requestTime, activity, actionCode, adPosition.getSdkType(), "9", "", requestId, adRequest.getSource(), adPosition.getPosId());

        SAAllianceAdParams adParam = new SAAllianceAdParams();
        adParam.setPosId(adPosition.getPosId());
        adParam.setImageAcceptedWidth(DensityUtil.getScreenWidth(activity));
        adParam.setImageAcceptedHeight(DensityUtil.getScreenHeight(activity));
        saAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);
        saAd.loadSARewardAd(adParam, new SARewardVideoAdLoadListener() {
        });
    }

    /**
     * Fills an AdReport and passes it to AdReportSender. costTime is the event code, an underscore
     * and the elapsed milliseconds since date, so "9" sent 120 ms later gives "9_120".
     * positionCode is taken from the posCode field.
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
        // Boxing ecpm to Integer lets the -1 sentinel be sent as null.
        advReportBean.setEcpm(ecpm == -1 ? null : ecpm);
        AdReportSender.send(advReportBean);
    }
}
