// Stand-in for the tb.mob ad SDK's request config com.tb.mob.config.d (not served): an interstitial
// request. The width is taken but not needed by the stand-in.
package com.tb.mob.config;

public class d {
    public final String codeId;

    private d(String codeId) {
        this.codeId = codeId;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String codeId;

        public Builder b(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder c(int width) {
            return this;
        }

        public d a() {
            return new d(codeId);
        }
    }
}
