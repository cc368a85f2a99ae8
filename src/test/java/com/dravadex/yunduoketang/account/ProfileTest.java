/*
 * Tests the profile screen and its editors. Each test logs the seeded student in over HTTP, then
 * opens ModifyUserInfoActivity through StartDriver. Edits go through editor screens that return to
 * the profile; the stored UserInfo row, the screen text and a second loginAs show whether both the
 * app and the backend kept a change. The editor rules are checked on editors built directly by the
 * editor helper with title and data extras, away from the profile screen.
 */
package com.dravadex.yunduoketang.account;

import static com.dravadex.yunduoketang.account.Accounts.run;
import static com.dravadex.yunduoketang.account.Accounts.session;
import static com.dravadex.yunduoketang.account.Accounts.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.StartDriver;
import com.dravadex.yunduoketang.TestSupport;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.util.MD5;
import com.dravadex.yunduoketang.view.activity.ModifyUserInfoActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifyAdrrActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifySignActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifySingleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


/** View and edit one's own information, change the password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Opened on the profile screen in setUp and shared by the steps of one test.
     */
    private StartDriver app;

    @Before
    public void setUp() throws Exception {
        // The backend must be fresh before the login, and the login must finish before the profile
        // screen starts, so that the screen reads the stored user.
        Accounts.fresh();
        TestSupport.loginAs("student", "123456");
        app = new StartDriver();
        app.exec("start ModifyUserInfoActivity");
    }

    /**
     * loginAs leaves exactly one UserInfo row, so row 0 is the logged-in user; loadAll reads the
     * table again on each call.
     */
    private static UserInfo stored() {
        return session().getUserInfoDao().loadAll().get(0);
    }

    @Test
    public void editingAFieldUpdatesScreenStoreAndBackend() throws Exception {
        String screen = app.screenText();
        // The seeded nickname, signature and address; on screen the address parts are separated by
        // spaces.
        assertTrue(screen, screen.contains("小云") && screen.contains("好好学习") && screen.contains("北京 北京 海淀区"));
        run(app, "click userInfo_nick_layout");
        assertTrue(app.screenText().contains("修改昵称"));
        run(app, "type modify_singleLine_text 小云同学", "click toolbar_right");
        assertEquals(ModifyUserInfoActivity.class, app.current().getClass());
        assertTrue(app.screenText().contains("小云同学"));
        assertEquals("小云同学", stored().getNickName());
        run(app, "click userInfo_address_layout", "type modify_province_text 上海", "type modify_city_text 上海",
                "type modify_detail_text 浦东新区", "click toolbar_right");
        // The address is stored as province, city and detail joined by semicolons, while the
        // screen joins them with spaces.
        assertEquals("上海;上海;浦东新区", stored().getAddress());
        run(app, "click userInfo_other_layout", "type modify_type_text 身份证", "type modify_number_text 110101", "click toolbar_right");
        // A fresh login replaces the stored row with the backend's copy, so matching values prove
        // that the backend saved the edits, not only the local table.
        TestSupport.loginAs("student", "123456");
        assertEquals("小云同学", stored().getNickName());
        assertEquals("上海;上海;浦东新区", stored().getAddress());
        // 证件信息 comes back with the login answer and opens in its editor.
        run(app, "start ModifyUserInfoActivity", "click userInfo_other_layout");
        // The type and the number show on two lines of the editor.
        assertTrue(app.screenText().contains("身份证\n110101"));
    }

    @Test
    public void cancelledEditorChangesNothing() throws Exception {
        // back leaves the sign editor without pressing toolbar_right, so no change is saved.
        run(app, "click userInfo_sign_layout", "type modify_sign_text 新签名", "back");
        assertEquals(ModifyUserInfoActivity.class, app.current().getClass());
        assertEquals("好好学习", stored().getSign());
        assertFalse(app.screenText().contains("新签名"));
    }

    @Test
    public void changingThePasswordChecksOldAndConfirm() throws Exception {
        // All three fields are filled; only the old password is wrong.
        run(app, "click userInfo_modify_password_layout", "type modify_old_pwd_text 000000",
                "type modify_new_pwd_text 654321", "type modify_confirm_text 654321", "click toolbar_right");
        assertEquals("旧密码错误", toast());
        run(app, "type modify_old_pwd_text 123456", "type modify_confirm_text 654320", "click toolbar_right");
        assertEquals("两次密码输入不同", toast());
        run(app, "type modify_confirm_text 654321", "click toolbar_right");
        assertEquals("修改成功", toast());
        assertEquals(ModifyUserInfoActivity.class, app.current().getClass());
        // The stored row keeps the MD5 hash of the new password, not its text.
        assertEquals(MD5.md5("654321"), stored().getPassword());
        // loginAs throws AssertionError on a refused login. Reaching the IllegalStateException
        // would mean that the old password was still accepted, and that exception is not caught.
        try {
            TestSupport.loginAs("student", "123456");
            throw new IllegalStateException("the old password still works");
        } catch (AssertionError expected) {
            // the backend refused the old password
        }
        TestSupport.loginAs("student", "654321");
    }

    @Test
    public void pictureRowOpensThePickerAndShowsTheChosenImage() {
        Activity a = app.current();
        a.findViewById(R.id.userInfo_modify_logo_layout).performClick();
        // The click must start an activity for result; its request code is sent back with the
        // chosen image.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A resource URI of an image packaged with the app is returned as the pick, so the result
        // handler has something it can load.
        Uri chosen = Uri.parse("android.resource://" + a.getPackageName() + "/" + R.mipmap.fanhui);
        shadowOf(a).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(chosen));
        assertTrue(((ImageView) a.findViewById(R.id.userInfo_logo_image)).getDrawable() != null);
    }

    /**
     * Builds an editor directly with the title and data extras; the title decides the length limit
     * checked below.
     */
    private static <T extends Activity> T editor(Class<T> cls, String title, String data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("title", title);
        intent.putExtra("data", data);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void editorRules() {
        Activity single = editor(ModifySingleActivity.class, "昵称", "");
        Accounts.click(single, R.id.toolbar_right);
        assertEquals("输入为空", toast());
        // An empty save shows a toast and leaves the editor open.
        assertFalse(single.isFinishing());
        EditText edit = single.findViewById(R.id.modify_singleLine_text);
        // The nickname editor caps input at 15 characters, so 20 digits are cut to 15.
        edit.setText("12345678901234567890");
        assertEquals(15, edit.getText().length());

        edit = editor(ModifySingleActivity.class, "邮箱", "").findViewById(R.id.modify_singleLine_text);
        // 邮箱 keeps 40 of the 44 characters, while 其他 keeps all 44.
        edit.setText("a123456789b123456789c123456789d123456789e123");
        assertEquals(40, edit.getText().length());
        edit = editor(ModifySingleActivity.class, "其他", "").findViewById(R.id.modify_singleLine_text);
        edit.setText("a123456789b123456789c123456789d123456789e123");
        assertEquals(44, edit.getText().length());

        Activity sign = editor(ModifySignActivity.class, "个性签名", null);
        // A null data extra must still open the sign editor; reset clears the earlier toast so
        // that the check below sees only the new one.
        ShadowToast.reset();
        Accounts.click(sign, R.id.toolbar_right);
        assertEquals("输入为空", toast());
        assertFalse(sign.isFinishing());

        Activity adrr = editor(ModifyAdrrActivity.class, "地址", null);
        ((EditText) adrr.findViewById(R.id.modify_detail_text)).setText("x");
        Accounts.click(adrr, R.id.toolbar_right);
        // With only the detail filled, the address editor finishes with result code 1 and joins
        // the empty province and city with the detail, giving ;;x.
        assertEquals(1, shadowOf(adrr).getResultCode());
        assertEquals(";;x", shadowOf(adrr).getResultIntent().getStringExtra("data"));
    }
}
