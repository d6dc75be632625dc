// Stand-in for the tb.mob ad SDK's request config com.tb.mob.config.f (not served): a splash request (code id, container).
package com.tb.mob.config;

import android.view.ViewGroup;

public class f {
    public final String codeId;
    public final ViewGroup container;

    private f(String codeId, ViewGroup container) {
        this.codeId = codeId;
        this.container = container;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String codeId;
        private ViewGroup container;

        public Builder b(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder c(ViewGroup container) {
            this.container = container;
            return this;
        }

        public f a() {
            return new f(codeId, container);
        }
    }
}
