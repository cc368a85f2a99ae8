/*
 * Drives the forgot-password screen. The user enters a phone number, requests an SMS code and
 * types it in, then moves on to SetPasswordActivity with the code, the server-issued uuid and the
 * number. Requesting a code disables the get-code text, posts to user/sendSms and starts a
 * one-second countdown through the shared handler, second counter and refreshRunnable. A failed
 * reply cancels the countdown, and so does destroying the page. The page registers with EventBus
 * on create and finishes when a register-login, set-password or to-login event arrives, while the
 * registration config decides whether the register button stays visible.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.RegisterConfigResponse;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.net.response.bean.SmsCodeResponse;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.event.SetPasswordEvent;
import com.dravadex.yunduoketang.view.event.ToLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgotPassWordActivity extends ControlActivity {

    /**
     * Seconds left before a code can be requested again. It goes back to 60 when the countdown
     * ends or is cancelled.
     */
    private int second = 60;
    private Handler handler = new Handler();
    /**
     * mUuid stays empty until a sendSms reply succeeds, and nextClick needs it before moving on.
     */
    private String mCode = "";
    private String mUuid = "";

    @OnClick(R.id.login_num_clear)
    void clear() {
        mNumEdit.setText("");
    }

    @OnClick(R.id.login_username_clear)
    void ueClear() {
        mUsernameEdit.setText("");
    }

    @OnTextChanged(R.id.login_num_edit)
    void numChanged(Editable editable) {
        // INVISIBLE rather than GONE keeps the clear button's space, so the layout does not shift
        // while typing.
        if ( editable.toString().length() == 0 ) {
            mNumClear.setVisibility(View.INVISIBLE);
        } else {
            mNumClear.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.login_username_edit)
    void userNameChanged(Editable editable){
        if ( editable.toString().length() == 0 ) {
            mUsernameClear.setVisibility(View.INVISIBLE);
        } else {
            mUsernameClear.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.login_validate_get)
    void getVerification() {
        // Only the length is checked: 11 characters passes, and anything else shows an error and
        // sends nothing.
        if ( mNumEdit.getText().toString().length() == 11 ) {
            // Disabled first so the countdown owns the text until it finishes or initValidate
            // enables it again.
            mValidateGet.setEnabled(false);
            sendVerification();
            // The countdown starts right away, without waiting for the server reply.
            refreshVerification();
        } else {
            noticeError("请输入合法的手机号");
        }
    }

    /**
     * 注册完自动登陆，关闭现在的页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        finish();
    }

    /**
     * 忘记密码设置密码完毕，关闭现在的页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetPasswordEvent(SetPasswordEvent event) {
        finish();
    }

    /**
     * 去登录界面的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventToLoginEventEvent(ToLoginEvent event) {
        finish();
    }

    private void sendVerification() {
        // Request body is the BasicBean base fields plus the stored token, the typed number and
        // the findPwd type.
        JsonObject object = BasicBean.newInstance(this);
        object.addProperty("token", Setting.getInstance(this).getToken());
        object.addProperty("mobile", mNumEdit.getText().toString());
        object.addProperty("type", "findPwd");
        mNetManager.getApiData("user/sendSms", object, CacheMode.NO_CACHE)
                   .subscribe(new BaseSubscriber<Response<String>>() {
                       @Override
                       protected void onHandleSuccess(Response<String> response) {
                           SmsCodeResponse smsCodeResponse = JsonUtil.json2Bean(response.body(), new TypeToken<SmsCodeResponse>() {});
                           // Flag 0 means success and stores the uuid. Any other flag cancels the
                           // running countdown and shows the server's message.
                           if (smsCodeResponse.getFlag() == 0) {
                               mUuid = smsCodeResponse.getData().getUuid();
                           } else {
                               initValidate();
                               noticeError(smsCodeResponse.getMsg());
                           }
                       }
                   });
    }

    private void refreshVerification() {
        // Worked run: starting at 60, each call shows the current value and then decrements it, so
        // 60 down to 1 appear a second apart. The 61st call, about 60 seconds after the click,
        // sees 0 and restores the text.
        if ( second == 0 ) {
            mValidateGet.setText(R.string.get_verifyCode);
            mValidateGet.setEnabled(true);
            second = 60;
        } else {
            mValidateGet.setText(String.format(getString(R.string.resend_verifyCode), second--));
            // Reposting the same runnable makes this a self-scheduling loop on the handler created
            // with the activity.
            handler.postDelayed(refreshRunnable, 1000);
        }
    }

    private void initValidate() {
        // Removing the pending callback ends the loop; otherwise the next tick would overwrite the
        // restored text.
        handler.removeCallbacks(refreshRunnable);
        mValidateGet.setText(R.string.get_verifyCode);
        mValidateGet.setEnabled(true);
        second = 60;
    }

    private Runnable refreshRunnable = new Runnable() {
        public void run() {
            refreshVerification();
        }
    };

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @OnClick(R.id.toolbar_register)
    void register() {
        // Passes the inherited login type and registration config on, so the register screen gets
        // the same settings.
        Intent intent = new Intent(this, RegisterAccountActivity.class);
        intent.putExtra("key_login_type", loginType);
        intent.putExtra("KEY_REGISTERCONFIG", registerConfigResponse);
        startActivity(intent);
    }

    @OnClick(R.id.login_enter_btn)
    void nextClick() {
        //跳转到设置密码页面，验证码由服务端在重置密码时校验
        mCode = mValidateEdit.getText().toString();
        // An empty uuid means no sendSms reply has succeeded yet. Either value missing shows the
        // code error instead of navigating.
        if ( !TextUtils.isEmpty(mUuid) && !TextUtils.isEmpty(mCode) ) {
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("code", mCode);
            intent.putExtra("uuid", mUuid);
            intent.putExtra("mobile", mNumEdit.getText().toString());
            intent.putExtra("key_login_type", loginType);
            intent.putExtra("KEY_REGISTERCONFIG", registerConfigResponse);
            startActivity(intent);
        } else {
            noticeError(StringUtils.getStringByKey(this, R.string.code_error));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick touches the views of a destroyed activity.
        handler.removeCallbacks(refreshRunnable);
        // The isRegistered check keeps unregister from running when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initForgotPassword();
        // Applies the inherited registration config, which can hide the register button.
        initRegisterConfigResponse(registerConfigResponse);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initRegisterConfigResponse(RegisterConfigResponse registerConfigResponse1) {
        super.initRegisterConfigResponse(registerConfigResponse1);
        // A null response or null data leaves the register button as the parent left it.
        if (CheckUtil.isNotEmpty(registerConfigResponse1)&& CheckUtil.isNotEmpty(registerConfigResponse1.getData())){
            RegisterConfigBean data = registerConfigResponse1.getData();
            if (data.isCloseRegister()){
                mRegister.setVisibility(View.INVISIBLE);
            }
        }
    }
}
