/*
 * Collects one ad event's fields through setters, where each group of alias setters funnels into
 * one canonical setter that overwrites a single field, so among aliases the last call wins. Only
 * the event, message and position id can be read back; toString renders every field but the
 * context and is the text AdReportSender logs.
 */
package com.ads.admob_lib.bean;

import android.content.Context;

/**
 * One ad event report, sent through AdReportSender. The loaders fill the same fields under several
 * names; event is the event code ("9" requested, "5"/"6" loaded, "7" failed, "1" clicked, "8" played)
 * and eventTime the code with the milliseconds since the load began, e.g. "7_350".
 */
public class AdReport {
    /**
     * Never read back or printed by toString; it only holds what setContext stores.
     */
    private Context context;
    private String scene;
    /**
     * Stays 0 when no sdk-type setter is called, and toString then prints sdkType=0 rather than
     * null.
     */
    private int sdkType;
    private String event;
    private String message;
    private String requestId;
    private String eventTime;
    private String rule;
    private String adType;
    private String codeId;
    private String positionId;
    /**
     * Boxed so that an absent price stays null; toString then prints ecpm=null, and index behaves
     * the same way.
     */
    private Integer ecpm;
    private Integer index;

    /** Keeps the application context only, so a kept report holds no activity. */
    public void setContext(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setActivity(Context activity) {
        setContext(activity);
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setAdUseScene(String scene) {
        setScene(scene);
    }

    public void setPageId(String scene) {
        setScene(scene);
    }

    public void setActionCode(String scene) {
        setScene(scene);
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    /**
     * Overloaded with setType(String): an int argument, as in setType(3), lands in sdkType, while
     * a String such as setType("3") lands in event, so the argument's static type decides the
     * field.
     */
    public void setType(int sdkType) {
        setSdkType(sdkType);
    }

    public void setSdkKey(int sdkType) {
        setSdkType(sdkType);
    }

    public void setPlatform(int sdkType) {
        setSdkType(sdkType);
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventType(String event) {
        setEvent(event);
    }

    public void setType(String event) {
        setEvent(event);
    }

    public void setEventCode(String event) {
        setEvent(event);
    }

    public String getEvent() {
        return event;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setEventTypeMsg(String message) {
        setMessage(message);
    }

    public void setErrorMessage(String message) {
        setMessage(message);
    }

    public String getMessage() {
        return message;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Writes requestId, the same value AdRequest returns from getPositionKey, not a position.
     */
    public void setPositionKey(String requestId) {
        setRequestId(requestId);
    }

    public void setRequestToken(String requestId) {
        setRequestId(requestId);
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventMsg(String eventTime) {
        setEventTime(eventTime);
    }

    /**
     * Also writes eventTime, so a later setAdSource, setEventMsg or setCostTime replaces the
     * code-and-milliseconds value set before it.
     */
    public void setAdSource(String eventTime) {
        setEventTime(eventTime);
    }

    public void setCostTime(String eventTime) {
        setEventTime(eventTime);
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setAdsCode(String rule) {
        setRule(rule);
    }

    public void setBiddingReport(String rule) {
        setRule(rule);
    }

    public void setSource(String rule) {
        setRule(rule);
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setLoadId(String codeId) {
        setCodeId(codeId);
    }

    public void setPosId(String codeId) {
        setCodeId(codeId);
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionCode(String positionId) {
        setPositionId(positionId);
    }

    public String getPositionId() {
        return positionId;
    }

    /** The price; null when there is none. */
    public void setEcpm(Integer ecpm) {
        this.ecpm = ecpm;
    }

    /** The loader's index among the request's loaders; null when there is none. */
    public void setAdIndex(Integer index) {
        this.index = index;
    }

    public void setSdkIndex(Integer index) {
        setAdIndex(index);
    }

    @Override
    public String toString() {
        // Example: with only setEvent("7") and setEventTime("7_350") called, this yields
        // AdReport{event=7, eventTime=7_350, message=null, positionId=null, sdkType=0, ...}, with
        // each unset String printed as null.
        return "AdReport{event=" + event + ", eventTime=" + eventTime + ", message=" + message
                + ", positionId=" + positionId + ", sdkType=" + sdkType + ", codeId=" + codeId
                + ", requestId=" + requestId + ", scene=" + scene + ", adType=" + adType + ", rule=" + rule
                + ", ecpm=" + ecpm + ", index=" + index + "}";
    }
}
