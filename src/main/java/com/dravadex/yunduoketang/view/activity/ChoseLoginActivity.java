/*
 * Start screen with two buttons. One opens the school login and closes this screen, and the other
 * opens the plain login and keeps this screen on the back stack.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.login.LoginActivity;

/**
 * 启动页：选择网校或直接登录
 */
public class ChoseLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_login);
        ((TextView) findViewById(R.id.title)).setText(R.string.account_chose_title);
        // 网校页返回时会重新打开本页，所以这里先关闭自己
        findViewById(R.id.chose_school_btn).setOnClickListener(v -> {
            startActivity(new Intent(mCtx, LoginSchoolActivity.class));
            finish();
        });
        // Not finished here, so pressing back on the login screen returns to this choice.
        findViewById(R.id.chose_login_btn).setOnClickListener(v -> startActivity(new Intent(mCtx, LoginActivity.class)));
    }
}
