/*
 * Wraps Tencent's TXVodDownloadManager in a lazily created singleton that sets the download folder
 * from DeviceInfoManager and installs one listener for the whole SDK. Each SDK callback is routed
 * to a per-video TencentDownloadListener. That listener is found through the file id in the media
 * info's auth builder, via TencentDownloadController's wrapper lookup. Events for videos with no
 * registered listener are dropped. Callers start a download from a TXPlayerAuthBuilder and keep
 * the returned TXVodDownloadMediaInfo to stop or delete it later.
 */
package com.dravadex.yunduoketang.service;

import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.tencent.rtmp.downloader.ITXVodDownloadListener;
import com.tencent.rtmp.downloader.TXVodDownloadDataSource;
import com.tencent.rtmp.downloader.TXVodDownloadManager;
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.util.CheckUtil;

public class YunduoTXVodDownloadManager {

    /**
     * Created on the first call to initYunduoTXVodDownloadManager and reused after that;
     * downloader holds the SDK's shared manager.
     */
    static YunduoTXVodDownloadManager instance;
    TXVodDownloadManager downloader;

    /**
     * Builds the instance only when none exists, so the path and listener are configured once per
     * process unless initTXVodDownloadManager is called again.
     */
    public static YunduoTXVodDownloadManager initYunduoTXVodDownloadManager(){
        if(instance == null){
            instance = new YunduoTXVodDownloadManager();
        }
        return instance;
    }

    private YunduoTXVodDownloadManager(){
        initTXVodDownloadManager();
    }

    public void initTXVodDownloadManager(){

        // Public so it can be rerun; each run reads the current download path from
        // DeviceInfoManager and sets the path and listener on the SDK manager again.
        downloader = TXVodDownloadManager.getInstance();
        String downloadPath = DeviceInfoManager.getInstance(YunApplation.context).getDownloadPath();
        downloader.setDownloadPath(downloadPath);
        //设置观察者，接收下载过程中的回调信息
        downloader.setListener(new ITXVodDownloadListener() {

            //下载开始
            @Override
            public void onDownloadStart(TXVodDownloadMediaInfo info) {
                // Every callback follows the same pattern: look up the listener for this video and
                // forward the event only when one is found.
                TencentDownloadListener txDownloadListener = getTencentDownloadListener(info);
                if(CheckUtil.isNotEmpty(txDownloadListener)) {
                    txDownloadListener.onDownloadStart(info);
                }
            }

            //下载进度更新
            @Override
            public void onDownloadProgress(TXVodDownloadMediaInfo info) {
                TencentDownloadListener txDownloadListener = getTencentDownloadListener(info);
                if(CheckUtil.isNotEmpty(txDownloadListener)) {
                    txDownloadListener.onDownloadProgress(info);
                }
            }

            //下载停止
            @Override
            public void onDownloadStop(TXVodDownloadMediaInfo info) {
                TencentDownloadListener txDownloadListener = getTencentDownloadListener(info);
                if(CheckUtil.isNotEmpty(txDownloadListener)) {
                    txDownloadListener.onDownloadStop(info);
                }
            }

            //下载完毕
            @Override
            public void onDownloadFinish(TXVodDownloadMediaInfo info) {
                TencentDownloadListener txDownloadListener = getTencentDownloadListener(info);
                if(CheckUtil.isNotEmpty(txDownloadListener)) {
                    txDownloadListener.onDownloadFinish(info);
                }
            }
            //下载错误
            @Override
            public void onDownloadError(TXVodDownloadMediaInfo info, int errorCode, String reason) {
                TencentDownloadListener txDownloadListener = getTencentDownloadListener(info);
                if(CheckUtil.isNotEmpty(txDownloadListener)) {
                    txDownloadListener.onDownloadError(info, errorCode, reason);
                }
            }

            //不处理 HLS 加密 key 校验，始终返回 0
            @Override
            public int hlsKeyVerify(TXVodDownloadMediaInfo info, String url, byte[] key) {
                return 0;
            }
        });
    }

    //根据下载信息中的视频 id 获取对应的下载回调，找不到时返回 null
    public TencentDownloadListener getTencentDownloadListener (TXVodDownloadMediaInfo mInfo){
        // Follows media info, data source, auth builder, file id, then the controller's wrapper.
        // Any exception on the way, such as a missing data source or no wrapper for the id, is
        // swallowed and null is returned.
        TencentDownloadListener mlistener = null;

        try{
            TXVodDownloadDataSource ds = mInfo.getDataSource();
            TXPlayerAuthBuilder tpb = ds.getAuthBuilder();

            String vid = tpb.getFileId();
            TencetDownloaderWrapper tw = TencentDownloadController.getDownloaderWrapperByVid(vid);
            mlistener = tw.getTxDownloadListener();
        }catch(Exception e){}

        return mlistener;
    }

    //启动腾讯下载
    public TXVodDownloadMediaInfo startTencentDownByData(TXPlayerAuthBuilder tpb){
        TXVodDownloadDataSource source = new TXVodDownloadDataSource(tpb, 3);
        // The returned media info is the handle that stopTencentDown and deleteTencentDown expect.
        return downloader.startDownload(source);
    }

    //停止下载
    public void stopTencentDown(TXVodDownloadMediaInfo tmi){
        downloader.stopDownload(tmi);
    }


    //删除下载
    public void deleteTencentDown(TXVodDownloadMediaInfo tmi){
        // Removes the file by the media info's play path rather than by passing the media info
        // itself.
        downloader.deleteDownloadFile(tmi.getPlayPath());
    }

}
