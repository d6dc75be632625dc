// Stand-in for the ad SDK's com.ads.admob.bean.VideoTypeEnum (not served): the video event the draw
// feed reports (code, content). The stand-in draw feed plays no video, so it has no constants.
package com.ads.admob.bean;

public enum VideoTypeEnum {
    ;

    private final int code;
    private final String content;

    VideoTypeEnum(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
