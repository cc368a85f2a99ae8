/*
 * Pairs one DownLoadVideo record with a Tencent VOD download. The constructor builds auth data
 * from an app id and file id, starts the download at once and keeps the media info the downloader
 * returns. Stop and delete act on that last returned media info. The listener field is only stored
 * here, so the controller can share it between lessons.
 */
package com.dravadex.yunduoketang.service;

import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;

/**    
 * 类名：TencetDownloaderWrapper</br>
 * 描述： 腾讯下载的插装类</br>
 */
public class TencetDownloaderWrapper {
     DownLoadVideo info;//数据库实体
     TXPlayerAuthBuilder builder;
     YunduoTXVodDownloadManager downloader;//腾讯的下载器
    TXVodDownloadMediaInfo downloadInfo;
    TencentDownloadListener downloadListener;

    public void setTxDownloadListener(TencentDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public TencentDownloadListener getTxDownloadListener() {
        return downloadListener;
    }

    public DownLoadVideo getInfo() {
        return info;
    }

    /**   
     * 描述：构造函数，创建后即开始下载</br>
     * @param info   数据库实体
     * @param appId  应用id
     * @param fileId 文件id
     */
    public TencetDownloaderWrapper(DownLoadVideo info,int appId,String fileId) {
        this.info=info;
        downloader = YunduoTXVodDownloadManager.initYunduoTXVodDownloadManager();

        builder = new TXPlayerAuthBuilder();
        builder.setAppId(appId);
        builder.setFileId(fileId);

        startTencentDownByData();
    }

    public TXVodDownloadMediaInfo getDownloadInfo() {
        return downloadInfo;
    }

    public void startTencentDownByData() {
        // Calling this again replaces downloadInfo, so later stop or delete calls act on the
        // newest download.
        downloadInfo=downloader.startTencentDownByData(builder);
    }

    public void stopTencentDown() {
        downloader.stopTencentDown(downloadInfo);
    }

    public void deleteTencentDown() {
        stopTencentDown();
        downloader.deleteTencentDown(downloadInfo);
    }
}
