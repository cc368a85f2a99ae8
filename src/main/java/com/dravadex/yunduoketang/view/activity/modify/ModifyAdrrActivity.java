/*
 * Address-edit screen whose title is the modify string followed by the caller's title extra, and
 * whose three fields (province, city, detail) start empty. The done button returns them to the
 * caller as a single data extra with result code 1. The back button and system back return
 * RESULT_CANCELED with no data.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

import javax.inject.Inject;

public class ModifyAdrrActivity extends BaseActivity {

    @BindView(R.id.modify_province_text)
    EditText mProvince;

    @BindView(R.id.modify_city_text)
    EditText mCity;

    @BindView(R.id.modify_detail_text)
    EditText mDetail;

    @BindView(R.id.toolbar_right)
    Button mModify;

    @BindView(R.id.toolbar_left)
    Button mReturn;

    @BindView(R.id.title)
    TextView mTitle;


    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    @OnClick(R.id.toolbar_left)
    void clickLeft() {
        // The save path returns 1, not RESULT_OK (-1), so callers must test for 1.
        setResult(RESULT_CANCELED, null);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED, null);
        finish();
    }

    @OnClick(R.id.toolbar_right)
    void clickRight() {
        Intent intent = new Intent();
        // Joined in fixed order with ';' separators, e.g. province "A", city "B", detail "C" gives
        // "A;B;C"; empty fields still leave their separators, as in ";;C".
        intent.putExtra("data", mProvince.getText().toString() + ";" + mCity.getText().toString() + ";" +
                mDetail.getText().toString());
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_adrr);
        ButterKnife.bind(this);
        //设置左边图标
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.fanhui);
        // 这一步必须要做,否则不会显示.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        mReturn.setCompoundDrawables(drawableLeft, null, null, null);

        // The right toolbar button acts as the done button here, with its label set in code.
        mModify.setText(R.string.done);


        String title = getString(R.string.modify) + getIntent().getStringExtra("title");
        mTitle.setText(title);

    }
}
