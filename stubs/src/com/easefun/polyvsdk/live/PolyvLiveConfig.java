// Stand-in for the Polyv live SDK's PolyvLiveConfig (the real SDK is not served here): keeps the live account.
package com.easefun.polyvsdk.live;

import android.content.Context;

public class PolyvLiveConfig {
    private static PolyvLiveConfig instance;
    private String appId;
    private String appSecret;

    public static synchronized PolyvLiveConfig getInstance(Context context) {
        if (instance == null) {
            instance = new PolyvLiveConfig();
        }
        return instance;
    }

    public void init(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
