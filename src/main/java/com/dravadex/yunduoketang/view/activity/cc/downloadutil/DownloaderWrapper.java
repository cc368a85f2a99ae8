/*
 * Pairs one saved DownloadInfo with a CC SDK Downloader, created on first start, and the
 * CCDownloadListener that passes its progress on to lessons. The SDK callbacks write progress,
 * status and the failed flag into the shared DownloadInfo, which DownloadController.update reads
 * on its timer thread. start and pause are synchronized, so the downloader is created only once.
 */
package com.dravadex.yunduoketang.view.activity.cc.downloadutil;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.dravadex.yunduoketang.view.activity.cc.ConfigUtil;
import com.dravadex.yunduoketang.view.activity.cc.DownloadInfo;
import com.dravadex.yunduoketang.view.activity.cc.MediaUtil;

/**
 * CC下载器的包装类：下载记录、下载器和监听课时的监听器
 */
public class DownloaderWrapper {
    private final DownloadInfo info;
    private Downloader downloader;
    /**
     * This field is set from an SDK callback and read on the timer thread through isFailed, so it
     * is volatile.
     */
    private volatile boolean failed;
    private CCDownloadListener listener;

    public DownloaderWrapper(DownloadInfo info) {
        this.info = info;
    }

    public DownloadInfo getDownloadInfo() {
        return info;
    }

    public boolean isFailed() {
        return failed;
    }

    public CCDownloadListener getListener() {
        return listener;
    }

    public void setListener(CCDownloadListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        if (downloader == null) {
            // 下载目录在 initCCConfig 之后才有，所以下载器在第一次开始时创建
            downloader = new Downloader(MediaUtil.createFile(info.getTitle()), info.getVideoId(), ConfigUtil.USERID, ConfigUtil.API_KEY);
            downloader.setDownloadListener(new DownloadListener() {
                @Override
                public void handleProcess(long start, long end, String videoId) {
                    info.setProgress(start, end);
                }

                @Override
                public void handleException(DreamwinException e, int status) {
                    failed = true;
                    info.setStatus(status);
                }

                @Override
                public void handleStatus(String videoId, int status) {
                    info.setStatus(status);
                }
            });
        }
        // Each start clears an earlier failure, so a retried download stops reporting ERROR until
        // it fails again.
        failed = false;
        downloader.start();
    }

    public synchronized void pause() {
        if (downloader != null) {
            downloader.pause();
        } else if (info.getStatus() != Downloader.FINISH) {
            info.setStatus(Downloader.PAUSE);
        }
    }
}
