/*
 * Lets the signed-in user view and edit their profile. onCreate loads the single stored UserInfo
 * row, and each row tap opens an editor activity for result under its own request code.
 * onActivityResult turns a saved result into a JsonObject with one or two keys, and modifyUserInfo
 * sends it together with the user id and token. Only after the server reports flag 0 does
 * applyChange copy the values into mUserInfo, rewrite the local row and refresh the screen. The
 * avatar pick and the password editor come back here but start no request.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.modify.ModifyAdrrActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifyOtherActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifyPWdActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifySignActivity;
import com.dravadex.yunduoketang.view.activity.modify.ModifySingleActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * 修改个人信息：每一行打开对应的编辑页，编辑页返回 1 时提交到服务器并更新本地用户
 */
public class ModifyUserInfoActivity extends BaseActivity {
    /**
     * The request code identifies which editor returned; onActivityResult maps each code to the
     * JSON key it sends.
     */
    static final int REQUEST_NICK = 1;
    static final int REQUEST_SIGN = 2;
    static final int REQUEST_EMAIL = 3;
    static final int REQUEST_NAME = 4;
    static final int REQUEST_ADDRESS = 5;
    static final int REQUEST_OTHER = 6;
    static final int REQUEST_PASSWORD = 7;
    /**
     * The avatar request is handled apart from the others and only shows the chosen image locally.
     */
    static final int REQUEST_LOGO = 8;

