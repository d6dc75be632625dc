// Stand-in for the SAAlliance (yout) ad SDK's load parameters (com.alliance.ssp, not served).
package com.alliance.ssp.ad.api;

public class SAAllianceAdParams {
    private String posId;
    private int imageAcceptedWidth;
    private int imageAcceptedHeight;
    private int expressViewAcceptedWidth;
    private int expressViewAcceptedHeight;
    private boolean videoMuted;

    public void setPosId(String posId) {
        this.posId = posId;
    }

    String getPosId() {
        return posId;
    }

    public void setImageAcceptedWidth(int width) {
        this.imageAcceptedWidth = width;
    }

    public void setImageAcceptedHeight(int height) {
        this.imageAcceptedHeight = height;
    }

    public void setExpressViewAcceptedWidth(int width) {
        this.expressViewAcceptedWidth = width;
    }

    public void setExpressViewAcceptedHeight(int height) {
        this.expressViewAcceptedHeight = height;
    }

    public void setVideoMuted(boolean videoMuted) {
        this.videoMuted = videoMuted;
    }
}
