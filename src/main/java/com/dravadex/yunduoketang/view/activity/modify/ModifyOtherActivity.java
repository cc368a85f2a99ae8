/*
 * Screen for editing a pair of values, a type and a number, which arrive as the type and code
 * extras and fill the two fields in onCreate. Done returns the edited texts as separate type and
 * code extras with result code 1. The back button and system back return RESULT_CANCELED with no
 * data. The title is the modify string followed by the caller's title extra.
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

public class ModifyOtherActivity extends BaseActivity {

    @BindView(R.id.modify_type_text)
    EditText mType;

    /**
     * Holds the number field, whose text travels under the code key both in and out.
     */
    @BindView(R.id.modify_number_text)
    EditText mCode;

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
        // Values go back exactly as typed, so an empty field comes back as an empty string, not as
        // a missing extra.
        intent.putExtra("type", mType.getText().toString());
        intent.putExtra("code", mCode.getText().toString());
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_other);
        ButterKnife.bind(this);
        //设置左边图标
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.fanhui);
        // 这一步必须要做,否则不会显示.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        mReturn.setCompoundDrawables(drawableLeft, null, null, null);

        // The right toolbar button acts as the done button, with its label set here.
        mModify.setText(R.string.done);


        String title = getString(R.string.modify) + getIntent().getStringExtra("title");
        mTitle.setText(title);
        //初始化界面
        mType.setText(getIntent().getStringExtra("type"));
        mCode.setText(getIntent().getStringExtra("code"));

    }
}
