/*
 * Keeps two static in-memory lists of Tencent download wrappers, one for unfinished and one for
 * completed videos, and lets the rest of the service find, add, remove and listen to them. init
 * rebuilds both lists from stored DownLoadVideo records, and insertDownloadInfo appends new work
 * to the unfinished list. Lookups by vid search the unfinished list before the completed one. The
 * listener methods attach one TencentDownloadListener per wrapper and track which lesson ids share
 * it. Every access to a list in this class locks on that list object, so outside code touching the
 * lists should do the same.
 */
package com.dravadex.yunduoketang.service;

import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**    
 * 类名：TencentDownloadController</br>
 */
public class TencentDownloadController {
    public static DaoSession mDaoSession;
    /**
     * Unfinished downloads in insertion order; the position passed to deleteDownloadingInfo
     * indexes this list.
     */
    public static ArrayList<TencetDownloaderWrapper> downloadingList = new ArrayList<TencetDownloaderWrapper>();
    public static ArrayList<TencetDownloaderWrapper> downloadedList = new ArrayList<TencetDownloaderWrapper>();

    /*
     * 初始化下载队列信息
     *
     */
    public static void init(List<DownLoadVideo> list) {


        // Clearing drops every wrapper held before without stopping or deleting its download.
        synchronized (downloadingList) {
            downloadingList.clear();
        }
        synchronized (downloadedList) {
            downloadedList.clear();
        }
        for (DownLoadVideo info : list) {
            // Only Tencent records get a wrapper. Building one starts its download, so an
            // unfinished record is stopped again at once and stays paused until it is resumed.
            if (!VideoStorageTypeEnum.VIDEO_STORAGE_TYPE_TENCENT.getName().equals(info.getStorageType())) continue;
            // The appId argument is the same fixed value used by insertDownloadInfo, and the
            // record's own vid is the file id.
            TencetDownloaderWrapper wrapper = new TencetDownloaderWrapper(info, 1258369536, info.getVid());

            // Only the exact COMPLETED state name counts as finished; any other state, including
            // an error, puts the wrapper in the unfinished list.
            if (info.getState().equals(DownloadState.COMPLETED.getName())) {
                synchronized (downloadedList) {
                    downloadedList.add(wrapper);
                }
            } else {
                synchronized (downloadingList) {
                    downloadingList.add(wrapper);
                }
                wrapper.stopTencentDown();
            }


        }
    }

    /**   
     * 根据vid查询下载器的插装类对象</br>
     * @param vid
     * @return
     */
    public static TencetDownloaderWrapper getDownloaderWrapperByVid(String vid) {
        // Returns null when neither list holds the vid. Matching ignores case, and the unfinished
        // list is searched first, so a vid present in both lists resolves to its unfinished
        // wrapper.
        TencetDownloaderWrapper targetWrapper = null;
        synchronized (downloadingList) {
            for (TencetDownloaderWrapper wrapper : downloadingList) {
                DownLoadVideo info = wrapper.getInfo();
                if (info.getVid().equalsIgnoreCase(vid)) {
                    targetWrapper = wrapper;
                    break;
                }
            }
        }

        if (!CheckUtil.isNotEmpty(targetWrapper)) {
            synchronized (downloadedList) {
                for (TencetDownloaderWrapper wrapper : downloadedList) {
                    DownLoadVideo info = wrapper.getInfo();
                    if (info.getVid().equalsIgnoreCase(vid)) {
                        targetWrapper = wrapper;
                        break;
                    }
                }
            }
        }

        return targetWrapper;
    }

    /**
     * 描述：插入待下载帧并开始下载</br>
     *
     * @param info    下载信息
     * @param videoId 视频id
     * @param title   标题
     */
    public static void insertDownloadInfo(final DownLoadVideo info, String videoId, String title) {
        // Passes definition 0 to the four-argument form.
        insertDownloadInfo(info, videoId, title, 0);
    }

