/*
 * Runs an account sign-up screen. It shows the phone, SMS code and username inputs that the
 * registration config asks for, checks the typed values, then chains three requests:
 * user/register, user/login with the same credentials, and company/getUserToken. Each step starts
 * the next only when its response flag is 0; a non-zero flag or a network error shows a message
 * and stops the chain. The SMS button sends user/sendSms, whose uuid must be in mUuid before a
 * mobile-mode sign-up can go out, and it runs a one-second countdown through handler and
 * refreshRunnable. The last step posts RegisterLoginEvent, which this activity also receives to
 * close itself.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.os.Bundle;
import android.os.Handler;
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
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.LoginResponse;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.net.response.bean.SmsCodeResponse;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.service.YunduoDownloadService;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.PhoneUtils;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;
import com.dravadex.yunduoketang.view.event.ToLoginEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterAccountActivity extends ControlActivity {


    public static final String KEY_REGISTERCONFIG = "KEY_REGISTERCONFIG";
    private ProgressDialog progressDialog;
    /**
     * Seconds left on the resend countdown. refreshVerification shows the value, then lowers it,
     * and sets it back to 60 when it reaches 0; initValidate also resets it after a failed send.
     */
    private int second = 60;
    /**
     * Set from a successful user/sendSms response and sent as uuid with user/register. While it is
     * still empty, registerClick rejects a mobile-mode sign-up with the code error.
     */
    private String mUuid = "";
    /**
     * Created together with the activity, so refreshRunnable runs on the main thread and can
     * update the button. initValidate and onDestroy remove its pending posts.
     */
    private Handler handler = new Handler();
    /**
     * Posted again by refreshVerification every 1000 ms while the countdown runs.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshVerification();
        }
    };

    /**
     * Accepts a letter, then one letter, digit or underscore, then 2 to 14 word characters, so 4
     * to 16 characters in all. For example "ab12" matches, "1abc" fails on its first character and
     * "abc" is one character short. The pattern is compiled again on every call.
     */
    public static boolean usernameValid(String emailInput) {
        Pattern p = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]\\w{2,14}$");
        Matcher m = p.matcher(emailInput);
        return m.matches();
    }

    /**
     * Hides the keyboard and requires a password of at least 6 characters, then checks the other
     * fields by config. Mobile plus username needs a valid phone, an SMS code with a stored uuid,
     * and a valid username. Mobile only skips the username check. Any other config checks only the
     * username. With no config, or config without data, only the password is checked.
     */
    @OnClick(R.id.login_enter_btn)
    void registerClick() {
        hideKeyboard(mUsernameEdit);
        hideKeyboard(mNumEdit);
        hideKeyboard(mPasswordEdit);
        hideKeyboard(mValidateEdit);
        String pwd = StringUtils.getEditTextText(mPasswordEdit);
        if (CheckUtil.isEmpty(pwd) || pwd.length() < 6) {
            noticeError("密码最少为6位数字或英文字母");
            return;
        }

        String username = StringUtils.getEditTextText(mUsernameEdit);
        if (CheckUtil.isNotEmpty(registerConfigResponse) && CheckUtil.isNotEmpty(registerConfigResponse.getData())) {
            RegisterConfigBean data = registerConfigResponse.getData();
            if (data.isMobileRegister() && data.isUsernameRegister()) {
                if (!PhoneUtils.isPhone(StringUtils.getEditTextText(mNumEdit))) {
                    noticeError(StringUtils.getStringByKey(this, R.string.please_enter_valid_phoneNumber));
                    return;
                }
                if (CheckUtil.isEmpty(StringUtils.getEditTextText(mValidateEdit)) || CheckUtil.isEmpty(mUuid)) {
                    noticeError(StringUtils.getStringByKey(this, R.string.code_error));
                    return;
                }
                if (!usernameValid(username)) {
                    noticeError("用户名只能以字母、数字、下划线的4~16个字符组成，并以字母开头");
                    return;
                }
            } else if (data.isMobileRegister() && !data.isUsernameRegister()) {
                if (!PhoneUtils.isPhone(StringUtils.getEditTextText(mNumEdit))) {
                    noticeError(StringUtils.getStringByKey(this, R.string.please_enter_valid_phoneNumber));
                    return;
                }
                if (CheckUtil.isEmpty(StringUtils.getEditTextText(mValidateEdit)) || CheckUtil.isEmpty(mUuid)) {
                    noticeError(StringUtils.getStringByKey(this, R.string.code_error));
                    return;
                }
            } else {
                if (!usernameValid(username)) {
                    noticeError("用户名只能以字母、数字、下划线的4~16个字符组成，并以字母开头");
                    return;
                }
            }
        }
        // Stays disabled until the register response or error arrives, so the request cannot be
        // sent twice. On success the dialog stays up through the login and token steps.
        mEnterBtn.setEnabled(false);
        progressDialog.show();
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("schoolId", Setting.getInstance(this).getSchoolId());
        // Every field is sent as typed, including any that initRegisterConfig hid.
        params.addProperty("mobile", mNumEdit.getText().toString());
        params.addProperty("username", mUsernameEdit.getText().toString());
        params.addProperty("password", mPasswordEdit.getText().toString());
        params.addProperty("smsCode", mValidateEdit.getText().toString());
        params.addProperty("uuid", mUuid);
        mNetManager.getApiData("user/register", params, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        LoginResponse loginResponse = JsonUtil.json2Bean(response.body(), new TypeToken<LoginResponse>() {
                        });
                        mEnterBtn.setEnabled(true);
                        // Flag 0 means the account was created; toLogin then reuses the same typed
                        // values and the dialog stays shown.
                        if (loginResponse.getFlag() == 0) {
                            toLogin(mNumEdit.getText().toString(), mUsernameEdit.getText().toString(), mPasswordEdit.getText().toString());
                        } else {
                            progressDialog.dismiss();
                            noticeError(loginResponse.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        mEnterBtn.setEnabled(true);
                        progressDialog.dismiss();
                        noticeError("网络错误");
                    }
                });
    }

    /**
     * Logs in with the new account. The phone number is the login name when one was typed,
     * otherwise the username; either way it goes under the mobile key. For example, an empty phone
     * with username "ab12" sends mobile="ab12".
     */
    private void toLogin(String phone, String name, String password) {
        final String un = CheckUtil.isEmpty(phone) ? name : phone;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", Setting.getInstance(this).getToken());
        jsonObject.addProperty("schoolId", Setting.getInstance(this).getSchoolId());
        jsonObject.addProperty("mobile", un);
        jsonObject.addProperty("password", password);
        mNetManager.getApiData("user/login", jsonObject, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        LoginResponse loginResponse = JsonUtil.json2Bean(response.body(), new TypeToken<LoginResponse>() {
                        });
                        if (loginResponse.getFlag() == 0) {

                            // On success, stops every video download and restarts the DRM server.
                            // The stored user rows are then replaced by the single logged-in user.
                            YunduoDownloadService.stopAllDownLoadVideo();
                            ((YunApplation) getApplication()).stopDRMServer();
                            ((YunApplation) getApplication()).startDRMServer();

                            mDaoSession.getUserInfoDao().deleteAll();
                            mDaoSession.getUserInfoDao().insert(loginResponse.getData());

                            // Saves the login name and the ids; toGetUseToken reads userId back,
                            // so it must be set before that call.
                            Setting.getInstance(RegisterAccountActivity.this).setPhoneNum(un);

                            Setting.getInstance(RegisterAccountActivity.this).setUserId(loginResponse.getData().getUserId());
                            Setting.getInstance(RegisterAccountActivity.this).setStuId(loginResponse.getData().getStuId().intValue());
                            Setting.getInstance(RegisterAccountActivity.this).setVipFlag(loginResponse.getData().getVipFlag());
                            toGetUseToken();
                        } else {
                            progressDialog.dismiss();
                            noticeError(loginResponse.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        noticeError("网络错误");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Fetches a user token for the company and stores it in Setting, replacing the token the
     * earlier requests sent. userId is added only when it is not -1; after toLogin it holds the
     * new user's id. On flag 0 it reports success, posts two events and starts the study progress
     * submit service.
     */
    private void toGetUseToken() {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("companyId", Setting.getInstance(this).getCompanyId());
        if (Setting.getInstance(mCtx).getUserId() != -1) {
            params.addProperty("userId", Setting.getInstance(mCtx).getUserId());
        }
        mNetManager
                .getApiDataFirstNet("company/getUserToken", params)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult<String> apiResult = JsonUtil.json2Bean(stringResponse.body(), new TypeToken<YunduoApiResult<String>>() {
                        });
                        if (apiResult.getFlag() == 0) {
                            Setting.getInstance(mCtx).setToken(apiResult.getData());
                            noticeError("注册成功");
                            EventBus.getDefault().post(new CourseStateChangeEvent());
                            // Also received by onEventRegisterLoginEvent, which finishes this
                            // screen.
                            EventBus.getDefault().post(new RegisterLoginEvent());
                            YunduoSubimtStudyProgresdService.startSubimtStudyService(RegisterAccountActivity.this);

                        } else {
                            noticeError(apiResult.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        noticeError("网络错误");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    @OnClick(R.id.login_num_clear)
    void clear() {
        mNumEdit.setText("");
    }

    @OnClick(R.id.login_username_clear)
    void ueClear() {
        mUsernameEdit.setText("");
    }

    @OnCheckedChanged(R.id.login_password_visible)
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int start = mPasswordEdit.getSelectionStart();
        int end = mPasswordEdit.getSelectionEnd();

        if (isChecked) {
            //选择状态 显示明文--设置为可见的密码
            mPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //默认状态--隐藏密码
            mPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mPasswordEdit.setSelection(start, end);
    }

    @OnTextChanged(R.id.login_num_edit)
    void numChanged(Editable s) {
        if (s.toString().length() == 0) {
            mNumClear.setVisibility(View.INVISIBLE);
        } else {
            mNumClear.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.login_username_edit)
    void userNameChanged(Editable s) {
        if (s.toString().length() == 0) {
            mUsernameClear.setVisibility(View.INVISIBLE);
        } else {
            mUsernameClear.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.login_validate_get)
    void getVerification() {
        if (PhoneUtils.isPhone(StringUtils.getEditTextText(mNumEdit))) {
            mValidateGet.setEnabled(false);
            sendVerification();
            refreshVerification();
        } else {
            noticeError("请输入合法手机号");
        }
    }

    /**
     * Requests a registration SMS code. Flag 0 stores the returned uuid; any other flag cancels
     * the countdown through initValidate and shows the server message.
     */
    private void sendVerification() {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", Setting.getInstance(this).getToken());
        params.addProperty("mobile", mNumEdit.getText().toString());
        params.addProperty("type", "regist");
        mNetManager.getApiData("user/sendSms", params, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        SmsCodeResponse smsCodeResponse = JsonUtil.json2Bean(response.body(), new TypeToken<SmsCodeResponse>() {
                        });
                        if (smsCodeResponse.getFlag() == 0) {
                            mUuid = smsCodeResponse.getData().getUuid();
                        } else {
                            initValidate();
                            noticeError(smsCodeResponse.getMsg());
                        }
                    }
                });
    }

    private void initValidate() {
        // The pending tick is removed before the reset; otherwise a queued refreshRunnable would
        // keep counting down on the re-enabled button.
        handler.removeCallbacks(refreshRunnable);
        mValidateGet.setText(R.string.get_verifyCode);
        mValidateGet.setEnabled(true);
        second = 60;
    }

    // 每秒刷新一次倒计时，归零后恢复获取验证码按钮
    private void refreshVerification() {
        // Trace: starting at 60, the first tick shows 60 and leaves second at 59, one tick per
        // second. After the tick that shows 1, second is 0, and the next tick restores the button
        // and resets to 60 without posting again.
        if (second == 0) {
            mValidateGet.setText(R.string.get_verifyCode);
            mValidateGet.setEnabled(true);
            second = 60;
        } else {
            // Post-decrement: the current value is formatted into the text first and lowered
            // after.
            mValidateGet.setText(String.format(getString(R.string.resend_verifyCode), second--));
            handler.postDelayed(refreshRunnable, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any queued countdown tick so it cannot touch the button after destruction, and
        // unregisters from EventBus only when registered.
        super.onDestroy();
        handler.removeCallbacks(refreshRunnable);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    @OnTextChanged(R.id.login_password_edit)
    void passWordChanged(Editable s) {
        if (s.toString().length() == 0) {
            mPasswordVisibleBtn.setVisibility(View.INVISIBLE);
        } else {
            mPasswordVisibleBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.toolbar_register)
    void register() {
        EventBus.getDefault().post(new ToLoginEvent());
        finish();
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initRegister runs before the config is applied. The progress dialog is created before
        // any click can call show, and EventBus registration comes last.
        super.onCreate(savedInstanceState);
        initRegister();
        progressDialog = new ProgressDialog(this);
        initRegisterConfig();
        EventBus.getDefault().register(this);
    }

    /**
     * Shows the same field sets that registerClick validates: phone, code and username; phone and
     * code only; or username only. With no config or no data, the layout keeps its own visibility.
     */
    private void initRegisterConfig() {
        if (CheckUtil.isNotEmpty(registerConfigResponse) && CheckUtil.isNotEmpty(registerConfigResponse.getData())) {
            RegisterConfigBean data = registerConfigResponse.getData();
            if (data.isMobileRegister() && data.isUsernameRegister()) {
                mNumLayout.setVisibility(View.VISIBLE);
                mValidateLayout.setVisibility(View.VISIBLE);
                mUsernameLayout.setVisibility(View.VISIBLE);
            } else if (data.isMobileRegister() && !data.isUsernameRegister()) {
                mNumLayout.setVisibility(View.VISIBLE);
                mValidateLayout.setVisibility(View.VISIBLE);
                mUsernameLayout.setVisibility(View.GONE);
            } else {
                mNumLayout.setVisibility(View.GONE);
                mValidateLayout.setVisibility(View.GONE);
                mUsernameLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * EventBus delivers this on a background thread. It finishes this screen once the token step
     * has posted the event.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRegisterLoginEvent(RegisterLoginEvent registerLoginEvent) {
        finish();
    }
}
