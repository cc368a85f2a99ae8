/*
 * Lets the user type a school address and looks up the matching company and schools on the server.
 * searchSchool takes the domain, splits off an optional branch suffix after "/schools/", saves
 * domain and suffix in Setting, and posts them to "company/getCurrtCompany" without cache. On a
 * zero flag, modifyData checks the returned company and, if it passes, stores company and school
 * data in Setting and in the DAO tables; clearUserInfo then wipes the old user data and
 * ShowActivity opens. mDialog comes from onCreate, while mDaoSession and mNetManager are filled by
 * the injection in createComponent.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.Common;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.Company;
import com.dravadex.yunduoketang.database.bean.School;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.MechanismResponse;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;

import java.util.List;

import javax.inject.Inject;

public class LoginSchoolActivity extends BaseActivity {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.title)
    protected TextView mTitle;
    @BindView(R.id.school_url_edit)
    EditText mUrl;

    @BindView(R.id.tv_develop)
    TextView tv_develop;

    long firstClickTime = 0L;
    int clickNum = 0;
    int MAX_CLICKNUM = 7;


    @OnClick(R.id.search_school_btn)
    void searchSchool() {
        String urlContent = StringUtils.getEditTextText(mUrl);
        if (TextUtils.isEmpty(urlContent)) {
            noticeError("输入为空");
        } else {
            urlContent = CommonUtil.getDomain(urlContent);
            // The dialog is shown before the suffix checks, so each early error path below cancels
            // it before returning.
            mDialog.show();
            JsonObject params = BasicBean.newInstance(this);
            // Example: "a.com/schools/x" splits into "a.com" and "x", giving suffix "x" and domain
            // "a.com"; "a.com/schools/" splits into just "a.com" because trailing empty pieces are
            // dropped, so the else branch reports the error.
            if (urlContent.contains("/schools/")) {
                String sUrl[] = urlContent.split("/schools/");
                if (sUrl.length > 1) {
                    if (TextUtils.isEmpty(sUrl[sUrl.length - 1])) {
                        noticeError("请输入分校地址");
                        mDialog.cancel();
                        return;
                    }
                    String schoolSuffix = sUrl[sUrl.length - 1];
                    // Domain and suffix are stored before the request is sent, so they stay saved
                    // even when the lookup fails.
                    Setting.getInstance(this).setSchoolSuffix(schoolSuffix);
                    params.addProperty("schoolSuffix", schoolSuffix);
                    Setting.getInstance(this).setSchoolUrl(sUrl[0]);
                    params.addProperty("domain", sUrl[0]);
                } else {
                    noticeError("请输入分校地址");
                    mDialog.cancel();
                    return;
                }
            } else {
                Setting.getInstance(this).setSchoolUrl(urlContent);
                params.addProperty("domain", urlContent);
            }
            // NO_CACHE makes every search go to the server instead of reusing an earlier answer.
            mNetManager.getApiData("company/getCurrtCompany", params,CacheMode.NO_CACHE)
                    .subscribe(new BaseSubscriber<Response<String>>() {
                        @Override
                        protected void onHandleSuccess(Response<String> response) {
                            MechanismResponse mechanismResponse = JsonUtil.json2Bean(response.body(), new TypeToken<MechanismResponse>() {
                            });
                            mDialog.dismiss();
                            // A flag of 0 means the lookup succeeded; any other flag shows the
                            // server's message and the screen stays open.
                            if (mechanismResponse.getFlag() == 0) {
                                boolean isValide = modifyData(mechanismResponse);
                                if (!isValide) {
                                    ToastUtil.showToast(mCtx, R.string.private_domain_error);
                                } else {
                                    // The old user data is wiped only after the new company data
                                    // is stored; finish() keeps back from returning to this
                                    // screen.
                                    clearUserInfo();
                                    Intent intent = new Intent(LoginSchoolActivity.this, ShowActivity.class);//跳转到首页
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                noticeError(mechanismResponse.getMsg());
                            }
                        }

                        @Override
                        protected void onHandleError(Throwable e) {
                            noticeError("网络错误");
                            mDialog.dismiss();
                        }
                    });
        }
    }

    /*
     * 清除不相关的信息
     * */
    private void clearUserInfo() {
        // Empties the user and search-history tables and the user fields in Setting, so nothing
        // from a previous school is kept.
        mDaoSession.getUserInfoDao().deleteAll();
        mDaoSession.getSearchHistoryDao().deleteAll();
        // 清除用户信息
        Setting.getInstance(this).clearUserInfo();
    }

    /*
     * 修改本地得数据
     * */
    private boolean modifyData(MechanismResponse mechanismResponse) {
        boolean isValide = true;
        // The domain check runs only in non-private builds that set COMPANY_DOMAIN; if reading the
        // company throws, isValide stays true and the method goes on.
        if (!Common.IS_PRIVATE && CheckUtil.isNotEmpty(Common.COMPANY_DOMAIN)) {
            try {
                Company company = mechanismResponse.getData().getCompany();
                if (!Common.COMPANY_DOMAIN.equals(company.getDomain())) {
                    isValide = false;
                }
            } catch (Exception e) {
            }
            if (!isValide) {
                return isValide;
            }
        }
        Setting.getInstance(this).setCompanyId(mechanismResponse.getData().getCompany().getId());
        Setting.getInstance(this).setVideoAccounts(mechanismResponse.getData().getCompany());
        // A non-zero schoolId from the server is used as is; when it is 0, the id of the default
        // school is stored instead.
        if (mechanismResponse.getData().getSchoolId() != 0) {
            Setting.getInstance(this).setSchoolId(mechanismResponse.getData().getSchoolId());
        } else {
            Setting.getInstance(this).setSchoolId(mechanismResponse.getData().getDefaultSchool().getId().intValue());
        }
        // deleteAll before insert makes the returned company the only company row and the returned
        // list the whole school table.
        mDaoSession.getCompanyDao().deleteAll();
        mDaoSession.getCompanyDao().insert(mechanismResponse.getData().getCompany());
        mDaoSession.getSchoolDao().deleteAll();
        List<School> schools = mechanismResponse.getData().getSchool();
        for (int i = 0; i < schools.size(); i++) {
            mDaoSession.getSchoolDao().insert(schools.get(i));
        }
        return isValide;
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        returnBack();
    }

    private void returnBack() {
        Intent intent = new Intent(this, ChoseLoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);


    }

    private ProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_login);
        ButterKnife.bind(this);
        mTitle.setText("输入域名");
        mDialog = new ProgressDialog(this);
        // In develop builds the hidden label shows the server root URL from UrlList.
        if (Common.IS_DEVELOP) {
            tv_develop.setVisibility(View.VISIBLE);
            tv_develop.setText("SDK环境:" + UrlList.ROOT_URL);
        } else {
            tv_develop.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_develop)
    protected void toDevelopSetting() {
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and returnBack then opens
        // ChoseLoginActivity, so back always lands there.
        super.onBackPressed();
        returnBack();
    }
}
