/*
 * Builds in code a vertical layout holding a single gray text view, centred both ways. The hint
 * setter and getter pass straight through to that text view.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

/**
 * Centred hint shown in place of an empty list; setHintContent takes plain or spanned text.
 */
public class EmptyHintView extends LinearLayout {
    private final TextView mHint;

    public EmptyHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mHint = new TextView(context);
        mHint.setGravity(Gravity.CENTER);
        mHint.setTextColor(getResources().getColor(R.color.gray_three));
        // Wrap-content size lets the layout's own centre gravity place the text in the middle of
        // the view.
        addView(mHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setHintContent(CharSequence content) {
        mHint.setText(content);
    }

    public CharSequence getHintContent() {
        return mHint.getText();
    }
}
