/*
 * Keeps one download record per lesson id in a shared static map, mirrored in the DAO, and sends
 * add, delete, start and pause requests to the BLVS, Tencent or CC downloader according to each
 * record's storage type. getInstance builds the singleton once and runs initDownloadConfig, which
 * reloads the current user's and company's records and starts a 200 ms timer that drives
 * DownloadController.update. Every state change goes through changeVideoState, which stores the
 * new state and posts a DownloadStateEvent on the default EventBus; adds and deletes also post
 * BaseEvent(1000). To start a download, the code sets WAITING and then calls addDownloadListener,
 * which attaches a progress listener and starts the back end. To pause, it sets PAUSEING and then
 * calls clearDownloadListener. Almost every member is static and guards the map by synchronizing
 * on it.
 */
package com.dravadex.yunduoketang.service;

import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.download.OnProcessDefinitionListener;
import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.easefun.polyvsdk.BitRateEnum;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.activity.cc.ConfigUtil;
import com.dravadex.yunduoketang.view.activity.cc.DataSet;
import com.dravadex.yunduoketang.view.activity.cc.MediaUtil;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloadController;
import com.dravadex.yunduoketang.view.activity.cc.downloadutil.DownloaderWrapper;
import com.dravadex.yunduoketang.view.event.BaseEvent;
import com.dravadex.yunduoketang.view.event.DownloadStateEvent;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class YunduoDownloadService {
    String TAG = getClass().getSimpleName();
    /**
     * Key is the lesson id, so a lesson holds at most one record. initDownloadConfig swaps in a
     * new map object, so a reference obtained earlier through getVideoMap keeps pointing at the
     * old map.
     */
    private static Map<Long, DownLoadVideo> videoMap = new HashMap<>();//保存下载的视频
    /**
     * Stays null until getInstance first runs initDownloadConfig.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;//博视保视频的工具对象
    private static YunduoDownloadService instance;//YunduoDownloadService实例

    /**
     * Returns the live map, not a copy. A caller that iterates it should synchronize on it, as the
     * methods below do.
     */
    public static Map<Long, DownLoadVideo> getVideoMap() {
        return videoMap;
    }

    public static PolyvDownloadSQLiteHelper getDownloadSQLiteHelper() {
        return downloadSQLiteHelper;
    }

    /**
     * Each call returns the process-wide default bus, so only subscribers registered on
     * EventBus.getDefault() receive the events posted here.
     */
    public static EventBus getEventBus() {
            return EventBus.getDefault();
    }

    /**
     * Pauses every wrapper in DownloadController.downloadingList, which covers only CC downloads.
     * It leaves the stored states and the map unchanged.
     */
    public static void pauseAllDownloader(){
        for(DownloaderWrapper w : DownloadController.downloadingList){
            w.pause();
        }
    }

    /**
     * Not synchronized. The first call that finds no instance creates it and loads the
     * configuration, and later calls return that same object.
     */
    public static YunduoDownloadService getInstance() {
        if (CheckUtil.isEmpty(instance)) {
            instance = new YunduoDownloadService();
            initDownloadConfig();
        }
        return instance;
    }


    public static DaoSession getMDaoSession() {
        return YunApplation.getMDaoSession();
    }


    //修改状态
    public static void changeVideoState(long lessonid,String vid, DownloadState state) {
        // Only a lesson already in the map is affected. An unknown lesson id changes nothing and
        // posts no event.
        synchronized (videoMap) {
            DownLoadVideo dv = videoMap.get(lessonid);
            if (CheckUtil.isNotEmpty(dv)) {
                // State names are compared without regard to case. The DAO write is skipped when
                // the state is unchanged.
                if (!dv.getState().equalsIgnoreCase(state.getName())) {
                    dv.setState(state.getName());
                    SqlUtil.updateDownLoadVideoState(getMDaoSession(), lessonid,vid, state.getName());
                }
                videoMap.put(lessonid, dv);
                // Posted even when the state was already the requested one, so listeners are
                // notified again on every call.
                getEventBus().post(new DownloadStateEvent(lessonid,vid, state));
            }
        }
    }

    /**
     * A lesson that is not in the map reports NORMAL.
     */
    public static DownloadState getVideoState(long lessonid){
        synchronized (videoMap){
            DownLoadVideo dv = videoMap.get(lessonid);
            if(CheckUtil.isNotEmpty(dv)){
                return DownloadState.getTypeEnumByName(dv.getState());
            }
        }
        return DownloadState.NORMAL;
    }
    //是否已经包含该视频
    private static boolean isContain(long lessonid) {
        // getDownLoadVideoFromMap takes the same lock again. Java monitors are reentrant, so this
        // nesting cannot block.
        synchronized (videoMap) {
            DownLoadVideo dv = getDownLoadVideoFromMap(lessonid);
            return CheckUtil.isNotEmpty(dv);
        }
    }


    //吧一个DownLoadVideo类数据，加入到map里
    private void addDownLoadVideoToMap(DownLoadVideo dv) {
        // The map entry and the DAO row are written in one locked step.
        synchronized (videoMap) {
            videoMap.put(dv.getLessonId(), dv);
            getMDaoSession().getDownLoadVideoDao().insertOrReplace(dv);
        }
    }

    private static void initDownloadConfig() {
        // Records are queried outside the lock, filtered by the user id and company id currently
        // held in Setting.
        List<DownLoadVideo> dvlist = SqlUtil.getDownLoadVideoListWithUserAndCompany(getMDaoSession(),
                Setting.getInstance(YunApplation.context).getUserId(),
                Setting.getInstance(YunApplation.context).getCompanyId());
        synchronized (videoMap) {
            //更新状态
            stopAllDownLoadVideo();
            // Threads that synchronize after this line lock the new map object, not the one whose
            // monitor is held here.
            videoMap = new HashMap<>();
            if (CheckUtil.isNotEmpty(dvlist)) {
                for (DownLoadVideo dv : dvlist) {
                    videoMap.put(dv.getLessonId(), dv);
                }
            }
        }
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(YunApplation.context);
        // Sets the Polyv download queue count to 3.
        PolyvDownloaderManager.setDownloadQueueCount(3);
        // The Tencent controller receives the same list that was loaded from the DAO, which may be
        // empty.
        TencentDownloadController.init(dvlist);
        TencentDownloadController.mDaoSession = getMDaoSession();
        DataSet.init(YunApplation.context);
        DownloadController.init();
        // Stops the timer from any earlier initialisation so that two timers never poll together.
        // A cancelled Timer cannot be scheduled again, so a fresh one is created.
        timer.cancel();
        timer = new Timer();
        // After a 200 ms delay, then every 200 ms, DownloadController.update runs on the timer's
        // own background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                DownloadController.update();
            }
        }, 200, 200);

    }

    /**
     * Returns null when the lesson is not in the map.
     */
    public static DownLoadVideo getDownLoadVideoFromMap(long lessonId) {
        synchronized (videoMap) {
            return videoMap.get(lessonId);
        }
    }

    /**
     * CC definition key. It serves as the bitrate until the real definition list arrives, and as
     * the only key when the definition lookup fails or returns nothing.
     */
    private static final int CC_DEFAULT_DEFINITION = 10;

    //腾讯云点播的appId
    private static final int TENCENT_APP_ID = 0;

    /**
     * Shared by all callers and replaced on every initDownloadConfig.
     */
    static Timer timer = new Timer();

    //添加一组下载视频
    public void addDownLoadVideoList(List<DownLoadVideo> vcbList) {
        // A null or empty list is ignored. Otherwise each item goes through addDownLoadVideo in
        // list order.
        if (CheckUtil.isNotEmpty(vcbList)) {
            for (DownLoadVideo lv : vcbList) {
                addDownLoadVideo(lv);
            }
        }
    }

    
    //添加下载
    public void addDownLoadVideo(DownLoadVideo lv) {
        if (CheckUtil.isEmpty(lv)) return;
        VideoStorageTypeEnum vte = VideoStorageTypeEnum.getTypeEnumByName(lv.getStorageType());
        // For a lesson already in the map, the three storage types behave the same. A PAUSEING,
        // ERROR or NORMAL record is set to WAITING and restarted, while COMPLETED, WAITING and
        // DOWNLOGING records are left alone. For a new lesson, the branch below creates a fresh
        // download for the matching back end.
        if (isContain(lv.getLessonId())) {
            switch (vte) {
                case VIDEO_STORAGE_TYPE_BLVS://博视保视频
                    // Uses the stored record, so for a known lesson the fields of the passed
                    // object are ignored.
                    DownLoadVideo dv = getDownLoadVideoFromMap(lv.getLessonId());
                    DownloadState downloadState = DownloadState.getTypeEnumByName(dv.getState());
                    if (downloadState != DownloadState.COMPLETED
                            && downloadState != DownloadState.WAITING
                            && downloadState != DownloadState.DOWNLOGING) {
                        changeVideoState(dv.getLessonId(),dv.getVid(), DownloadState.WAITING);
                        addDownloadListener(dv);
                    }
                    break;
                case VIDEO_STORAGE_TYPE_TENCENT:
                    dv = getDownLoadVideoFromMap(lv.getLessonId());
                    downloadState = DownloadState.getTypeEnumByName(dv.getState());
                    if (downloadState != DownloadState.COMPLETED
                            && downloadState != DownloadState.WAITING
                            && downloadState != DownloadState.DOWNLOGING) {
                        changeVideoState(dv.getLessonId(),dv.getVid(), DownloadState.WAITING);
                        addDownloadListener(dv);
                    }
                    break;
                case VIDEO_STORAGE_TYPE_CC:
                    dv = getDownLoadVideoFromMap(lv.getLessonId());
                    downloadState = DownloadState.getTypeEnumByName(dv.getState());
                    if (downloadState != DownloadState.COMPLETED
                            && downloadState != DownloadState.WAITING
                            && downloadState != DownloadState.DOWNLOGING) {
                        changeVideoState(dv.getLessonId(),dv.getVid(), DownloadState.WAITING);
                        addDownloadListener(dv);
                    }
                    break;
            }
        } else {
            switch (vte) {
                case VIDEO_STORAGE_TYPE_BLVS://博视保视频
                    downLoadBLBSVideo(lv);
                    break;
                case VIDEO_STORAGE_TYPE_TENCENT:
                    downLoadTXVideo(lv);
                    break;
                case VIDEO_STORAGE_TYPE_CC:
                    downLoadCCVideo(lv);
                    break;
            }
        }
    }

    public void deleteDownLoadVideoList(List<DownLoadVideo> vcbList) {
        if (CheckUtil.isNotEmpty(vcbList)) {
            for (DownLoadVideo lv : vcbList) {
                deleteDownLoadVideo(lv);
            }
        }
    }

    //删除下载
    public void deleteDownLoadVideo(DownLoadVideo lv) {
        if (CheckUtil.isEmpty(lv)) return;
        // The check, listener removal, deletion and map removal all happen under one lock, so no
        // other locked caller can see the lesson half removed.
        synchronized (videoMap) {
            if (isContain(lv.getLessonId())) {
                // The single record is wrapped in a list because SqlUtil.delecteDownLoadVideo
                // takes a list, together with the Polyv helper and the user and company ids.
                List<DownLoadVideo> vcbList = new ArrayList<>();
                vcbList.add(lv);
                DownLoadVideo dv = getDownLoadVideoFromMap(lv.getLessonId());
                // Must run before the map removal below, because clearDownloadListener looks the
                // record up in the map again.
                clearDownloadListener(dv);
                SqlUtil.delecteDownLoadVideo(downloadSQLiteHelper, getMDaoSession(), vcbList,
                        Setting.getInstance(YunApplation.context).getUserId(),
                        Setting.getInstance(YunApplation.context).getCompanyId());
                videoMap.remove(lv.getLessonId());
                // The same code that every new download posts, so list views refresh on deletion
                // too.
                getEventBus().post(new BaseEvent(1000));
            }
        }
    }

    //开始所有的下载
    public void startAllDownLoadVideo() {
        // Only ERROR and PAUSEING records are resumed. NORMAL, WAITING, DOWNLOGING and COMPLETED
        // records are untouched.
        synchronized (videoMap) {
            // changeVideoState puts an existing key back into the map. That is not a structural
            // change to a HashMap, so this iteration can continue.
            for (Map.Entry<Long, DownLoadVideo> entry : videoMap.entrySet()) {
                DownLoadVideo dv = entry.getValue();
                DownloadState ds = DownloadState.getTypeEnumByName(dv.getState());
                if (ds == DownloadState.ERROR || ds == DownloadState.PAUSEING) {
                    changeVideoState(dv.getLessonId(),dv.getVid(), DownloadState.WAITING);
                    addDownloadListener(dv);
                }
            }
        }
    }

    //停止所有的下载
    public static void stopAllDownLoadVideo() {
        // Static so that initDownloadConfig can call it before any instance exists.
        synchronized (videoMap) {
            for (Map.Entry<Long, DownLoadVideo> entry : videoMap.entrySet()) {
                // An exception from one record is caught and ignored, and the loop moves on to the
                // next entry.
                try {
                    DownLoadVideo dv = entry.getValue();
                    DownloadState ds = DownloadState.getTypeEnumByName(dv.getState());
                    // Every state except COMPLETED ends as PAUSEING, including NORMAL and ERROR.
                    if (ds != DownloadState.COMPLETED) {
                        // The listener is detached before the state changes, the reverse of the
                        // order used by the toggle methods.
                        clearDownloadListener(dv);
                        changeVideoState(dv.getLessonId(),dv.getVid(), DownloadState.PAUSEING);
                    }
                } catch (Exception e) {
                }
            }
        }
    }


    //开始或停止下载
    public void startOrPauseDownload(DownLoadVideo lv) {
        if (CheckUtil.isEmpty(lv)) return;
        VideoStorageTypeEnum vte = VideoStorageTypeEnum.getTypeEnumByName(lv.getStorageType());
        // Chooses the toggle for the record's storage type. Each toggle creates a new download
        // when the lesson is not in the map yet.
        switch (vte) {
            case VIDEO_STORAGE_TYPE_BLVS://博视保视频
                startOrPauseBLVSDownload(lv);
                break;
            case VIDEO_STORAGE_TYPE_TENCENT:
                startOrPauseTXDownload(lv);
                break;
            case VIDEO_STORAGE_TYPE_CC:
                startOrPauseCCDownload(lv);
                break;
        }
    }


    //开始或暂停cc视频的下载
    public void startOrPauseCCDownload(DownLoadVideo lv) {
        if (CheckUtil.isEmpty(lv)) return;
        // Toggle rules: WAITING or DOWNLOGING becomes PAUSEING and the listener is cleared.
        // PAUSEING or ERROR becomes WAITING and the listener is added. COMPLETED and NORMAL match
        // no case and stay as they are.
        if (!isContain(lv.getLessonId())) {
            downLoadCCVideo(lv);
        } else {
            DownLoadVideo dv = getDownLoadVideoFromMap(lv.getLessonId());
            DownloadState state = getVideoState(dv.getLessonId());
            switch (state) {
                case WAITING:
                case DOWNLOGING:
                    // The state is set before the listener is cleared, so an asynchronous callback
                    // that checks for WAITING, such as downloadCC, already sees PAUSEING and does
                    // not start.
                    changeVideoState(dv.getLessonId(),dv.getVid(), DownloadState.PAUSEING);
                    clearDownloadListener(dv);
                    break;
                case PAUSEING:
                case ERROR:
                    // WAITING must be set before addDownloadListener, because the CC path may
                    // reach downloadCC, which starts nothing unless the state is WAITING.
                    changeVideoState(dv.getLessonId(),dv.getVid(), DownloadState.WAITING);
                    addDownloadListener(dv);
                    break;
            }
        }
    }


    //开始或暂停腾讯视频的下载
    public void startOrPauseTXDownload(DownLoadVideo lv) {
        if (CheckUtil.isEmpty(lv)) return;
        // Same transitions and ordering as the CC toggle. Only the fresh-download branch differs.
        if (!isContain(lv.getLessonId())) {
            downLoadTXVideo(lv);
        } else {
            DownLoadVideo dv = getDownLoadVideoFromMap(lv.getLessonId());
            DownloadState state = getVideoState(dv.getLessonId());
            switch (state) {
                case WAITING:
                case DOWNLOGING:
                    changeVideoState(dv.getLessonId(),dv.getVid(), DownloadState.PAUSEING);
                    clearDownloadListener(dv);
                    break;
                case PAUSEING:
                case ERROR:
                    changeVideoState(dv.getLessonId(),dv.getVid(), DownloadState.WAITING);
                    addDownloadListener(dv);
                    break;
            }
        }
    }

    //开始或暂停博视保视频的下载
    public void startOrPauseBLVSDownload(DownLoadVideo lv) {
        if (CheckUtil.isEmpty(lv)) return;
        // Same transitions as the other toggles. A new lesson goes to downLoadBLBSVideo, which
        // also sets WAITING before loading the video info.
        if (!isContain(lv.getLessonId())) {
            downLoadBLBSVideo(lv);
        } else {
            DownLoadVideo dv = getDownLoadVideoFromMap(lv.getLessonId());
            DownloadState state = getVideoState(dv.getLessonId());
            switch (state) {
                case WAITING:
                case DOWNLOGING:
                    changeVideoState(dv.getLessonId(),dv.getVid(), DownloadState.PAUSEING);
                    clearDownloadListener(dv);
                    break;
                case PAUSEING:
                case ERROR:
                    changeVideoState(dv.getLessonId(),dv.getVid(), DownloadState.WAITING);
                    addDownloadListener(dv);
                    break;
            }
        }
    }


    //cc的下载方法
    private void downLoadCCVideo(final DownLoadVideo lv) {
        if (CheckUtil.isEmpty(lv)) return;
        // An existing CC wrapper for this vid decides the initial definition and state. Without
        // one, the record starts as WAITING at the default definition.
        DownloaderWrapper dw = DownloadController.getDownloaderWrapperByVid(lv.getVid());
        int ccState;
        DownloadState ds = DownloadState.WAITING;
        lv.setBitrate(CC_DEFAULT_DEFINITION);
        if (CheckUtil.isNotEmpty(dw)) {
            int definition = dw.getDownloadInfo().getDefinition();
            lv.setBitrate(definition);
            ccState = dw.getDownloadInfo().getStatus();
            switch (ccState) {
                // CC status DOWNLOAD maps to DOWNLOGING and FINISH to COMPLETED. Any other status
                // leaves the video WAITING.
                case Downloader.DOWNLOAD:
                    ds = DownloadState.DOWNLOGING;
                    break;
                case Downloader.FINISH:
                    ds = DownloadState.COMPLETED;
                    break;
            }
        }
        // The creation time is reset on every add, including re-adds of an existing CC wrapper.
        lv.setCreatedate(DateUtil.getTimeMillis());
        lv.setState(ds.getName());
        lv.setCompanyId(Setting.getInstance(YunApplation.context).getCompanyId());
        lv.setUserId(Setting.getInstance(YunApplation.context).getUserId());
        addDownLoadVideoToMap(lv);
        getEventBus().post(new BaseEvent(1000));
        getEventBus().post(new DownloadStateEvent(lv.getLessonId(),lv.getVid(), ds));
        // ds cannot be COMPLETED without a wrapper, so this starts only an existing, unfinished CC
        // download. Otherwise the start is left to the definition query below.
        if (CheckUtil.isNotEmpty(dw) && ds != DownloadState.COMPLETED) {
            addDownloadListener(lv);
        }
        // Runs in every case. downloadCC then does nothing unless the state is WAITING. For
        // example, a wrapper in Downloader.DOWNLOAD gives DOWNLOGING, so the query's result is
        // ignored.
        queryCCDefinition(lv);
    }

    /**
     * Creates a Downloader only to fetch the definitions for the vid. Both callbacks pass a map to
     * downloadCC, falling back to the default key alone on an error or an empty result.
     */
    private void queryCCDefinition(final DownLoadVideo lv) {
        Downloader downloader = new Downloader(lv.getVid(), ConfigUtil.USERID, ConfigUtil.API_KEY);
        downloader.setOnProcessDefinitionListener(new OnProcessDefinitionListener() {
            public void onProcessException(DreamwinException ex) {
                HashMap<Integer, String> hashMap = new HashMap<Integer, String>();
                hashMap.put(CC_DEFAULT_DEFINITION, "清晰");
                downloadCC(lv, hashMap);
            }

            public void onProcessDefinition(HashMap<Integer, String> hashMap) {
                if (CheckUtil.isEmpty(hashMap)) {
                    hashMap = new HashMap<>();
                    hashMap.put(CC_DEFAULT_DEFINITION, "清晰");
                }
                downloadCC(lv, hashMap);
            }

        });
        // Starts the lookup. Its outcome arrives in one of the two callbacks set above.
        downloader.getDefinitionMap();
    }

    /**
     * Picks the smallest definition key, stores it as the record's bitrate, and either registers a
     * new CC download or reuses the existing wrapper. Both branches end in addDownloadListener.
     */
    private void downloadCC(DownLoadVideo lv, HashMap<Integer, String> hashMap) {
        // Paused or deleted while the definitions were loading: nothing starts.
        if (CheckUtil.isEmpty(hashMap) || getVideoState(lv.getLessonId()) != DownloadState.WAITING) return;
        List<Integer> keyList = new ArrayList<>();
        for (Integer key : hashMap.keySet()) {
            keyList.add(key);
        }
        // Sorts ascending, so index 0 is the smallest key. For example, keys {20, 10, 30} sort to
        // [10, 20, 30], and 10 is chosen.
        Collections.sort(keyList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1 - o2;
            }
        });
        int definition = keyList.get(0);
        lv.setBitrate(definition);
        // Callers pass the object held in the map, so the new bitrate is visible there and in the
        // stored row.
        getMDaoSession().getDownLoadVideoDao().insertOrReplace(lv);
        DownloaderWrapper dw = DownloadController.getDownloaderWrapperByVid(lv.getVid());
        // With no wrapper yet, any existing file at the path that MediaUtil.createFile gives for
        // this vid is deleted. The vid serves as the title, and the download is registered with
        // the chosen definition.
        if (CheckUtil.isEmpty(dw)) {
            String title = lv.getVid();
            File file = MediaUtil.createFile(title);
            if (CheckUtil.isNotEmpty(file) && file.exists()) {
                file.delete();
            }
            DownloadController.insertDownloadInfo(lv.getVid(), title, definition);
            addDownloadListener(lv);
        } else {
            addDownloadListener(lv);
        }
    }

    //腾讯视频下载
    private void downLoadTXVideo(DownLoadVideo lv) {
        if (CheckUtil.isEmpty(lv)) return;
        DownloadState ds = DownloadState.WAITING;
        // Fixed bitrate value given to every Tencent record.
        lv.setBitrate(3);
        lv.setCreatedate(DateUtil.getTimeMillis());
        lv.setState(ds.getName());
        lv.setCompanyId(Setting.getInstance(YunApplation.context).getCompanyId());
        lv.setUserId(Setting.getInstance(YunApplation.context).getUserId());
        getMDaoSession().getDownLoadVideoDao().insertOrReplace(lv);
        addDownLoadVideoToMap(lv);
        getEventBus().post(new BaseEvent(1000));
        getEventBus().post(new DownloadStateEvent(lv.getLessonId(),lv.getVid(), ds));
        // The download is registered with the Tencent controller first, then its wrapper is looked
        // up by vid.
        TencentDownloadController.insertDownloadInfo(lv, lv.getVid(), lv.getVideoName());
        TencetDownloaderWrapper dw = TencentDownloadController.getDownloaderWrapperByVid(lv.getVid());
        // ds is always WAITING here, so only the presence of a registered wrapper decides the
        // branch.
        if (CheckUtil.isNotEmpty(dw) && ds != DownloadState.COMPLETED) {
            addDownloadListener(lv);
        } else {
            // Without a registered wrapper, a standalone wrapper starts, and no listener is added
            // through the controller.
            TencetDownloaderWrapper wrapper = new TencetDownloaderWrapper(lv, TENCENT_APP_ID, lv.getVid());
            wrapper.startTencentDownByData();
        }
    }

    //博视保的视频下载
    private void downLoadBLBSVideo(DownLoadVideo lv) {
        if (CheckUtil.isEmpty(lv)) return;
        DownloadState ds = DownloadState.WAITING;
        // A placeholder bitrate until loadBlvsVideo derives one from the loaded video info.
        lv.setBitrate(BitRateEnum.liuChang.getNum());
        lv.setCreatedate(DateUtil.getTimeMillis());
        lv.setState(ds.getName());
        lv.setCompanyId(Setting.getInstance(YunApplation.context).getCompanyId());
        lv.setUserId(Setting.getInstance(YunApplation.context).getUserId());
        getMDaoSession().getDownLoadVideoDao().insertOrReplace(lv);
        addDownLoadVideoToMap(lv);
        getEventBus().post(new BaseEvent(1000));
        getEventBus().post(new DownloadStateEvent(lv.getLessonId(),lv.getVid(), ds));
        // The actual start happens in the callback once the video info has loaded.
        loadBlvsVideo(lv);
    }

    /**
     * Loads the video info, records Polyv download info for the vid if it is not already stored,
     * and stores the derived bitrate. The download starts only if the lesson is still in the map
     * and still WAITING.
     */
    private void loadBlvsVideo(final DownLoadVideo lv) {
        Video.loadVideo(lv.getVid(), new Video.OnVideoLoaded() {
            @Override
            public void onloaded(Video v) {
                // With no video info (an id the backend does not have) the record ends in ERROR.
                if (v == null) {
                    changeVideoState(lv.getLessonId(), lv.getVid(), DownloadState.ERROR);
                    return;
                }
                int bitrate = BitRateEnum.liuChang.getNum();
                // The bitrate is the number of definition names for v.getDfNum(). For example,
                // three names give bitrate 3. An empty result keeps the liuChang value.
                String[] items = BitRateEnum.getBitRateNameArray(v.getDfNum());
                if (CheckUtil.isNotEmpty(items)) {
                    bitrate = items.length;
                }
                PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(lv.getVid(), v.getDuration(),
                        v.getFileSizeMatchVideoType(bitrate), bitrate,
                        lv.getVideoName());
                // The helper is null until initDownloadConfig has run, and the info is inserted
                // only once per download.
                if (null != downloadSQLiteHelper && !downloadSQLiteHelper.isAdd(downloadInfo)) {
                    downloadSQLiteHelper.insert(downloadInfo);
                }
                lv.setBitrate(bitrate);
                // Deleted while the info was loading: not stored again. Paused meanwhile: not started.
                // Under the map's lock, so a pause (state first, then stop) can't fall between check and start.
                synchronized (videoMap) {
                    if (!isContain(lv.getLessonId())) return;
                    // Stores the record again so the derived bitrate reaches the map and the DAO.
                    addDownLoadVideoToMap(lv);
                    if (getVideoState(lv.getLessonId()) == DownloadState.WAITING) addDownloadListener(lv);
                }
            }
        });

    }


    //添加下载进度监听器
    private void addDownloadListener(DownLoadVideo lv1) {
        if (CheckUtil.isEmpty(lv1)) return;
        // Works on the map's own record, so the stored storage type and bitrate are used rather
        // than the caller's copy. A lesson missing from the map gives null here.
        DownLoadVideo lv = getDownLoadVideoFromMap(lv1.getLessonId());
        VideoStorageTypeEnum vte = VideoStorageTypeEnum.getTypeEnumByName(lv.getStorageType());
        switch (vte) {
            case VIDEO_STORAGE_TYPE_BLVS://博视保视频
                // Polyv info exists only after loadBlvsVideo has stored it. Without it, the video
                // is loaded first, and loadBlvsVideo calls back into this method.
                PolyvDownloadInfo pd = downloadSQLiteHelper.getDownloadFileByVid(lv.getVid());
                if (CheckUtil.isEmpty(pd)) {
                    loadBlvsVideo(lv);
                }else{
                    // The downloader is looked up by vid and bitrate. clearDownloadListener uses
                    // the same pair, so the record's bitrate must stay the one used at start.
                    PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(lv.getVid(), lv.getBitrate());
                    PolyvDownloadListener downloadListener = PolyvDownloadController.addPolyvDownloadListener(this,lv.getLessonId(), lv.getVid());
                    polyvDownloader.setPolyvDownloadProressListener(downloadListener);
                    polyvDownloader.start();
                }
                break;
            case VIDEO_STORAGE_TYPE_TENCENT:
                TencetDownloaderWrapper targetWrapper = TencentDownloadController.getDownloaderWrapperByVid(lv.getVid());
                if (CheckUtil.isEmpty(targetWrapper)) {
                    // Shows a toast and then runs a full Tencent add, which stores the record as
                    // WAITING again and registers it.
                    ToastUtil.showStringToast(YunApplation.context, "TencetDownloaderWrapper=null");
                    downLoadTXVideo(lv);
                } else {
                    TencentDownloadController.addTencentDownloadListener(this, lv.getLessonId(), lv.getVid());
                    targetWrapper.startTencentDownByData();
                }
                break;
            case VIDEO_STORAGE_TYPE_CC:
                DownloaderWrapper target = DownloadController.getDownloaderWrapperByVid(lv.getVid());
                if (CheckUtil.isEmpty(target)) {
                    // With no CC wrapper, the definition query runs and ends in downloadCC, which
                    // registers the download.
                    queryCCDefinition(lv);
                } else {
                    DownloadController.addCCDownloadListener(this, lv.getLessonId(), lv.getVid());
                    if (CheckUtil.isNotEmpty(target)) {
                        target.start();
                    }
                }
                break;
        }
    }


    //取消下载进度监听器
    private static void clearDownloadListener(DownLoadVideo lv1) {
        // Static so that the static stopAllDownLoadVideo can use it. Like addDownloadListener, it
        // reads the map's record for the lesson.
        if (CheckUtil.isEmpty(lv1)) return;
        DownLoadVideo lv = getDownLoadVideoFromMap(lv1.getLessonId());
        VideoStorageTypeEnum vte = VideoStorageTypeEnum.getTypeEnumByName(lv.getStorageType());
        switch (vte) {
            case VIDEO_STORAGE_TYPE_BLVS://博视保视频
                // Only when clearPolyvDownloadListener returns false is the Polyv downloader
                // detached and stopped. A true result leaves it running.
                boolean isNotEmptyListen = PolyvDownloadController.clearPolyvDownloadListener(lv.getLessonId(), lv.getVid());
                if (!isNotEmptyListen) {
                    PolyvDownloadInfo pd = downloadSQLiteHelper.getDownloadFileByVid(lv.getVid());
                    if (CheckUtil.isNotEmpty(pd)) {
                        PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(lv.getVid(), lv.getBitrate());
                        polyvDownloader.setPolyvDownloadProressListener(null);
                        polyvDownloader.stop();
                    }
                }
                break;
            case VIDEO_STORAGE_TYPE_TENCENT:
                // Only a false result from the controller makes the Tencent wrapper stop.
                isNotEmptyListen = TencentDownloadController.clearTencentDownloadListener(lv.getLessonId(), lv.getVid());
                if (!isNotEmptyListen) {
                    TencetDownloaderWrapper targetWrapper = TencentDownloadController.getDownloaderWrapperByVid(lv.getVid());
                    targetWrapper.stopTencentDown();
                }
                break;
            case VIDEO_STORAGE_TYPE_CC:
                isNotEmptyListen = DownloadController.clearCCDownloadListener(lv.getLessonId(), lv.getVid());
                if (!isNotEmptyListen) {
                    // A CC download is paused rather than removed, so a later addDownloadListener
                    // can find the same wrapper by vid and start it again.
                    DownloaderWrapper targetWrapper = DownloadController.getDownloaderWrapperByVid(lv.getVid());
                    if (CheckUtil.isNotEmpty(targetWrapper)) {
                        targetWrapper.pause();
                    }
                }
                break;
        }
    }

}
