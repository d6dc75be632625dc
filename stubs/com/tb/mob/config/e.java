// Stand-in for the tb.mob ad SDK's request config com.tb.mob.config.e (not served): a reward-video
// request. The user id, extra data and orientation are taken but not needed by the stand-in.
package com.tb.mob.config;

import com.tb.mob.TbManager;

public class e {
    public final String codeId;

    private e(String codeId) {
        this.codeId = codeId;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private String codeId;

        public Builder c(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder e(String userId) {
            return this;
        }

        public Builder b(String extra) {
            return this;
        }

        public Builder d(TbManager.Orientation orientation) {
            return this;
        }

        public e a() {
            return new e(codeId);
        }
    }
}
