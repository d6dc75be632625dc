package com.ads.admob_lib.bean;

/**
 * One ad position of a request's waterfall: the app's position id, the ad network that serves it and
 * that network's slot id, with the position's request and show limits.
 */
public class AdPosition {
    private final String positionId;
    private final int sdkType;
    private final String codeId;
    private int maxRequests;
    private int maxShows;
    private int limitSeconds;

    /**
     * @param positionId the app's id of the position, marked initialised in AdInitStore
     * @param sdkType    the network's code (SdkEnum.code)
     * @param codeId     the network's slot id; empty when none was applied for
     */
    public AdPosition(String positionId, int sdkType, String codeId) {
        this.positionId = positionId == null ? "" : positionId;
        this.sdkType = sdkType;
        this.codeId = codeId == null ? "" : codeId;
    }

    /** At most maxRequests loads and maxShows shows in any limitSeconds; 0 leaves a count free. */
    public AdPosition setLimits(int maxRequests, int maxShows, int limitSeconds) {
        this.maxRequests = maxRequests;
        this.maxShows = maxShows;
        this.limitSeconds = limitSeconds;
        return this;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getPositionCode() {
        return positionId;
    }

    public int getSdkType() {
        return sdkType;
    }

    public int getSdkKey() {
        return sdkType;
    }

    public int getPlatform() {
        return sdkType;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getLoadId() {
        return codeId;
    }

    public String getPosId() {
        return codeId;
    }

    public int getMaxRequests() {
        return maxRequests;
    }

    public int getMaxShows() {
        return maxShows;
    }

    public int getLimitSeconds() {
        return limitSeconds;
    }
}
