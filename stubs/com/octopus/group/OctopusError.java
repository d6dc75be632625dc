// Stand-in for the Octopus group SDK's error (com.octopus.group, not served).
package com.octopus.group;

public class OctopusError {
    private final String msg;

    public OctopusError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
