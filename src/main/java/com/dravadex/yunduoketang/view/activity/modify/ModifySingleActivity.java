/*
 * Edits one single-line value chosen by the "title" extra and pre-fills it from the "data" extra.
 * A title equal to the name or nick string caps input at 15 characters; the email string caps it
 * at 40; any other title gets no cap. The done button returns non-empty text as "data" with result
 * code 1. Empty input shows a notice and keeps the screen open, and the left button and back
 * return RESULT_CANCELED.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.activity.BaseActivity;

public class ModifySingleActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.modify_singleLine_text)
    EditText mEditText;
    @BindView(R.id.toolbar_left)
    Button mReturn;
    @BindView(R.id.toolbar_right)
    Button mModify;
    /**
     * The raw "title" extra; besides building the heading, onCreate uses it to choose the length
     * cap.
     */
    private String mCommonTitle;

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
        String s = StringUtils.getEditTextText(mEditText);
        // isLegalType shows its own notice on empty input, so a false result only needs the screen
        // to stay open.
        if (isLegalType(s)) {
            Intent intent = new Intent();
            intent.putExtra("data", s);
            setResult(1, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_single);
        ButterKnife.bind(this);
        // Bounds are required for setCompoundDrawables to draw the icon.
        Drawable drawable = getResources().getDrawable(R.mipmap.fanhui);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mReturn.setCompoundDrawables(drawable, null, null, null);
        mModify.setText(R.string.done);
        mCommonTitle = getIntent().getStringExtra("title");
        String str = getString(R.string.modify) + mCommonTitle;
        mTitle.setText(str);
        // A missing "data" extra passes null, which leaves the field empty.
        mEditText.setText(getIntent().getStringExtra("data"));

        // The title is compared with the name, nick and email strings, so a caller must pass
        // exactly one of them to get a cap. For example, the nick string gives 15 and the email
        // string gives 40.
        if (TextUtils.equals(mCommonTitle, getString(R.string.name))
                || TextUtils.equals(mCommonTitle, getString(R.string.nick))) {
            //昵称 姓名 15字
            setEtCoustomLength(15);
        } else if (TextUtils.equals(mCommonTitle, getString(R.string.email))) {
            setEtCoustomLength(40);
        }
    }

    /**
     * desc:设置EditText输入字符数
     */
    public void setEtCoustomLength(int length) {
        // A zero or negative length leaves the filters alone. Otherwise this single LengthFilter
        // replaces every filter already on the field, including any set in the layout.
        if (length > 0) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    /**
     * Null or empty text shows the notice and returns false; any non-empty text, including spaces,
     * returns true.
     */
    private boolean isLegalType(String str) {
        boolean isLegalType;
        if (TextUtils.isEmpty(str)) {
            noticeError("输入为空");
            isLegalType = false;
        } else {
            isLegalType = true;
        }
        return isLegalType;
    }
}
