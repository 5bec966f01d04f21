// Stand-in for the Mintegral SDK's native ad data (no Maven registry serves the SDK).
package com.mintegral.msdk.out;

public class Campaign {
    private String appName;

    public String getAppName() {
        return appName;
    }
}
