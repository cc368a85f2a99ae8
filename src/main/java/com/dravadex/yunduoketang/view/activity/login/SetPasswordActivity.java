/*
 * Screen that sets a new password after a verification step. onCreate stores the code, uuid and
 * mobile passed in the launching intent and subscribes to the event bus. The confirm button checks
 * that both password fields match, then sends them with those stored values to the user/changePwd
 * endpoint. A reply flag of 0 counts as success: it clears the locally stored user records and
 * posts SetPasswordEvent, which this same activity receives and uses to finish itself. Two toggles
 * switch each field between hidden and plain text, and each toggle is shown only while its field
 * has text.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.BasicResponse;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.event.SetPasswordEvent;
import com.dravadex.yunduoketang.view.event.ToLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetPasswordActivity extends ControlActivity {

    /**
     * Filled from intent extras in onCreate and sent unchanged with the change request;
     * getStringExtra yields null when an extra is absent, replacing these empty defaults.
     */
    private String mCode = "";
    private String mUuid = "";
    private String mMobile = "";

    /**
     * 密码可见性监听
     */
    @OnCheckedChanged(R.id.login_password_visible)
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The selection is saved because swapping the transformation method can move the cursor;
        // restoring it afterwards keeps the caret where the user left it.
        int start = mPasswordEdit.getSelectionStart();
        int end = mPasswordEdit.getSelectionEnd();
        if (isChecked) {
            // Checked means visible: this method shows the text as typed and only maps line
            // breaks, while the password method masks each character.
            mPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mPasswordEdit.setSelection(start, end);
    }

    /**
     * 密码框是否有值来控制密码可见性按钮的显示
     */
    @OnTextChanged(R.id.login_password_edit)
    void passWordChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the toggle's space in the layout, so the field does not
        // shift; e.g. typing the first character shows it, and deleting the last hides it again.
        if (s.toString().length() == 0) {
            mPasswordVisibleBtn.setVisibility(View.INVISIBLE);
        } else {
            mPasswordVisibleBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 密码可见性监听
     */
    @OnCheckedChanged(R.id.login_confirm_visible)
    void onConfirmChanged(CompoundButton buttonView, boolean isChecked) {
        // Same selection handling and checked-means-visible rule as the password field, applied to
        // the confirmation field.
        int start = mConfirmEdit.getSelectionStart();
        int end = mConfirmEdit.getSelectionEnd();
        if (isChecked) {
            mConfirmEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mConfirmEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mConfirmEdit.setSelection(start, end);
    }

    /**
     * 密码框是否有值来控制密码可见性按钮的显示
     */
    @OnTextChanged(R.id.login_confirm_edit)
    void confirmChanged(Editable s) {
        // Mirrors the password field: the confirmation toggle appears only while this field is
        // non-empty.
        if (s.toString().length() == 0) {
            mConfirmVisibleBtn.setVisibility(View.INVISIBLE);
        } else {
            mConfirmVisibleBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 确定按钮，判断两次密码输入是否相同，网络请求设置新密码
     */
    @OnClick(R.id.login_enter_btn)
    void confirmClick() {
        // Plain string equality, so two empty fields also count as matching and go on to the
        // request.
        if (mPasswordEdit.getText().toString().equals(mConfirmEdit.getText().toString())) {

            JsonObject params = BasicBean.newInstance(this);
            params.addProperty("token", Setting.getInstance(this).getToken());
            params.addProperty("mobile", mMobile);
            try {
                // Takes the password of the first stored user record; with no records, get(0)
                // throws and the catch leaves oldPwd out of the request entirely.
                params.addProperty("oldPwd", mDaoSession.getUserInfoDao().loadAll().get(0).getPassword());
            } catch (IndexOutOfBoundsException e) {
                // 没有本地用户时不传旧密码
            }
            params.addProperty("newPwd", mPasswordEdit.getText().toString());
            params.addProperty("smsCode", mCode);
            params.addProperty("uuid", mUuid);
            params.addProperty("type", 0);
            // NO_CACHE sends the request to the network each time rather than reusing a stored
            // reply.
            mNetManager.getApiData("user/changePwd", params, CacheMode.NO_CACHE).subscribe(new
                    BaseSubscriber<Response<String>>() {
                        @Override
                        protected void onHandleSuccess(Response<String> response) {
                            BasicResponse basicResponse = JsonUtil.json2Bean(response.body(), new
                                    TypeToken<BasicResponse>() {
                                    });
                            // Flag 0 is the success case; any other flag shows the server's msg
                            // text instead.
                            if (basicResponse.getFlag() == 0) {
                                noticeError("重置成功");
                                // Every local user record is deleted, so a later change made on
                                // this screen finds none and omits oldPwd.
                                mDaoSession.getUserInfoDao().deleteAll();
                                // This activity is itself subscribed to SetPasswordEvent, so
                                // posting it finishes this screen as well as notifying any other
                                // subscriber.
                                EventBus.getDefault().post(new SetPasswordEvent());
                            } else {
                                noticeError(basicResponse.getMsg());
                            }
                        }

                        @Override
                        protected void onHandleError(Throwable e) {
                            noticeError("网络错误");
                        }
                    });
        } else {
            noticeError("两次密码输入不同");
        }
    }

    /**
     * MAIN mode delivers on the UI thread whatever thread posts, so finish runs there; each of
     * these three events simply closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetPasswordEvent(SetPasswordEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToLoginEventEvent(ToLoginEvent event) {
        finish();
    }

    /**
     * 快速注册按钮，跳转到注册页面
     */
    @OnClick(R.id.toolbar_register)
    void register() {

        // Passes on the inherited login type and registration config so the registration screen
        // starts with the same setup.
        Intent intent = new Intent(this, RegisterAccountActivity.class);
        intent.putExtra("key_login_type", loginType);
        intent.putExtra("KEY_REGISTERCONFIG", registerConfigResponse);
        startActivity(intent);
    }


    /**
     * 回退按钮，返回登录页面
     */
    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * 点击回退案件返回登录页面
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initSetPassword();
        mCode = getIntent().getStringExtra("code");
        mUuid = getIntent().getStringExtra("uuid");
        mMobile = getIntent().getStringExtra("mobile");
        // Registered here and released in onDestroy; the three @Subscribe methods receive events
        // only between these two points.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check means unregister is called only when a registration actually took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