    /**
     * 描述：插入待下载帧并开始下载</br>
     *
     * @param info       下载信息
     * @param videoId    视频id
     * @param title      标题
     * @param definition 码流
     */
    public static void insertDownloadInfo(final DownLoadVideo info, String videoId, String title, int definition) {


        // 添加到下载队列
        final TencetDownloaderWrapper wrapper = new TencetDownloaderWrapper(info, 1258369536, videoId);
        // Unlike init, the new wrapper is not stopped, so its download keeps running after it is
        // added.
        synchronized (downloadingList) {
            downloadingList.add(wrapper);
        }


    }

    /*
     * 删除正在下载队列中的记录
     */
    public static void deleteDownloadingInfo(int position) {
        // An out-of-range position makes ArrayList.remove throw before any download is touched.
        synchronized (downloadingList) {
            TencetDownloaderWrapper wrapper = downloadingList.remove(position);
            wrapper.deleteTencentDown();
        }
    }

    /*
     * 删除正在完成队列中的记录
     */
    public static void deleteDownloadedInfo(int position) {
        synchronized (downloadedList) {
            TencetDownloaderWrapper wrapper = downloadedList.remove(position);
            wrapper.deleteTencentDown();
        }
    }


    /*
     * 删除下载记录
     */
    public static void deleteDownloadInfo(TencetDownloaderWrapper targetWrapper) {
        // Unlike the position-based deletes, this only drops the wrapper from whichever list holds
        // it; its download is not stopped or deleted here.
        if (CheckUtil.isEmpty(targetWrapper)) {
            return;
        }
        synchronized (downloadedList) {
            if (CheckUtil.isNotEmpty(downloadedList) && downloadedList.contains(targetWrapper)) {
                for (Iterator<TencetDownloaderWrapper> iterator = downloadedList.iterator(); iterator.hasNext(); ) {
                    TencetDownloaderWrapper dw = iterator.next();
                    // Comparison is by reference, so only this exact wrapper object is removed,
                    // not another wrapper with the same vid.
                    if (dw == targetWrapper) {
                        iterator.remove();
                    }
                }

            }
        }
        synchronized (downloadingList) {
            if (CheckUtil.isNotEmpty(downloadingList) && downloadingList.contains(targetWrapper)) {
                for (Iterator<TencetDownloaderWrapper> iterator = downloadingList.iterator(); iterator.hasNext(); ) {
                    TencetDownloaderWrapper dw = iterator.next();
                    if (dw == targetWrapper) {
                        iterator.remove();
                    }
                }

            }
        }
    }


    /**
     * 描述：给插装类对象添加监听</br>
     *
     * @return 返回监听器
     */
    public static TencentDownloadListener addTencentDownloadListener(YunduoDownloadService service, long lessonid, String vid) {
        // One listener serves every lesson that uses the same vid: the first call creates it with
        // this lesson id, later calls add their lesson id to it, and the wrapper keeps it.
        TencetDownloaderWrapper targetWrapper = getDownloaderWrapperByVid(vid);
        TencentDownloadListener listener = targetWrapper.getTxDownloadListener();
        if (CheckUtil.isEmpty(listener)) {
            listener = new TencentDownloadListener(service, lessonid, vid);
        } else {
            listener.addLessonid2List(lessonid);
        }
        targetWrapper.setTxDownloadListener(listener);
        return listener;
    }

    /*
     * 移除监听的课程，返回监听器是否仍有监听
     */
    public static boolean clearTencentDownloadListener(long lessionid, String vid) {
        // The listener stays on the wrapper even after its last lesson is removed. The result is
        // true only while at least one lesson id remains, and false when no listener was set.
        TencetDownloaderWrapper targetWrapper = getDownloaderWrapperByVid(vid);
        TencentDownloadListener listener = targetWrapper.getTxDownloadListener();
        boolean isNotEmptyListen = false;
        if (CheckUtil.isNotEmpty(listener)) {
            listener.removeLessonidFromList(lessionid);
            int num = listener.getListenerNum();
            if (num > 0) {
                isNotEmptyListen = true;
            }
        }

        return isNotEmptyListen;
    }


}
