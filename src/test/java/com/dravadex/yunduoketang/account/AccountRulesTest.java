/*
 * Checks the rules under the account flows on their own: school address errors and a network
 * failure, choosing the default school, which register fields and login entry a register config
 * shows, the login field controls, the order of the register checks, and server refusal messages.
 * Some tests go through StartDriver against the backend. Others build LoginActivity or
 * RegisterAccountActivity directly with Robolectric and use the helpers config, register, shown,
 * set and enter to feed in a register config, fill fields, click and read view visibility.
 */
package com.dravadex.yunduoketang.account;

import static com.dravadex.yunduoketang.account.Accounts.run;
import static com.dravadex.yunduoketang.account.Accounts.session;
import static com.dravadex.yunduoketang.account.Accounts.setting;
import static com.dravadex.yunduoketang.account.Accounts.toast;
import static com.dravadex.yunduoketang.account.Accounts.withSchool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.StartDriver;
import com.dravadex.yunduoketang.net.response.RegisterConfigResponse;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.view.activity.LoginSchoolActivity;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;
import com.dravadex.yunduoketang.view.activity.login.RegisterAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import stubs.server.StubServer;

/** The rules the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    /**
     * Kept so that a test can stop the backend to cause a network error.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Accounts.fresh();
    }

    /**
     * Builds the config by parsing JSON through JsonUtil, so the keys must match the response
     * class's fields; for example, config(false, true, false) parses
     * {"flag":0,"data":{"closeRegister":false,"mobileRegister":true,"usernameRegister":false}}.
     */
    private static RegisterConfigResponse config(boolean close, boolean mobile, boolean username) {
        return JsonUtil.json2Bean("{\"flag\":0,\"data\":{\"closeRegister\":" + close + ",\"mobileRegister\":" + mobile
                + ",\"usernameRegister\":" + username + "}}", new TypeToken<RegisterConfigResponse>() {
        });
    }

    /**
     * Passes the config as the KEY_REGISTERCONFIG extra; setup runs create, start and resume
     * before the activity is returned.
     */
    private static RegisterAccountActivity register(RegisterConfigResponse config) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterAccountActivity.class);
        intent.putExtra("KEY_REGISTERCONFIG", config);
        return Robolectric.buildActivity(RegisterAccountActivity.class, intent).setup().get();
    }

    /**
     * Returns one character per id, in the given order: V for VISIBLE and - for INVISIBLE or GONE.
     * For example, three visible rows give VVV.
     */
    private static String shown(Activity a, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(a.findViewById(id).getVisibility() == View.VISIBLE ? 'V' : '-');
        }
        return sb.toString();
    }

    private static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void enter(Activity a) {
        // Clicking through Accounts.click also idles, so a network answer and its toast arrive
        // before enter returns.
        Accounts.click(a, R.id.login_enter_btn);
    }

    @Test
    public void schoolInputErrorsKeepTheSchoolScreen() throws Exception {
        StartDriver app = new StartDriver();
        app.launchLauncher();
        // Each toast is checked right after its click, because toast() reads only the latest one.
        run(app, "click chose_school_btn", "click search_school_btn");
        assertEquals("输入为空", toast());
        // A trailing /schools/ with no suffix gets its own message, separate from the empty-field
        // one.
        run(app, "type school_url_edit yunduo.test/schools/", "click search_school_btn");
        assertEquals("请输入分校地址", toast());
        run(app, "type school_url_edit nosuch.test", "click search_school_btn");
        assertEquals("网校不存在", toast());
        // With the server stopped, the next search fails at the connection; the screen shows the
        // network-error toast and stays on the school screen.
        server.stop();
        run(app, "type school_url_edit yunduo.test", "click search_school_btn");
        assertEquals("网络错误", toast());
        assertEquals(LoginSchoolActivity.class, app.current().getClass());
    }

    @Test
    public void domainWithSchemeAndNoSuffixUsesTheDefaultSchool() throws Exception {
        // A scheme in the address is accepted, and with no suffix the company's default school 11
        // is chosen and exactly one company row is stored.
        withSchool("https://yunduo.test");
        assertEquals(11, setting().getSchoolId());
        assertEquals(1, session().getCompanyDao().count());
    }

    @Test
    public void registerConfigPicksTheFieldsAndTheLoginEntry() {
        int[] ids = {R.id.login_num_layout, R.id.login_validate_layout, R.id.login_username_layout};
        // With both modes on, the phone, code and username rows all show; mobile-only hides the
        // username row, and username-only hides the phone and code rows.
        assertEquals("VVV", shown(register(config(false, true, true)), ids));
        assertEquals("VV-", shown(register(config(false, true, false)), ids));
        assertEquals("--V", shown(register(config(false, false, true)), ids));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // closeRegister true hides the register entry, and so does a null config, which the method
        // must accept.
        login.initRegisterConfigResponse(config(true, true, true));
        assertEquals("-", shown(login, R.id.toolbar_register));
        login.initRegisterConfigResponse(config(false, true, true));
        assertEquals("V", shown(login, R.id.toolbar_register));
        login.initRegisterConfigResponse(null);
        assertEquals("-", shown(login, R.id.toolbar_register));
    }

    @Test
    public void loginClearAndShowPasswordControls() {
        // Built directly with no school chosen; the fields are filled without any network call.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        set(a, R.id.login_num_edit, "student");
        set(a, R.id.login_password_edit, "123456");
        // Both the clear control and the show-password control appear once their fields hold text.
        assertEquals("VV", shown(a, R.id.login_num_clear, R.id.login_password_visible));
        Accounts.click(a, R.id.login_password_visible);
        // assertEquals(null, ...) passes only when the transformation is no longer a
        // PasswordTransformationMethod, that is, when the click has made the password readable.
        assertEquals(null, ((TextView) a.findViewById(R.id.login_password_edit)).getTransformationMethod()
                instanceof PasswordTransformationMethod ? "hidden" : null);
        Accounts.click(a, R.id.login_num_clear);
        // Clearing the number empties the field, hides its clear control and disables the enter
        // button, since one field is now empty.
        assertEquals("", ((TextView) a.findViewById(R.id.login_num_edit)).getText().toString());
        assertEquals("-", shown(a, R.id.login_num_clear));
        assertFalse(a.findViewById(R.id.login_enter_btn).isEnabled());
    }

    @Test
    public void registerChecksRunInOrder() {
        RegisterAccountActivity a = register(config(false, true, true));
        // Sets the private mUuid field by reflection before any submit.
        ReflectionHelpers.setField(a, "mUuid", "u-1");
        set(a, R.id.login_num_edit, "123");
        set(a, R.id.login_password_edit, "12345");
        enter(a);
        // Both the number and the password are wrong here, yet the password message comes first,
        // so the password is checked before the phone.
        assertEquals("密码最少为6位数字或英文字母", toast());
        set(a, R.id.login_password_edit, "123456");
        enter(a);
        assertEquals("请输入正确的手机号", toast());
        set(a, R.id.login_num_edit, "13900000003");
        set(a, R.id.login_validate_edit, "");
        // The phone number is now valid, so the empty code is the first check that fails.
        enter(a);
        assertEquals("验证码错误", toast());
        set(a, R.id.login_validate_edit, "1234");
        set(a, R.id.login_username_edit, "1abc");
        enter(a);
        assertEquals("用户名只能以字母、数字、下划线的4~16个字符组成，并以字母开头", toast());
        set(a, R.id.login_username_edit, "abcdefghijklmnopq");
        enter(a);
        assertEquals("用户名只能以字母、数字、下划线的4~16个字符组成，并以字母开头", toast());
        // 16 characters pass the check and reach the backend, which refuses as no school is chosen here.
        set(a, R.id.login_username_edit, "abcdefghijklmnop");
        enter(a);
        assertEquals("网校不存在", toast());
    }

    @Test
    public void takenAccountAndWrongPasswordShowTheServerMessage() throws Exception {
        // Before a school is chosen the login is refused and nothing is stored.
        StartDriver none = new StartDriver();
        none.launchLauncher();
        // chose_login_btn opens the login screen straight from the start screen, with no school
        // stored.
        run(none, "click chose_login_btn", "type login_num_edit student", "type login_password_edit 123456", "click login_enter_btn");
        assertEquals("网校不存在", toast());
        assertEquals(0, session().getUserInfoDao().count());

        StartDriver app = run(withSchool("yunduo.test"), "click show_login_btn",
                "type login_num_edit student", "type login_password_edit wrong1", "click login_enter_btn");
        // A wrong password keeps the login screen, shows the server's message and stores neither a
        // user id nor a user row.
        assertEquals(LoginActivity.class, app.current().getClass());
        assertEquals("账号或密码错误", toast());
        assertEquals(-1, setting().getUserId());
        assertEquals(0, session().getUserInfoDao().count());

        // A username-only config; it runs after a school was chosen above, so the refusal comes
        // from the taken name student, not from a missing school.
        RegisterAccountActivity reg = register(config(false, false, true));
        set(reg, R.id.login_username_edit, "student");
        set(reg, R.id.login_password_edit, "123456");
        enter(reg);
        assertEquals("该账号已被注册", toast());
        assertEquals(-1, setting().getUserId());
    }
}
