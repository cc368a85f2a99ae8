/*
 * Drives the account screens end to end through StartDriver against a fresh backend in each test:
 * school choice, login, registration with an SMS code, password reset, and the launcher's start
 * screen. Each test starts with Accounts.fresh, then either seeds state with TestSupport.loginAs
 * or walks the screens with step strings passed to Accounts.run. It checks the results in the
 * activity shown, the latest toast, Setting, the DAO tables and the services started. Two tests
 * register the test instance with EventBus; onTokenCame then records in dialogAtToken whether the
 * newest dialog was still showing when a CourseStateChangeEvent arrived.
 */
package com.dravadex.yunduoketang.account;

import static com.dravadex.yunduoketang.account.Accounts.run;
import static com.dravadex.yunduoketang.account.Accounts.session;
import static com.dravadex.yunduoketang.account.Accounts.setting;
import static com.dravadex.yunduoketang.account.Accounts.toast;
import static com.dravadex.yunduoketang.account.Accounts.withSchool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravadex.yunduoketang.StartDriver;
import com.dravadex.yunduoketang.TestSupport;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.activity.ChoseLoginActivity;
import com.dravadex.yunduoketang.view.activity.ShowActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;
import com.dravadex.yunduoketang.view.activity.login.SetPasswordActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Choose a school, log in, register, reset a forgotten password, each from its own screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test gets a new server with seed data and no EventBus
        // subscribers left from earlier tests.
        Accounts.fresh();
    }

    @Test
    public void choosingASchoolStoresItClearsTheOldUserAndOpensHome() throws Exception {
        // Logging in first gives the test a user to clear: choosing a school afterwards must drop
        // the user row and reset the user id to -1.
        TestSupport.loginAs("student", "123456");
        // The bj suffix after /schools/ selects school 12 instead of the company's default school.
        StartDriver app = withSchool("yunduo.test/schools/bj");
        assertEquals(ShowActivity.class, app.current().getClass());
        assertTrue(app.screenText().contains("测试网校"));
        assertEquals(1, setting().getCompanyId());
        assertEquals(12, setting().getSchoolId());
        // The raw preferences are read to check that the domain and the suffix are stored under
        // two separate keys.
        android.content.SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("yunduo_setting", 0);
        assertEquals("yunduo.test bj", sp.getString("schoolUrl", "") + " " + sp.getString("schoolSuffix", ""));
        assertEquals("polyv-user", setting().getBlvsSdkScretStr());
        assertEquals("cc-key", setting().getCCApiKey());
        // Both schools of the company answer are stored, not only the one chosen.
        assertEquals(2, session().getSchoolDao().count());
        assertEquals(0, session().getUserInfoDao().count());
        assertEquals(-1, setting().getUserId());
    }

    /**
     * Set by onTokenCame; it stays false if no CourseStateChangeEvent is delivered to this
     * instance.
     */
    private boolean dialogAtToken;

    @Subscribe
    public void onTokenCame(CourseStateChangeEvent e) {
        // Reads the newest dialog at the moment the event is delivered, so the later assertion
        // tells whether the progress dialog was dismissed before the token arrived or after it.
        dialogAtToken = ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void loggingInStoresTheUserAndTokenAndStartsTheStudyService() throws Exception {
        StartDriver app = run(withSchool("yunduo.test"), "click show_login_btn");
        // The login button starts disabled and is enabled only once both fields hold text.
        assertFalse(app.find("login_enter_btn").isEnabled());
        run(app, "type login_num_edit student", "type login_password_edit 123456");
        assertTrue(app.find("login_enter_btn").isEnabled());
        // Registered after the screens are set up, so the events caught are those of the login
        // itself; Accounts.fresh drops the default EventBus before the next test.
        EventBus.getDefault().register(this);
        run(app, "click login_enter_btn");
        assertTrue("the progress dialog stays up until the token comes", dialogAtToken);
        assertEquals(ShowActivity.class, app.current().getClass());
        assertEquals(101, setting().getUserId());
        assertEquals(201, setting().getStuId());
        assertFalse(setting().getToken().isEmpty());
        assertEquals(1, session().getUserInfoDao().count());
        // getNextStartedService takes the earliest service start not yet read, so the
        // study-progress service must be the first service the app started.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(YunduoSubimtStudyProgresdService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void registeringLogsTheNewUserInWithAWorkingToken() throws Exception {
        StartDriver app = run(withSchool("yunduo.test"), "click show_login_btn", "click toolbar_register",
                "type login_num_edit 13900000002", "click login_validate_get");
        // Asking for an SMS code starts a countdown on the same button, and right after the
        // request it shows the 60-second text.
        assertEquals("60秒后重新发送", ((android.widget.TextView) app.find("login_validate_get")).getText().toString());
        EventBus.getDefault().register(this);
        run(app, "sms login_validate_edit", "type login_username_edit newbie01",
                "type login_password_edit abc123", "click login_enter_btn");
        assertEquals("注册成功", toast());
        assertTrue(dialogAtToken);
        assertEquals(ShowActivity.class, app.current().getClass());
        long userId = setting().getUserId();
        // An id that is positive and differs from the seeded user 101 shows that a new account was
        // created and logged in.
        assertTrue(userId > 0 && userId != 101);
        // the token of company/getUserToken is kept, so the new user's own calls succeed
        run(app, "click show_profile_btn", "click userInfo_nick_layout", "type modify_singleLine_text 新同学",
                "click toolbar_right");
        assertEquals("修改成功", toast());
        assertEquals("新同学", session().getUserInfoDao().loadAll().get(0).getNickName());
    }

    @Test
    public void resettingAForgottenPasswordReplacesIt() throws Exception {
        StartDriver app = run(withSchool("yunduo.test"), "click show_login_btn", "click login_forgot_password_text",
                "type login_num_edit 13800000001", "click login_validate_get");
        // the code is the backend's to check: a wrong one is refused when the new password is sent
        run(app, "type login_validate_edit 0000000", "click login_enter_btn");
        assertEquals(SetPasswordActivity.class, app.current().getClass());
        // A mismatched confirmation is caught on the screen, before the wrong code is ever sent.
        run(app, "type login_password_edit 654321", "type login_confirm_edit 654320", "click login_enter_btn");
        assertEquals("两次密码输入不同", toast());
        run(app, "type login_confirm_edit 654321", "click login_enter_btn");
        // With matching passwords the request goes out, and the backend refuses the wrong code
        // entered earlier.
        assertEquals("验证码错误", toast());
        // back returns to the code screen, where a real code replaces the wrong one; the same new
        // password is then sent again.
        run(app, "back", "sms login_validate_edit", "click login_enter_btn",
                "type login_password_edit 654321", "type login_confirm_edit 654321", "click login_enter_btn");
        assertEquals("重置成功", toast());
        assertEquals(LoginActivity.class, app.current().getClass());
        // The old password now fails: the screen stays on login and no user id is stored.
        run(app, "type login_num_edit student", "type login_password_edit 123456", "click login_enter_btn");
        assertEquals(LoginActivity.class, app.current().getClass());
        assertEquals(-1, setting().getUserId());
        run(app, "type login_password_edit 654321", "click login_enter_btn");
        // Only the new password logs the seeded user 101 in.
        assertEquals(101, setting().getUserId());
    }

    @Test
    public void theLauncherStartsWithTheAppAndTheSchoolScreenReturnsToIt() throws Exception {
        // Starts at the launcher with no school chosen.
        StartDriver app = new StartDriver();
        app.launchLauncher();
        assertTrue(RuntimeEnvironment.getApplication() instanceof YunApplation);
        assertEquals(ChoseLoginActivity.class, app.current().getClass());
        // Leaving the school screen with back returns to the start screen, which still shows its
        // login entry.
        run(app, "click chose_school_btn", "back");
        assertEquals(ChoseLoginActivity.class, app.current().getClass());
        assertNotEquals(null, app.find("chose_login_btn"));
    }
}