    TextView mTitle;
    ImageView mUserLogoImage;
    TextView mAccountName;
    TextView mNickName;
    TextView mSignText;
    TextView mEmailText;
    TextView mNameText;
    TextView mAddressText;

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    /**
     * The first UserInfo row from the database; applyChange edits it in place and writes it back
     * as the table's only row.
     */
    private UserInfo mUserInfo;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_info);
        ButterKnife.bind(this);
        mTitle.setText(R.string.account_profile);
        List<UserInfo> users = mDaoSession.getUserInfoDao().loadAll();
        // An empty table means no one is signed in; the return keeps showUserInfo from reading a
        // null mUserInfo.
        if (users.isEmpty()) {
            noticeError(getString(R.string.account_login_first));
            finish();
            return;
        }
        mUserInfo = users.get(0);
        showUserInfo();
    }

    private void showUserInfo() {
        // Accounts without a username show the mobile number instead.
        mAccountName.setText(CheckUtil.isNotEmpty(mUserInfo.getUsername()) ? mUserInfo.getUsername() : mUserInfo.getMobile());
        mNickName.setText(mUserInfo.getNickName());
        mSignText.setText(mUserInfo.getSign());
        mEmailText.setText(mUserInfo.getEmail());
        mNameText.setText(mUserInfo.getName());
        mAddressText.setText(addressText(mUserInfo.getAddress()));
        if (CheckUtil.isNotEmpty(mUserInfo.getHeadpic())) {
            Glide.with(this).load(CommonUtil.getImageUrl(mUserInfo.getHeadpic())).into(mUserLogoImage);
        }
    }

    /**
     * 地址以 "省;市;详细地址" 保存，显示时用空格隔开
     */
    static String addressText(String address) {
        // Null gives an empty string; each separator becomes a space and the ends are trimmed, so
        // "A;B;Road 5" shows as "A B Road 5" and "A;B;" shows as "A B".
        return address == null ? "" : address.replace(';', ' ').trim();
    }

    void back() {
        finish();
    }

    void modifyLogo() {
        // Picks any image through the system picker; the result comes back under REQUEST_LOGO.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_LOGO);
    }

    void nick() {
        openEditor(ModifySingleActivity.class, R.string.nick, mUserInfo.getNickName(), REQUEST_NICK);
    }

    void sign() {
        openEditor(ModifySignActivity.class, R.string.account_sign, mUserInfo.getSign(), REQUEST_SIGN);
    }

    void email() {
        openEditor(ModifySingleActivity.class, R.string.email, mUserInfo.getEmail(), REQUEST_EMAIL);
    }

    void name() {
        openEditor(ModifySingleActivity.class, R.string.name, mUserInfo.getName(), REQUEST_NAME);
    }

    void address() {
        openEditor(ModifyAdrrActivity.class, R.string.account_address, mUserInfo.getAddress(), REQUEST_ADDRESS);
    }

    void modifyPassWord() {
        // No current value is passed to the password editor, so its "data" extra is null.
        openEditor(ModifyPWdActivity.class, R.string.account_password, null, REQUEST_PASSWORD);
    }

    void other() {
        // This editor gets "type" and "code" instead of "data" and returns both, which become two
        // keys in one request.
        Intent intent = new Intent(mCtx, ModifyOtherActivity.class);
        intent.putExtra("title", getString(R.string.account_other));
        intent.putExtra("type", mUserInfo.getType());
        intent.putExtra("code", mUserInfo.getCode());
        startActivityForResult(intent, REQUEST_OTHER);
    }

    /**
     * Common launcher: every editor gets its title under "title" and the current value under
     * "data", and it answers with the edited value under "data".
     */
    private void openEditor(Class<?> editor, int title, String data, int requestCode) {
        Intent intent = new Intent(mCtx, editor);
        intent.putExtra("title", getString(title));
        intent.putExtra("data", data);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGO) {
            // The avatar result is checked against RESULT_OK and a non-null Uri, and it returns
            // before the code-1 check below applies.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                mUserLogoImage.setImageURI(data.getData());
            }
            return;
        }
        // 编辑页保存时返回 1（不是 RESULT_OK），返回 0 表示取消
        if (resultCode != 1 || data == null) {
            return;
        }
        JsonObject change = new JsonObject();
        // Each case sets one server key from the returned extras; REQUEST_OTHER sets two.
        switch (requestCode) {
            case REQUEST_NICK:
                change.addProperty("nickName", data.getStringExtra("data"));
                break;
            case REQUEST_SIGN:
                change.addProperty("sign", data.getStringExtra("data"));
                break;
            case REQUEST_EMAIL:
                change.addProperty("email", data.getStringExtra("data"));
                break;
            case REQUEST_NAME:
                change.addProperty("name", data.getStringExtra("data"));
                break;
            case REQUEST_ADDRESS:
                change.addProperty("address", data.getStringExtra("data"));
                break;
            case REQUEST_OTHER:
                change.addProperty("type", data.getStringExtra("type"));
                change.addProperty("code", data.getStringExtra("code"));
                break;
            default:
                // Codes without a case, such as REQUEST_PASSWORD, leave without sending anything.
                return;
        }
        modifyUserInfo(change);
    }

    private void modifyUserInfo(final JsonObject change) {
        // Starts from the common request fields and adds the user's id and token; the change keys
        // are copied last, so a change key with the same name would replace them.
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("userId", Setting.getInstance(this).getUserId());
        params.addProperty("token", Setting.getInstance(this).getToken());
        for (String key : change.keySet()) {
            params.add(key, change.get(key));
        }
        // NO_CACHE sends every edit to the server instead of answering it from a cached response.
        mNetManager.getApiData("user/modifyUserInfo", params, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        BasicResponse basicResponse = JsonUtil.json2Bean(response.body(), new TypeToken<BasicResponse>() {
                        });
                        // Flag 0 means success, and only then is the local copy changed, so a
                        // rejected edit leaves the stored user and the screen as they were.
                        if (basicResponse.getFlag() == 0) {
                            applyChange(change);
                            noticeError(getString(R.string.account_modify_ok));
                        } else {
                            // Any other flag shows the server's own message.
                            noticeError(basicResponse.getMsg());
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        noticeError("网络错误");
                    }
                });
    }

    /**
     * Copies each changed key into mUserInfo by name; keys not listed in the switch are ignored.
     */
    private void applyChange(JsonObject change) {
        for (String key : change.keySet()) {
            // Every value is read as a string, including type and code.
            String value = change.get(key).getAsString();
            switch (key) {
                case "nickName":
                    mUserInfo.setNickName(value);
                    break;
                case "sign":
                    mUserInfo.setSign(value);
                    break;
                case "email":
                    mUserInfo.setEmail(value);
                    break;
                case "name":
                    mUserInfo.setName(value);
                    break;
                case "address":
                    mUserInfo.setAddress(value);
                    break;
                case "type":
                    mUserInfo.setType(value);
                    break;
                case "code":
                    mUserInfo.setCode(value);
                    break;
                default:
                    break;
            }
        }
        // 用户表只保存一行，与登录时一样整行替换
        mDaoSession.getUserInfoDao().deleteAll();
        mDaoSession.getUserInfoDao().insert(mUserInfo);
        // Refreshes every row from mUserInfo, so the screen matches what was saved.
        showUserInfo();
    }
}
