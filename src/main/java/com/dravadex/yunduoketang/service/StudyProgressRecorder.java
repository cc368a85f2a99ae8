package com.dravadex.yunduoketang.service;

import android.content.Context;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stores each SubmitStudyEvent as an unsynced SubmitStudyProgressBean row of the current user and
 * starts the upload service while a user is logged in. Registered once for the process.
 */
public class StudyProgressRecorder {
    private static StudyProgressRecorder instance;
    private final Context context;

    private StudyProgressRecorder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void register(Context context) {
        // A new application (as in each test) replaces the recorder of the old one.
        if (instance != null && EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().unregister(instance);
        }
        instance = new StudyProgressRecorder(context);
        EventBus.getDefault().register(instance);
        instance.startUploadIfLoggedIn();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmitStudyEvent(SubmitStudyEvent event) {
        SqlUtil.insertSubmitStudyProgress(YunApplation.getMDaoSession(), Setting.getInstance(context).getUserId(), event);
        startUploadIfLoggedIn();
    }

    private void startUploadIfLoggedIn() {
        if (Setting.getInstance(context).getUserId() > 0) {
            YunduoSubimtStudyProgresdService.startSubimtStudyService(context);
        }
    }
}
