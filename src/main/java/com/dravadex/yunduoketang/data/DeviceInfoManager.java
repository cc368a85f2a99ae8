/*
 * Provides the shared download directory and the free bytes on its partition, through one
 * process-wide instance that holds the application context.
 */
package com.dravadex.yunduoketang.data;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/** 下载目录与剩余空间 */
public class DeviceInfoManager {
    private static DeviceInfoManager sInstance;
    private final Context appContext;

    private DeviceInfoManager(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized DeviceInfoManager getInstance(Context context) {
        // Keeps the application context when there is one, so the instance does not pin an
        // Activity; a different context replaces the instance.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.appContext != app) {
            sInstance = new DeviceInfoManager(app);
        }
        return sInstance;
    }

    /** 视频与文档共用的下载目录（外部存储的应用目录，不可用时为内部 files 目录），调用方自行创建 */
    public String getDownloadPath() {
        File base = appContext.getExternalFilesDir(null);
        if (base == null) {
            base = appContext.getFilesDir();
        }
        return new File(base, "download").getAbsolutePath();
    }

    /** 下载目录所在分区的可用字节数 */
    public long getSDAvailableSize() {
        File dir = new File(getDownloadPath());
        // StatFs needs an existing path and the download directory may not be created yet, so this
        // climbs to the nearest existing ancestor; if none exists the result is 0.
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        if (dir == null) {
            return 0;
        }
        StatFs stat = new StatFs(dir.getAbsolutePath());
        return stat.getAvailableBytes();
    }
}
