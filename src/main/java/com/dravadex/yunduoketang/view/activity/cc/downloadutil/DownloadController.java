/*
 * Keeps the CC download queue as two static lists, in progress and finished. init rebuilds them
 * from DataSet records, and update, called by a timer thread, advances them. CopyOnWriteArrayList
 * lets that thread and the main thread iterate the lists while entries move between them.
 * getDownloaderWrapperByVid is the lookup used by the listener methods and by the cache screen,
 * and it also drops finished records whose file is gone. Each wrapper holds one CCDownloadListener
 * that collects every lesson watching that video.
 */
package com.dravadex.yunduoketang.view.activity.cc.downloadutil;

import com.bokecc.sdk.mobile.download.Downloader;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.view.activity.cc.DataSet;
import com.dravadex.yunduoketang.view.activity.cc.DownloadInfo;
import com.dravadex.yunduoketang.view.activity.cc.MediaUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * CC下载队列（正在下载、已完成），写法同 TencentDownloadController。列表可在定时器线程和主线程同时遍历。
 */
public class DownloadController {
    public static List<DownloaderWrapper> downloadingList = new CopyOnWriteArrayList<>();
    public static List<DownloaderWrapper> downloadedList = new CopyOnWriteArrayList<>();

    /**
     * 从本地记录恢复下载队列，未完成的记录处于暂停
     */
    public static void init() {
        // Running downloaders are paused before the lists are dropped, so no SDK downloader keeps
        // writing for a wrapper that is no longer tracked.
        for (DownloaderWrapper w : downloadingList) {
            w.pause();
        }
        downloadingList.clear();
        downloadedList.clear();
        for (DownloadInfo info : DataSet.getDownloadInfos()) {
            if (info.getStatus() == Downloader.FINISH) {
                downloadedList.add(new DownloaderWrapper(info));
            } else {
                // Records left waiting or mid-download come back paused, so nothing resumes until
                // start is called on the wrapper again.
                info.setStatus(Downloader.PAUSE);
                downloadingList.add(new DownloaderWrapper(info));
            }
        }
    }

    /**
     * 定时器线程调用：保存进度，通知监听的课时，完成的移到已完成队列
     */
    public static void update() {
        for (DownloaderWrapper w : downloadingList) {
            DownloadInfo info = w.getDownloadInfo();
            // 先取状态再通知：通知时刚完成的下载留到下一轮，监听先报完成再移走
            int status = info.getStatus();
            CCDownloadListener listener = w.getListener();
            if (listener != null) {
                listener.update(w);
            }
            // The move happens only if remove returns true, so it runs once even if another thread
            // removed the wrapper first. The finished record is then saved one last time.
            if (status == Downloader.FINISH && downloadingList.remove(w)) {
                downloadedList.add(w);
                DataSet.saveDownloadInfo(info);
            } else if (status == Downloader.DOWNLOAD) {
                DataSet.saveDownloadInfo(info);
            }
        }
    }

    public static DownloaderWrapper getDownloaderWrapperByVid(String vid) {
        for (DownloaderWrapper w : downloadingList) {
            // The vid is matched ignoring case, and the in-progress list is searched before the
            // finished one.
            if (w.getDownloadInfo().getVideoId().equalsIgnoreCase(vid)) {
                return w;
            }
        }
        for (DownloaderWrapper w : downloadedList) {
            if (w.getDownloadInfo().getVideoId().equalsIgnoreCase(vid)) {
                File file = MediaUtil.createFile(w.getDownloadInfo().getTitle());
                // A null file (download directory not configured) cannot be checked, so the record
                // is kept.
                if (file == null || file.exists()) {
                    return w;
                }
                // 本地文件已被删除（删除缓存时），记录作废
                downloadedList.remove(w);
                DataSet.removeDownloadInfo(vid);
            }
        }
        return null;
    }

    public static void insertDownloadInfo(String vid, String title, int definition) {
        DownloadInfo info = new DownloadInfo(vid, title, definition, Downloader.WAIT, 0, 0);
        DataSet.saveDownloadInfo(info);
        // A new entry starts in WAIT with 0/0 progress and no downloader; DownloaderWrapper.start
        // creates the downloader later.
        downloadingList.add(new DownloaderWrapper(info));
    }

    /**
     * Returns null when no wrapper exists for the vid, so insertDownloadInfo must run first. The
     * first lesson creates the listener, and later lessons are added to the same one.
     */
    public static synchronized CCDownloadListener addCCDownloadListener(YunduoDownloadService service, long lessonid, String vid) {
        DownloaderWrapper w = getDownloaderWrapperByVid(vid);
        if (w == null) {
            return null;
        }
        CCDownloadListener listener = w.getListener();
        if (listener == null) {
            listener = new CCDownloadListener(lessonid, vid);
            w.setListener(listener);
        } else {
            listener.addLessonid2List(lessonid);
        }
        return listener;
    }

    /**
     * 移除监听的课程，返回监听器是否仍有监听
     */
    public static synchronized boolean clearCCDownloadListener(long lessonid, String vid) {
        DownloaderWrapper w = getDownloaderWrapperByVid(vid);
        CCDownloadListener listener = w == null ? null : w.getListener();
        if (listener == null) {
            return false;
        }
        listener.removeLessonidFromList(lessonid);
        // Returns true while getListenerNum is above zero; either way the listener stays attached
        // to the wrapper.
        return listener.getListenerNum() > 0;
    }
}
