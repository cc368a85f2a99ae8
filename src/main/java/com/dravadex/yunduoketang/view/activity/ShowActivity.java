/*
 * Home screen. onCreate wires five buttons to their screens, and onResume reloads the stored
 * school and user each time the screen comes back, so changes made on the login or school screens
 * show up on return. Only the first row of each table is shown.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.Company;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;

import java.util.List;

/**
 * 首页：显示所选网校，并进入登录、个人信息、会员专区、名师专区和网校选择
 */
public class ShowActivity extends BaseActivity {
    private TextView mCompanyName;
    private TextView mUserState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        ((TextView) findViewById(R.id.title)).setText(R.string.account_home_title);
        mCompanyName = findViewById(R.id.show_company_name);
        mUserState = findViewById(R.id.show_user_state);
        open(R.id.show_login_btn, LoginActivity.class);
        open(R.id.show_profile_btn, ModifyUserInfoActivity.class);
        open(R.id.show_vip_btn, VipAreaActivity.class);
        open(R.id.show_teacher_btn, TeacherListActivity.class);
        open(R.id.show_school_btn, LoginSchoolActivity.class);
    }

    private void open(int id, final Class<?> cls) {
        // Each button starts its activity with a plain intent that carries no extras.
        findViewById(id).setOnClickListener(v -> startActivity(new Intent(mCtx, cls)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<Company> companies = YunApplation.getMDaoSession().getCompanyDao().loadAll();
        // With no stored company, a placeholder text is shown.
        if (companies.isEmpty()) {
            mCompanyName.setText(R.string.account_no_company);
        } else {
            mCompanyName.setText(companies.get(0).getName());
        }
        List<UserInfo> users = YunApplation.getMDaoSession().getUserInfoDao().loadAll();
        if (users.isEmpty()) {
            mUserState.setText(R.string.account_not_logged_in);
        } else {
            // The signed-in text is a format string filled with the nickname that CommonUtil
            // returns.
            mUserState.setText(getString(R.string.account_logged_in, CommonUtil.getUserNickName(users.get(0))));
        }
    }
}
