// Stand-in for Allen's SuperTextView (the real library is not served here): a row with a left text
// (initial value from android:text) that can carry a drawable on its left.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Only a left text is built here, seeded from android:text. The library's SuperTextView also has
 * centre and right texts, set through its own attributes, and this stub reads none of them.
 */
public class SuperTextView extends RelativeLayout {
    private final TextView mLeftTextView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftTextView = new TextView(context);
        mLeftTextView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftTextView.setCompoundDrawablePadding((int) (8 * getResources().getDisplayMetrics().density));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLeftTextView.setText(a.getText(0));
        a.recycle();
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_VERTICAL);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftTextView, lp);
    }

    public SuperTextView setLeftTvDrawableLeft(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        mLeftTextView.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public SuperTextView setLeftString(CharSequence text) {
        mLeftTextView.setText(text);
        return this;
    }
}
