// Stand-in for the tb.mob ad SDK's utility com.tb.mob.utils.b (not served). The app calls a(Context)
// before initialising the SDK; the stand-in has nothing to prepare.
package com.tb.mob.utils;

import android.content.Context;

public class b {
    public static void a(Context context) {
    }
}
