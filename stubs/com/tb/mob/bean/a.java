// Stand-in for the tb.mob ad SDK's ad-position bean com.tb.mob.bean.a (not served): carries the eCPM.
package com.tb.mob.bean;

public class a {
    private final int ecpm;

    public a(int ecpm) {
        this.ecpm = ecpm;
    }

    /** The eCPM of the shown ad. */
    public int a() {
        return ecpm;
    }
}
