/*
 * Sets up process-wide state when the app starts: a static application context, the greenDAO
 * session over the "yunduo-db" database, the local question bank load, the network manager, the
 * Dagger component and study-progress recording. Static flags are reset in onCreate and then read
 * and set through the static accessors. The DRM server for encrypted CC video is created lazily on
 * the first start and kept for later starts and stops.
 */
package com.dravadex.yunduoketang;

import android.app.Application;
import android.content.Context;

import com.bokecc.sdk.mobile.drm.DRMServer;
import com.dravadex.yunduoketang.database.dao.DaoMaster;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.di.AppComponent;
import com.dravadex.yunduoketang.di.AppModule;
import com.dravadex.yunduoketang.di.DaggerAppComponent;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.service.StudyProgressRecorder;
import com.dravadex.yunduoketang.util.TikuUtil;

public class YunApplation extends Application {
    /**
     * Application context held statically so code without a Context can reach it; it is null until
     * onCreate runs.
     */
    public static Context context;
    /** 本次运行是否已提示过移动网络下载 */
    public static boolean downloadHint;

    /**
     * In-memory markers for whether the blvs and CC setup has been done; each new process starts
     * them at false.
     */
    private static boolean initBlvsConfiged;
    private static boolean initCCConfiged;
    private static DaoSession mDaoSession;

    private NetManager mNetManager;
    private DRMServer mDRMServer;
    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Reset explicitly so every onCreate begins with no mobile-download hint shown and neither
        // setup marked done.
        downloadHint = false;
        initBlvsConfiged = false;
        initCCConfiged = false;
        // The session must exist before the bank load below, which receives it, and before
        // anything calls getMDaoSession.
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "yunduo-db").getWritableDb()).newSession();
        TikuUtil.loadBank(this, mDaoSession);
        mNetManager = new NetManager();
        mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        StudyProgressRecorder.register(this);
    }

    public static DaoSession getMDaoSession() {
        return mDaoSession;
    }

    public NetManager getNetManager() {
        return mNetManager;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public static boolean isInitBlvsConfiged() {
        return initBlvsConfiged;
    }

    public static void setInitBlvsConfiged(boolean configed) {
        initBlvsConfiged = configed;
    }

    public static boolean isInitCCConfiged() {
        return initCCConfiged;
    }

    public static void setInitCCConfiged(boolean configed) {
        initCCConfiged = configed;
    }

    /** CC 加密视频的本地 DRM 服务 */
    public void startDRMServer() {
        // One DRMServer is reused across start and stop cycles; start is called on every call,
        // whether or not it already runs.
        if (mDRMServer == null) {
            mDRMServer = new DRMServer();
        }
        mDRMServer.start();
    }

    public void stopDRMServer() {
        // Stop does nothing if start was never called; the instance stays for a later start.
        if (mDRMServer != null) {
            mDRMServer.stop();
        }
    }
}
