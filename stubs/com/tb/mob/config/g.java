// Stand-in for the tb.mob ad SDK's request config com.tb.mob.config.g (not served): a draw-feed
// (short video) request with the id of the container view the page goes into. The flag given to
// d(...) is taken but not needed by the stand-in.
package com.tb.mob.config;

public class g {
    public final String codeId;
    public final int containerViewId;

    private g(String codeId, int containerViewId) {
        this.codeId = codeId;
        this.containerViewId = containerViewId;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String codeId;
        private int containerViewId;

        public Builder b(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder c(int containerViewId) {
            this.containerViewId = containerViewId;
            return this;
        }

        public Builder d(boolean flag) {
            return this;
        }

        public g a() {
            return new g(codeId, containerViewId);
        }
    }
}
