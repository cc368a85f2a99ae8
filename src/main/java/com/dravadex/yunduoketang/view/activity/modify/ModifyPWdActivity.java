/*
 * Runs the change-password screen. It has three masked password fields, each with a show/hide
 * toggle. The done button compares the MD5 of the typed old password with the hash stored in the
 * first local UserInfo row, then posts the change to the "user/changePwd" endpoint. On a zero flag
 * in the reply, the stored row is replaced by a copy holding the new hash and the screen closes.
 * Any other flag shows the server's message. NetManager and DaoSession are filled in through
 * createComponent.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.BasicResponse;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.MD5;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

import java.util.List;

import javax.inject.Inject;

public class ModifyPWdActivity extends BaseActivity {
    @BindView(R.id.modify_old_pwd_text)
    EditText mOldPwd;
    @BindView(R.id.modify_new_pwd_text)
    EditText mNewPwd;
    @BindView(R.id.modify_confirm_text)
    EditText mConfirmPwd;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_left)
    Button mReturn;
    @BindView(R.id.toolbar_right)
    Button mModify;

    /**
     * Null until createComponent injects it from the application component.
     */
    @Inject
    NetManager mNetManager;
    @Inject
    DaoSession mDaoSession;

    /**
     * When checked, the old password is shown as plain text; when unchecked, it is masked again.
     * The selection range is read before the swap and restored after it, so the cursor stays where
     * the user left it.
     */
    @OnCheckedChanged(R.id.modify_old_pwd_visible)
    void onOldChanged(CompoundButton compoundButton, boolean b) {
        int index = mOldPwd.getSelectionStart();
        int end = mOldPwd.getSelectionEnd();
        if (b) {
            mOldPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mOldPwd.setSelection(index, end);
    }

    /**
     * Same toggle as onOldChanged, applied to the new-password field.
     */
    @OnCheckedChanged(R.id.modify_new_pwd_visible)
    void onNewChanged(CompoundButton compoundButton, boolean b) {
        int index = mNewPwd.getSelectionStart();
        int end = mNewPwd.getSelectionEnd();
        if (b) {
            mNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mNewPwd.setSelection(index, end);
    }

    /**
     * Same toggle as onOldChanged, applied to the confirm field.
     */
    @OnCheckedChanged(R.id.modify_confirm_visible)
    void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        int index = mConfirmPwd.getSelectionStart();
        int end = mConfirmPwd.getSelectionEnd();
        if (b) {
            mConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mConfirmPwd.setSelection(index, end);
    }

    //点击返回
    @OnClick(R.id.toolbar_left)
    void clickLeft() {
        // Tells the caller the edit was cancelled and returns no data.
        setResult(RESULT_CANCELED, null);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Reports a cancelled result, as clickLeft does.
        super.onBackPressed();
        setResult(RESULT_CANCELED, null);
        finish();
    }

    //点击修改
    @OnClick(R.id.toolbar_right)
    void clickRight() {
        // Treats the first UserInfo row as the signed-in user; if the table is empty, get(0)
        // throws IndexOutOfBoundsException.
        List<UserInfo> list = mDaoSession.getUserInfoDao().loadAll();
        UserInfo info = list.get(0);

        // The stored password is an MD5 string (changePwd writes it that way), so the typed old
        // password is hashed before the comparison. A wrong entry shows the "old password wrong"
        // notice.
        if (info.getPassword().equals(MD5.md5(mOldPwd.getText().toString()))) {
            // The new and confirm fields must match exactly. Two empty fields also match and go on
            // to changePwd.
            if (mNewPwd.getText().toString().equals(mConfirmPwd.getText().toString())) {
                changePwd();
            } else {
                noticeError("两次密码输入不同");
            }
        } else {
            noticeError("旧密码错误");
        }
    }

    /**
     * Adds the token, mobile, both passwords as typed, a type of 1 and the user id to the base
     * object from BasicBean. The mobile is read again from the first stored UserInfo row.
     */
    private void changePwd() {
        JsonObject param = BasicBean.newInstance(this);
        param.addProperty("token", Setting.getInstance(this).getToken());
        param.addProperty("mobile", mDaoSession.getUserInfoDao().loadAll().get(0).getMobile());
        param.addProperty("oldPwd", mOldPwd.getText().toString());
        param.addProperty("newPwd", mNewPwd.getText().toString());
        param.addProperty("type", 1);
        param.addProperty("userId", Setting.getInstance(YunApplation.context).getUserId());
        // NO_CACHE makes each attempt reach the server instead of replaying a stored reply; this
        // subscriber overrides only onHandleSuccess.
        mNetManager.getApiData("user/changePwd", param, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        BasicResponse base = JsonUtil.json2Bean(response.body(), new TypeToken<BasicResponse>() {
                        });
                        // A flag of 0 means the change was accepted; any other value shows the
                        // server's msg and leaves the screen open for another try.
                        if (base.getFlag() == 0) {
                            noticeError("修改成功");
                            // Refreshes the local hash, so the next old-password check in
                            // clickRight compares against the new password. deleteAll followed by
                            // insert leaves the table holding just this one updated row.
                            UserInfo info = mDaoSession.getUserInfoDao().loadAll().get(0);
                            info.setPassword(MD5.md5(mNewPwd.getText().toString()));
                            mDaoSession.getUserInfoDao().deleteAll();
                            mDaoSession.getUserInfoDao().insert(info);
                            finish();
                        } else {
                            noticeError(base.getMsg());
                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the back icon is
        // first sized to its minimum width and height.
        Drawable drawable = getResources().getDrawable(R.mipmap.fanhui);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mReturn.setCompoundDrawables(drawable, null, null, null);
        mModify.setText(R.string.done);
        // For a "title" extra of X, the heading reads the modify string followed by X; a missing
        // extra appends the text "null".
        String str = getString(R.string.modify) + getIntent().getStringExtra("title");
        mTitle.setText(str);
    }

    /**
     * Fills mNetManager and mDaoSession; clickRight and changePwd rely on both.
     */
    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }
}
