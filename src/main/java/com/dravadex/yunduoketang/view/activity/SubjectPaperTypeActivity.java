/*
 * Entry screen for practising one subject. onCreate reads the tiku and subject ids and wires the
 * buttons. onResume looks up the unfinished exercise and recounts the collected, wrong and history
 * records, so the continue button and the option dialog reflect work done in screens opened from
 * here. Both exercise screens get their ids and title from topicIntent, and the continue dialog
 * also sends TopicActivity the unfinished exercise's id in exercise mode.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TikuUtil;
import com.dravadex.yunduoketang.view.bean.DisciplineBean;
import com.dravadex.yunduoketang.view.dialog.SubjectContinueDialog;
import com.dravadex.yunduoketang.view.dialog.SubjectOptionDialog;

/**
 * A subject's exercise entry: a new exercise (TopicOptionConfigActivity), the unfinished one to
 * continue, and the subject menu (collected, wrong, history) with its counts.
 */
public class SubjectPaperTypeActivity extends BaseActivity {
    /**
     * Extra holding the subject name shown as the title; when it is absent, a default title is
     * used.
     */
    public static final String KEY_SUBJECT_NAME = "key_subjectName";

    private int subjectId;
    private long tikuId;
    private DaoSession mDaoSession;
    TextView mContinue;
    SubjectOptionDialog mOptionDialog;
    SubjectContinueDialog mContinueDialog;
    /**
     * Set in onResume; null hides the continue button and makes showContinueDialog do nothing.
     */
    TikuUserExercise mUnfinished;

    public int getSubjectId() {
        return subjectId;
    }

    public long getTikuId() {
        return tikuId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_paper_type);
        mDaoSession = YunApplation.getMDaoSession();
        // The ids use TopicActivity's keys and default to 0.
        subjectId = getIntent().getIntExtra(TopicActivity.KEY_SUBJECT_ID, 0);
        tikuId = getIntent().getLongExtra(TopicActivity.KEY_TIKU_ID, 0);
        String name = getIntent().getStringExtra(KEY_SUBJECT_NAME);
        ((TextView) findViewById(R.id.title)).setText(name == null ? "题库练习" : name);
        Button right = findViewById(R.id.toolbar_right);
        right.setText("我的");
        mContinue = findViewById(R.id.subject_continue);
        // Created once; onResume only replaces its data.
        mOptionDialog = new SubjectOptionDialog(this);
        findViewById(R.id.toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toolbar button and the subject_mine view share this listener, so both open the
        // option dialog.
        View.OnClickListener showOptions = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionDialog();
            }
        };
        right.setOnClickListener(showOptions);
        findViewById(R.id.subject_mine).setOnClickListener(showOptions);
        findViewById(R.id.subject_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(topicIntent(TopicOptionConfigActivity.class));
            }
        });
        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContinueDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        long userId = Setting.getInstance(this).getUserId();
        mUnfinished = TikuUtil.getUnfinished(mDaoSession, userId, tikuId, subjectId);
        // Shown only when an unfinished exercise exists; its text shows done and total, so 12 of
        // 50 reads （12/50）.
        mContinue.setVisibility(mUnfinished == null ? View.GONE : View.VISIBLE);
        if (mUnfinished != null) {
            mContinue.setText(String.format("继续上次练习（%d/%d）", mUnfinished.getDoneNum(), mUnfinished.getTopicNum()));
        }
        // DisciplineBean gets the collected count, the wrong count and the number of history
        // records, in that order.
        mOptionDialog.setNewData(new DisciplineBean(TikuUtil.countCollect(mDaoSession, userId, tikuId, subjectId),
                TikuUtil.countWrong(mDaoSession, userId, tikuId, subjectId),
                TikuUtil.getHistory(mDaoSession, userId, tikuId, subjectId).size()));
    }

    void showOptionDialog() {
        mOptionDialog.show();
    }

    void showContinueDialog() {
        if (mUnfinished == null) {
            return;
        }
        // The id and name are copied now, so confirm uses this exercise even if a later onResume
        // replaces mUnfinished.
        final long exerciseId = mUnfinished.getId();
        final String exerciseName = mUnfinished.getName();
        // A new dialog is built on each call.
        mContinueDialog = new SubjectContinueDialog(this).setButtonClick(new SubjectContinueDialog.ButtonClick() {
            @Override
            public void confirm(SubjectContinueDialog dialog) {
                Intent intent = topicIntent(TopicActivity.class);
                intent.putExtra(TopicActivity.KEY_MODE, TikuUtil.MODE_EXERCISE);
                intent.putExtra(TopicActivity.KEY_EXERCISE_ID, exerciseId);
                // Replaces the subject title that topicIntent put in, since a later putExtra with
                // the same key overwrites the earlier value.
                intent.putExtra(TopicActivity.KEY_TITLE, exerciseName);
                startActivity(intent);
            }
        });
        mContinueDialog.show();
        mContinueDialog.updateCurrentNumber(mUnfinished.getDoneNum(), mUnfinished.getTopicNum());
    }

    /**
     * Builds the intent that every exercise screen shares: the current toolbar title plus the tiku
     * and subject ids.
     */
    Intent topicIntent(Class<?> target) {
        Intent intent = new Intent(this, target);
        // The title is read from the toolbar, so it is either the subject name or the default.
        intent.putExtra(TopicActivity.KEY_TITLE, ((TextView) findViewById(R.id.title)).getText().toString());
        intent.putExtra(TopicActivity.KEY_TIKU_ID, tikuId);
        intent.putExtra(TopicActivity.KEY_SUBJECT_ID, subjectId);
        return intent;
    }
}
