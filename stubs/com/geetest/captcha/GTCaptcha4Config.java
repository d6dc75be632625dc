// Stand-in for GeeTest's captcha config com.geetest.captcha.GTCaptcha4Config (not served). The stand-in
// captcha shows nothing, so the settings are taken and not kept.
package com.geetest.captcha;

public class GTCaptcha4Config {

    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setLanguage(String language) {
            return this;
        }

        public Builder setTimeOut(int timeOutMillis) {
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config();
        }
    }
}
