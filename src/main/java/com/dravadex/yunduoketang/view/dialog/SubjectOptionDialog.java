/*
 * Menu dialog opened from SubjectPaperTypeActivity that offers collected questions, wrong
 * questions and study history, each labelled with a count from a DisciplineBean. Each entry
 * dismisses the dialog and then starts an activity, with the subject and tiku ids read from the
 * host activity at tap time. The first two entries open TopicActivity, and history opens
 * SubjectHistoryActivity. The view is inflated and bound in the constructor, so setNewData works
 * before show. Tapping back_ground only dismisses.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.TikuUtil;
import com.dravadex.yunduoketang.view.activity.SubjectHistoryActivity;
import com.dravadex.yunduoketang.view.activity.SubjectPaperTypeActivity;
import com.dravadex.yunduoketang.view.activity.TopicActivity;
import com.dravadex.yunduoketang.view.bean.DisciplineBean;

public class SubjectOptionDialog extends BasicDialog {

    @BindView(R.id.subject_dialog_collect)
    TextView mCollect;

    @BindView(R.id.subject_dialog_wrong)
    TextView mWrong;

    @BindView(R.id.subject_dialog_history)
    TextView mHistory;

    @OnClick(R.id.subject_dialog_collect)
    void collectClick() {
        dismiss();
        // The mode number and title are passed together as extras. The wrong-answer entry sends
        // MODE_WRONG with its own title.
        jumpTopic(TikuUtil.MODE_COLLECT,"我收藏的题");
    }

    @OnClick(R.id.subject_dialog_wrong)
    void wrongClick() {
        dismiss();
        jumpTopic(TikuUtil.MODE_WRONG,"错题本");
    }

    @OnClick(R.id.subject_dialog_history)
    void historyClick() {
        dismiss();
        Intent intent = new Intent(getContext(), SubjectHistoryActivity.class);
        // Uses the keys subjectId and tikuId, not the key_ prefixed names that jumpTopic sends.
        intent.putExtra("subjectId", mSubjectPaperTypeActivity.getSubjectId());
        intent.putExtra("tikuId", mSubjectPaperTypeActivity.getTikuId());
        getContext().startActivity(intent);
    }

    private void jumpTopic(int mode,String toptitle){
        Intent intent = new Intent(getContext(), TopicActivity.class);
        // The mode travels as an int under "MODE".
        intent.putExtra("MODE",mode);
        intent.putExtra("key_title_name",toptitle);
        intent.putExtra("key_tikuId",mSubjectPaperTypeActivity.getTikuId());
        intent.putExtra("key_subjectId",mSubjectPaperTypeActivity.getSubjectId());
        getContext().startActivity(intent);
    }

    @OnClick(R.id.back_ground)
    void backClick() {
        dismiss();
    }

    DisciplineBean bean;
    private SubjectPaperTypeActivity mSubjectPaperTypeActivity;
    public SubjectOptionDialog(SubjectPaperTypeActivity context) {
        super(context);
        mSubjectPaperTypeActivity=context;
        // Binding happens here, so the label fields exist as soon as the constructor returns.
        initView(mSubjectPaperTypeActivity);
    }

    protected void initView(Context context) {
        View rootView = View.inflate(context, R.layout.dialog_subject_option, null);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
    }

    public void setNewData(DisciplineBean bean) {
        // The bean is stored before fillData, so it is kept even when fillData returns early.
        this.bean = bean;
        fillData();
    }

    private void fillData() {
        // No label changes when either check reports empty, so the labels already shown stay.
        if (CheckUtil.isEmpty(mCollect) || CheckUtil.isEmpty(bean)) {
            return;
        }
        // Each count is put into a string resource format; for example, a collect count of 5 fills
        // the placeholder in R.string.subject_collection.
        mCollect.setText(String.format(getContext().getString(R.string.subject_collection),bean.getCllectNum()));
        mWrong.setText(String.format(getContext().getString(R.string.subject_wrong),bean.getWrongNum()));
        mHistory.setText(String.format(getContext().getString(R.string.subject_history),bean.getStudyNum()));

    }
}
