package com.dravadex.yunduoketang.account;

import com.dravadex.yunduoketang.StartDriver;
import com.dravadex.yunduoketang.TestSupport;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.Setting;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Small helpers shared by the account and profile tests. */
final class Accounts {
    private Accounts() {
    }

    /** Starts the backend and drops EventBus subscribers left by earlier tests' activities (the bus is static). */
    static stubs.server.StubServer fresh() {
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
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
