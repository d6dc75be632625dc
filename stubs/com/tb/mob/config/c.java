// Stand-in for the tb.mob ad SDK's request config com.tb.mob.config.c (not served): the SDK init config (media id).
package com.tb.mob.config;

public class c {
    public final String mediaId;

    private c(String mediaId) {
        this.mediaId = mediaId;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String mediaId;

        public Builder a(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public c b() {
            return new c(mediaId);
        }
    }
}
