/*
 * Runs the account login screen. The login button is enabled only while both the account field and
 * the password field hold text. A login posts them to user/login, and a flag of 0 replaces the
 * stored user record, saves the user's details in Setting, and then requests a new token from
 * company/getUserToken. Once the token is saved, the activity posts CourseStateChangeEvent and
 * RegisterLoginEvent. Its own RegisterLoginEvent subscriber moves the logged-out user's exercises
 * to the logged-in user, posts LoginRefreshEvent and finishes. One progress dialog covers both
 * requests.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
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
import com.dravadex.yunduoketang.net.response.RegisterConfigResponse;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.RegisterConfigBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.service.YunduoSubimtStudyProgresdService;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.event.CourseStateChangeEvent;
import com.dravadex.yunduoketang.view.event.LoginRefreshEvent;
import com.dravadex.yunduoketang.view.event.RegisterLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends ControlActivity {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Created in onCreate. It is shown when a login request starts and dismissed by the failure
     * paths of either request or by completion of the token request.
     */
    private ProgressDialog mDialog;

    /**
     * Emptying the field fires the bound text watcher, so numChanged hides this clear button and
     * edChange disables the login button.
     */
    @OnClick(R.id.login_num_clear)
    void clear() {
        mNumEdit.setText("");
    }

    @OnCheckedChanged(R.id.login_password_visible)
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The selection is read before the transformation method is swapped and restored after it,
        // so the cursor and any selected range stay where they were.
        int start = mPasswordEdit.getSelectionStart();
        int end = mPasswordEdit.getSelectionEnd();
        // Checked shows the password as plain text; unchecked masks it again.
        if (isChecked) {
            mPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mPasswordEdit.setSelection(start, end);
    }

    @OnTextChanged(R.id.login_num_edit)
    void numChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the field does not
        // shift as text comes and goes.
        if (s.toString().length() == 0) {
            mNumClear.setVisibility(View.INVISIBLE);
        } else {
            mNumClear.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.login_password_edit)
    void passWordChanged(Editable s) {
        // The visibility toggle is offered only while there is a password to show.
        if (s.toString().length() == 0) {
            mPasswordVisibleBtn.setVisibility(View.INVISIBLE);
        } else {
            mPasswordVisibleBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.toolbar_register)
    void register() {
        hideKeyboard(mNumEdit);
        hideKeyboard(mPasswordEdit);
        Intent intent = new Intent(this, RegisterAccountActivity.class);
        // Hands over the inherited login type and register config, so the registration screen uses
        // the config already fetched here rather than its own.
        intent.putExtra("key_login_type", loginType);
        intent.putExtra("KEY_REGISTERCONFIG", registerConfigResponse);
        startActivity(intent);
    }


    /**
     * Runs on every change to either field, after numChanged or passWordChanged, because the
     * binding calls them in that order. For example, account "abc" with an empty password leaves
     * the button disabled with the unenabled background.
     */
    @OnTextChanged({R.id.login_password_edit, R.id.login_num_edit})
    public void edChange() {
        String etnameContent = StringUtils.getEditTextText(mNumEdit);
        String etpasswordContent = StringUtils.getEditTextText(mPasswordEdit);
        if (CheckUtil.isNotEmpty(etnameContent) && CheckUtil.isNotEmpty(etpasswordContent)) {
            mEnterBtn.setEnabled(true);
            mEnterBtn.setBackgroundResource(R.drawable.blue_button_style);
        } else {
            mEnterBtn.setEnabled(false);
            mEnterBtn.setBackgroundResource(R.drawable.blue_unenable_button_style);
        }
    }

    @OnClick(R.id.login_enter_btn)
    void loginClick() {
        hideKeyboard(mNumEdit);
        hideKeyboard(mPasswordEdit);
        String pStr = StringUtils.getEditTextText(mPasswordEdit);
        String nStr = StringUtils.getEditTextText(mNumEdit);
        // Both fields are checked again here, password first, and either one empty gives the same
        // message with no request sent.
        if (CheckUtil.isEmpty(pStr)) {
            noticeError("输入不合法");
        } else {
            if (CheckUtil.isEmpty(nStr)) {
                noticeError("输入不合法");
                return;
            }
            // The dialog stays up until the login is refused or fails, or until
            // company/getUserToken ends, so login can't be pressed again meanwhile.
            mDialog.show();
            JsonObject jsonObject = new JsonObject();
            // The request carries the saved token and school id alongside the typed account (as
            // mobile) and password.
            jsonObject.addProperty("token", Setting.getInstance(this).getToken());
            jsonObject.addProperty("schoolId", Setting.getInstance(this).getSchoolId());
            jsonObject.addProperty("mobile", nStr);
            jsonObject.addProperty("password", pStr);
            // NO_CACHE sends every attempt to the network, so a stale cached reply can never count
            // as a successful login.
            mNetManager.getApiData("user/login", jsonObject, CacheMode.NO_CACHE)
                    .subscribe(new BaseSubscriber<Response<String>>() {
                        @Override
                        protected void onHandleSuccess(Response<String> response) {
                            LoginResponse loginResponse = JsonUtil.json2Bean(response.body(), new TypeToken<LoginResponse>() {
                            });
                            // A flag of 0 is success; any other flag is a refusal whose message
                            // comes from the server.
                            if (loginResponse.getFlag() == 0) {
                                ((YunApplation) getApplication()).stopDRMServer();
                                ((YunApplation) getApplication()).startDRMServer();
                                // deleteAll runs before insert, so the table ends up holding only
                                // the newly logged-in user's record.
                                mDaoSession.getUserInfoDao().deleteAll();
                                mDaoSession.getUserInfoDao().insert(loginResponse.getData());
                                // The phone number is read again from the field's raw text, not
                                // from nStr.
                                Setting.getInstance(LoginActivity.this).setPhoneNum(mNumEdit.getText().toString());
                                Setting.getInstance(LoginActivity.this).setUserId(loginResponse.getData().getUserId());
                                // getStuId returns a boxed value, which is unboxed to int here.
                                Setting.getInstance(LoginActivity.this).setStuId(loginResponse.getData().getStuId().intValue());
                                Setting.getInstance(LoginActivity.this).setVipFlag(loginResponse.getData().getVipFlag());
                                // The dialog is left showing; the token request dismisses it.
                                toGetUseToken();
                            } else {
                                mDialog.dismiss();
                                noticeError(loginResponse.getMsg());
                            }
                        }

                        @Override
                        protected void onHandleError(Throwable e) {
                            // Covers transport or parsing failures of the login call; isShowing
                            // guards against dismissing twice.
                            noticeError("网络错误");
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * Second step of login, run only after a successful user/login. The parameters are the basic
     * set plus companyId. userId is added only when the stored id is not -1, so right after a
     * login it normally carries the id just saved.
     */
    private void toGetUseToken() {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("companyId", Setting.getInstance(this).getCompanyId());
        if (Setting.getInstance(mCtx).getUserId() != -1) {
            params.addProperty("userId", Setting.getInstance(mCtx).getUserId());
        }
        mNetManager.getApiDataFirstNet("company/getUserToken", params)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult<String> apiResult = JsonUtil.json2Bean(stringResponse.body(),
                                new TypeToken<YunduoApiResult<String>>() {
                                });
                        // The token is stored before the events are posted, so subscribers that
                        // react to them already see the new token.
                        if (apiResult.getFlag() == 0) {
                            Setting.getInstance(mCtx).setToken(apiResult.getData());
                            EventBus.getDefault().post(new CourseStateChangeEvent());
                            // This activity receives this event itself through
                            // onEventRegisterLoginEvent, which finishes it.
                            EventBus.getDefault().post(new RegisterLoginEvent());
                            YunduoSubimtStudyProgresdService.startSubimtStudyService(LoginActivity.this);
                        } else {
                            // A refused token request still shows the server's message.
                            noticeError(apiResult.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // The error path dismisses the dialog itself rather than relying on
                        // onHandleComplete.
                        noticeError("网络错误");
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    protected void onHandleComplete() {
                        // Closes the dialog once the token request ends.
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }
                });
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Also reached from the toolbar back button. After the default handling, the keyboard is
        // hidden for both fields and the activity is finished explicitly.
        super.onBackPressed();
        hideKeyboard(mNumEdit);
        hideKeyboard(mPasswordEdit);
        finish();
    }

    @OnClick(R.id.login_forgot_password_text)
    void forgetPassword() {
        // Passes the same extras as register, but unlike register it does not hide the keyboard
        // first.
        Intent intent = new Intent(this, ForgotPassWordActivity.class);
        intent.putExtra("key_login_type", loginType);
        intent.putExtra("KEY_REGISTERCONFIG", registerConfigResponse);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLogin();
        // Binding must come before the lines below, since they touch bound views. The register
        // link starts hidden until a register config arrives. The account field is set to plain
        // text with no practical length limit.
        ButterKnife.bind(this);
        mDialog = new ProgressDialog(this);
        mTvPhoneHint.setText(R.string.login_account);
        mRegister.setVisibility(View.INVISIBLE);
        mNumEdit.setHint(R.string.please_enter_your_Username);
        mNumEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        mNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        getRegisterConfig();
        // EventBus registration comes last, once the views and dialog exist for the subscriber to
        // use.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first because unregistering an object that is not registered would fail.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, because it ends by finishing the activity. Exercises are moved
     * before LoginRefreshEvent is posted, so listeners refresh with the moved data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRegisterLoginEvent(RegisterLoginEvent event) {
        SqlUtil.upNoLoginUserExercise2LoginUserExercise(mDaoSession, mCtx);
        EventBus.getDefault().post(new LoginRefreshEvent());
        finish();
    }

    @Override
    public void initRegisterConfigResponse(RegisterConfigResponse registerConfigResponse) {
        super.initRegisterConfigResponse(registerConfigResponse);
        // The register link is shown only when the response and its data are both present and
        // registration is not closed; a missing response or data hides it.
        if (CheckUtil.isNotEmpty(registerConfigResponse) && CheckUtil.isNotEmpty(registerConfigResponse.getData())) {
            RegisterConfigBean data = registerConfigResponse.getData();
            if (data.isCloseRegister()) {
                mRegister.setVisibility(View.INVISIBLE);
            } else {
                mRegister.setVisibility(View.VISIBLE);
            }
        } else {
            mRegister.setVisibility(View.INVISIBLE);
        }
        // Re-applied after the superclass call, so the account field leaves this method with the
        // username hint, plain text and unlimited length.
        mNumEdit.setHint(R.string.please_enter_your_Username);
        mNumEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        mNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
    }
}
