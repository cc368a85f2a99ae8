/*
 * Edits a free-text value, such as a signature. The field is pre-filled from the "data" extra. The
 * done button sends the entered text back as "data" with result code 1, or shows an empty-input
 * notice and stays open. The left button and back both return RESULT_CANCELED with no data. The
 * heading is the modify string followed by the "title" extra.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

public class ModifySignActivity extends BaseActivity {
    @BindView(R.id.modify_sign_text)
    EditText mEditText;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.toolbar_left)
    Button mReturn;
    @BindView(R.id.toolbar_right)
    Button mModify;

    //点击返回
    @OnClick(R.id.toolbar_left)
    void clickLeft() {
        setResult(RESULT_CANCELED, null);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED, null);
        finish();
    }

    //点击修改
    @OnClick(R.id.toolbar_right)
    void clickRight() {
        // TextUtils.isEmpty is true for both null and "", so either case keeps the screen open
        // with the notice.
        String str = StringUtils.getEditTextText(mEditText);
        if (TextUtils.isEmpty(str)) {
            noticeError("输入为空");
        } else {
            Intent intent = new Intent();
            intent.putExtra("data", str);
            // Uses result code 1, not RESULT_OK, so the caller must test for 1 before reading the
            // "data" extra.
            setResult(1, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_sign);
        ButterKnife.bind(this);
        // Bounds are set so that setCompoundDrawables actually draws the back icon.
        Drawable drawable = getResources().getDrawable(R.mipmap.fanhui);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mReturn.setCompoundDrawables(drawable, null, null, null);
        mModify.setText(R.string.done);
        String str = getString(R.string.modify) + getIntent().getStringExtra("title");
        mTitle.setText(str);
        // The field is pre-filled only when CheckUtil reports the passed "data" extra as
        // non-empty; otherwise it keeps its layout content.
        String signText = getIntent().getStringExtra("data");
        if (CheckUtil.isNotEmpty(signText)) {
            mEditText.setText(signText);
        }
    }
}
