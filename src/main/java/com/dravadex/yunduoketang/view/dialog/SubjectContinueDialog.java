/*
 * Dialog that shows progress as a count out of a total, both as text and on a CircleBar. Its one
 * button dismisses it and then calls the ButtonClick set by the caller. The layout is inflated and
 * bound in the constructor, so updateCurrentNumber and clearBgClick can be called before show.
 * Tapping fl_all also dismisses unless clearBgClick has removed that listener, and that path never
 * calls ButtonClick.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.CircleBar;
import com.zrq.spanbuilder.Spans;

public class SubjectContinueDialog extends BasicDialog {
    @BindView(R.id.progress)
    CircleBar progress;
    @BindView(R.id.fl_all)
    View fl_all;

    @BindView(R.id.exam_dialog_button)
    Button mButton;

    @BindView(R.id.tv_percentum)
    TextView tv_percentum;

    private ButtonClick mButtonClick;

    @OnClick(R.id.exam_dialog_button)
    void buttonClick() {
        // Dismisses before the callback runs, so the callback receives a dialog that is already
        // dismissed.
        dismiss();
        if (mButtonClick != null) {
            mButtonClick.confirm(this);
        }
    }

    public SubjectContinueDialog(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public SubjectContinueDialog setButtonClick(ButtonClick buttonClick) {
        this.mButtonClick = buttonClick;
        return this;
    }

    private void initView(Context context) {
        View rootView = View.inflate(context, R.layout.dialog_subject_continue, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        fl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void clearBgClick() {
        fl_all.setOnClickListener(null);
    }

    public void updateCurrentNumber(long stepnumber,long maxstepnumber) {
        Spans.Builder spans = Spans.builder();
        // Example: 3 and 10 render as a "3" at size 23 followed by "/10" at the default size.
        spans.text(stepnumber + "").size(23);
        spans.text("/" + maxstepnumber);
        tv_percentum.setText(spans.build());
        // The maximum is set before update so the bar draws the step against the new total.
        progress.setMaxstepnumber(maxstepnumber);
        progress.update(stepnumber, 500);
    }

    public interface ButtonClick {
        void confirm(SubjectContinueDialog dialog);
    }
}
