// Stand-in for the tb.mob ad SDK's request config com.tb.mob.config.b (not served): a feed request
// (code id, width and height in dp; the stand-in uses the height for its placeholder).
package com.tb.mob.config;

public class b {
    public final String codeId;
    public final int height;

    private b(String codeId, int height) {
        this.codeId = codeId;
        this.height = height;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String codeId;
        private int height;

        public Builder b(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder d(int width) {
            return this;
        }

        public Builder c(int height) {
            this.height = height;
            return this;
        }

        public b a() {
            return new b(codeId, height);
        }
    }
}
