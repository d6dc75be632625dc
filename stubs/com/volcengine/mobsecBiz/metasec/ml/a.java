// Stand-in for the Volcengine device-security SDK's config builder com.volcengine.mobsecBiz.metasec.ml.a
// (not served). The stand-in (see c) makes no token, so the settings and the token listener are taken
// and not kept.
package com.volcengine.mobsecBiz.metasec.ml;

public class a {
    public interface TokenListener {
        void onToken(String token);
    }

    public static a a(String appId, String license, int type) {
        return new a();
    }

    public a f(String channel) {
        return this;
    }

    public a c(TokenListener listener) {
        return this;
    }

    public a e() {
        return this;
    }
}
