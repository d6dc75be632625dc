// Stand-in for the Volcengine device-security SDK's manager com.volcengine.mobsecBiz.metasec.ml.c
// (not served): a plain stand-in for a risk service. With no security service there is no device
// token, so the config's token listener is never called, and scene reports go nowhere.
package com.volcengine.mobsecBiz.metasec.ml;

import android.content.Context;

public class c {
    /** Reports scenes for one app id. */
    public static class Reporter {
        public void a(String scene) {
        }
    }

    public static void b(Context context, a config) {
    }

    public static void c(String appId) {
    }

    public static Reporter a(String appId) {
        return new Reporter();
    }
}
