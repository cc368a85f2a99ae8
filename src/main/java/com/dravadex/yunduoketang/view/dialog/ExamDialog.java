/*
 * Each setter stores its value, calls apply to copy every stored value into the views once they
 * exist, and returns the dialog so calls can be chained. Button taps go to leftClick, rightClick
 * or buttonClick. The two side buttons hand the dialog to their callback if one is set and
 * otherwise close it.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravadex.yunduoketang.R;

/**
 * Message dialog with a title and a text, and either one closing button or a left/right pair
 * (setLeft/setRight). The setters may run before show(); their values are applied once the layout
 * is bound.
 */
public class ExamDialog extends BasicDialog {
    TextView mTitle;
    TextView mContent;
    Button mButton;
    Button mLeft;
    Button mRight;
    LinearLayout mDoubleButton;
    ProgressBar mProgressBar;
    View fl_all;

    private String titleText;
    private String contentText;
    private String leftText;
    private String rightText;
    private LeftClick leftClick;
    private RightClick rightClick;

    public ExamDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exam);
        ButterKnife.bind(this);
        apply();
    }

    /**
     * mTitle stays null until the layout is bound in onCreate, so setters called earlier only
     * store their values.
     */
    private void apply() {
        if (mTitle == null) {
            return;
        }
        mTitle.setText(titleText);
        // Only null hides the title; an empty string keeps an empty title visible.
        mTitle.setVisibility(titleText == null ? View.GONE : View.VISIBLE);
        mContent.setText(contentText);
        // Setting either side text switches to the pair: setRight("OK") alone shows both buttons,
        // and the left one keeps its layout text.
        boolean twoButtons = leftText != null || rightText != null;
        mDoubleButton.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        mButton.setVisibility(twoButtons ? View.GONE : View.VISIBLE);
        if (leftText != null) {
            mLeft.setText(leftText);
        }
        if (rightText != null) {
            mRight.setText(rightText);
        }
    }

    public ExamDialog setGreenTitle(String title) {
        titleText = title;
        apply();
        return this;
    }

    public ExamDialog setContent(String content) {
        contentText = content;
        apply();
        return this;
    }

    public ExamDialog setLeft(String text) {
        leftText = text;
        apply();
        return this;
    }

    public ExamDialog setRight(String text) {
        rightText = text;
        apply();
        return this;
    }

    /**
     * No apply here, because the callbacks are read only when a button is tapped.
     */
    public ExamDialog setLeftClick(LeftClick click) {
        leftClick = click;
        return this;
    }

    public ExamDialog setRightClick(RightClick click) {
        rightClick = click;
        return this;
    }

    void buttonClick() {
        dismiss();
    }

    void leftClick() {
        // With a callback set, the dialog stays open unless the callback dismisses it.
        if (leftClick != null) {
            leftClick.clickLeft(this);
        } else {
            dismiss();
        }
    }

    void rightClick() {
        if (rightClick != null) {
            rightClick.clickRight(this);
        } else {
            dismiss();
        }
    }

    public interface LeftClick {
        void clickLeft(ExamDialog examDialog);
    }

    public interface RightClick {
        void clickRight(ExamDialog examDialog);
    }
}
