package com.dravadex.yunduoketang.account;

import com.dravadex.yunduoketang.StartDriver;
import com.dravadex.yunduoketang.TestSupport;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.Setting;

import android.app.Activity;


import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/** Small helpers shared by the account and profile tests. */
final class Accounts {
    private Accounts() {
    }

    /**
     * Starts the backend. Statics outlive a test: drops EventBus subscribers left by earlier tests' activities.
     */
    static stubs.server.StubServer fresh() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        return TestSupport.startBackend();
    }

    /** Runs step lines (StartDriver syntax) on the driver and returns it. */
    static StartDriver run(StartDriver app, String... steps) throws Exception {
        for (String step : steps) {
            app.exec(step);
        }
        return app;
    }

    /** Starts the app at the launcher and chooses a school through the school screen. */
    static StartDriver withSchool(String domain) throws Exception {
        StartDriver app = new StartDriver();
        app.launchLauncher();
        return run(app, "click chose_school_btn", "type school_url_edit " + domain, "click search_school_btn");
    }

    /** Clicks a view of an activity built outside the driver, then lets the looper and the network settle. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Setting setting() {
        return Setting.getInstance(RuntimeEnvironment.getApplication());
    }

    static DaoSession session() {
        return YunApplation.getMDaoSession();
    }

    static String screen(StartDriver app) {
        return app.screenText();
    }
}
