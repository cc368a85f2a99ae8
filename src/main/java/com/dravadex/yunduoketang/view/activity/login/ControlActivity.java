/*
 * Base screen for the login, registration, forgot-password and set-password flows, which all
 * inflate activity_login. A subclass calls one init method, which sets the content view, relabels
 * the title, toolbar and enter button, and hides the fields that flow does not use. onCreate reads
 * the login type and any registration config passed in the intent. getRegisterConfig can later
 * replace that config with the server's answer through initRegisterConfigResponse. The DaoSession
 * and NetManager fields are filled by the application component in createComponent.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.RegisterConfigResponse;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

import javax.inject.Inject;

/**
 * 登录、注册、忘记密码、设置密码共用的界面（activity_login），各子类用 init* 决定显示哪些输入框
 */
public class ControlActivity extends BaseActivity {
    TextView mTitle;
    Button mBackBtn;
    Button mRegister;
    FrameLayout mNumLayout;
    EditText mNumEdit;
    Button mNumClear;
    FrameLayout mUsernameLayout;
    EditText mUsernameEdit;
    Button mUsernameClear;
    FrameLayout mPasswordLayout;
    EditText mPasswordEdit;
    CheckBox mPasswordVisibleBtn;
    FrameLayout mConfirmLayout;
    EditText mConfirmEdit;
    CheckBox mConfirmVisibleBtn;
    FrameLayout mValidateLayout;
    EditText mValidateEdit;
    TextView mValidateGet;
    TextView mForgotPasswordText;
    Button mEnterBtn;
    TextView mPassWordText;
    TextView mTvPhoneHint;
    View li_top;
    TextView tv_top_title;

    @Inject
    protected DaoSession mDaoSession;
    @Inject
    protected NetManager mNetManager;

    protected int loginType;
    protected RegisterConfigResponse registerConfigResponse;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the starter passed no login type.
        loginType = getIntent().getIntExtra("key_login_type", 0);
        // Null when the starter passed no config; initSetPassword checks for this before reading
        // it.
        registerConfigResponse = (RegisterConfigResponse) getIntent().getSerializableExtra("KEY_REGISTERCONFIG");
    }

    /**
     * Hides the top banner that initSetPassword makes visible.
     */
    void OnTopViewClick(View v) {
        li_top.setVisibility(View.GONE);
    }

    /**
     * 登录界面：只有账号和密码，绑定由 LoginActivity 自己做
     */
    void initLogin() {
        setContentView(R.layout.activity_login);
        setLook(R.string.account_login, R.string.account_register, R.string.account_login,
                R.id.login_username_layout, R.id.login_confirm_layout, R.id.login_validate_layout);
        // The enter button starts disabled, with the disabled background, once this layout is set.
        findViewById(R.id.login_enter_btn).setEnabled(false);
        findViewById(R.id.login_enter_btn).setBackgroundResource(R.drawable.blue_unenable_button_style);
    }

    void initRegister() {
        setContentView(R.layout.activity_login);
        // Registration hides the confirm field and the forgot-password link.
        setLook(R.string.account_register, R.string.account_login, R.string.account_register,
                R.id.login_confirm_layout, R.id.login_forgot_password_text);
        // Binding comes after setContentView, because it looks views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        setPhoneField();
        // 注册可能只用用户名（initRegisterConfig 决定），标签用“账号”
        mTvPhoneHint.setText(R.string.login_account);
        mUsernameEdit.setHint(R.string.account_username_hint);
    }

    void initForgotPassword() {
        setContentView(R.layout.activity_login);
        // Forgot-password hides username, password and confirm, so only the phone and verification
        // code fields remain.
        setLook(R.string.account_forgot_title, R.string.account_register, R.string.account_next, R.id.login_username_layout,
                R.id.login_password_layout, R.id.password_text, R.id.login_confirm_layout, R.id.login_forgot_password_text);
        ButterKnife.bind(this);
        setPhoneField();
    }

    void initSetPassword() {
        setContentView(R.layout.activity_login);
        // Set-password hides phone, username and verification code, so it shows only the new
        // password and its confirmation.
        setLook(R.string.account_set_pwd_title, R.string.account_register, R.string.account_confirm, R.id.login_num_layout,
                R.id.tv_phone_hint, R.id.login_username_layout, R.id.login_validate_layout, R.id.login_forgot_password_text);
        ButterKnife.bind(this);
        mPasswordEdit.setHint(R.string.account_new_pwd_hint);
        li_top.setVisibility(View.VISIBLE);
        tv_top_title.setText(getString(R.string.account_set_pwd_top, getIntent().getStringExtra("mobile")));
        // The register entry is hidden only when the config, its data and the closed flag are all
        // present. INVISIBLE keeps its space in the toolbar.
        if (registerConfigResponse != null && registerConfigResponse.getData() != null
                && registerConfigResponse.getData().isCloseRegister()) {
            mRegister.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every id in goneIds gets GONE, so its space collapses. Each id must exist in activity_login,
     * or findViewById returns null and setVisibility throws.
     */
    private void setLook(int title, int registerText, int enterText, int... goneIds) {
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.toolbar_register)).setText(registerText);
        ((TextView) findViewById(R.id.login_enter_btn)).setText(enterText);
        for (int id : goneIds) {
            findViewById(id).setVisibility(View.GONE);
        }
    }

    private void setPhoneField() {
        mTvPhoneHint.setText(R.string.account_mobile);
        mNumEdit.setHint(R.string.account_mobile_hint);
        mNumEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // The phone input is capped at 11 characters; setFilters replaces any filters set by the
        // layout.
        mNumEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    /**
     * 获取网校的注册配置，结果交给 initRegisterConfigResponse（失败时为 null，注册入口隐藏）
     */
    void getRegisterConfig() {
        // The companyId from Setting selects which school's register config the server returns.
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("companyId", Setting.getInstance(this).getCompanyId());
        mNetManager.getApiData("company/getRegisterConfig", params, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        initRegisterConfigResponse(JsonUtil.json2Bean(response.body(), new TypeToken<RegisterConfigResponse>() {
                        }));
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // Any request error clears the config to null.
                        initRegisterConfigResponse(null);
                    }
                });
    }

    /**
     * This only stores the config and does not touch any view. initSetPassword's check sees the
     * new value only if it runs after this call.
     */
    public void initRegisterConfigResponse(RegisterConfigResponse registerConfigResponse) {
        this.registerConfigResponse = registerConfigResponse;
    }
}
