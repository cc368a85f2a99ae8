// Stand-in for the Polyv SDK's PolyvSDKClient (the real SDK is not served here): keeps the account settings and
// the directory downloads are written to.
package com.easefun.polyvsdk;

import android.content.Context;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient INSTANCE = new PolyvSDKClient();
    private String userId;
    private String appSecret;
    private String appId;
    private Context context;
    private volatile File downloadDir;

    public static PolyvSDKClient getInstance() {
        return INSTANCE;
    }

    public void setConfig(String userId, String appSecret, String appId, Context context) {
        this.userId = userId;
        this.appSecret = appSecret;
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public void initSetting(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setDownloadDir(File dir) {
        downloadDir = dir;
    }

    public File getDownloadDir() {
        return downloadDir;
    }
}
