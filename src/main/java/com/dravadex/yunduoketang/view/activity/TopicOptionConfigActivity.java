/*
 * Collects the user's choices from three SuperButton groups and a practice or exam toggle. After
 * each change it recomputes how many topics TikuUtil.pickTopicIds would give. The bottom button
 * passes the same choices to TikuUtil.createExercise, opens TopicActivity in exercise mode on the
 * new exercise, and closes this screen. Each button group maps by position onto TYPES, CATEGORIES
 * or NUMBERS, so the view lists must keep the same order as those arrays.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.allen.library.SuperButton;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TikuUtil;
import com.dravadex.yunduoketang.view.dialog.TopicOptionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up a new exercise of the subject: topic types (several), category (全部/未做/错题), number of
 * topics, and practice (练习: answers shown at once) or exam (考试: answers after hand in).
 */
public class TopicOptionConfigActivity extends BaseActivity {
    /**
     * Topic type codes; entry i belongs to typeViews i and matches TopicActivity's type names.
     */
    static final int[] TYPES = {1, 2, 3, 4, 5, 6};
    static final int[] CATEGORIES = {TikuUtil.CATEGORY_ALL, TikuUtil.CATEGORY_UNDONE, TikuUtil.CATEGORY_WRONG};
    /**
     * The number chosen is passed as the count; the count shown is whatever pickTopicIds returns
     * for it.
     */
    static final int[] NUMBERS = {15, 30, 50};

    Button mBack;
    TextView mTitle;
    TextView tv_top_title;
    TextView tv_bottom_title;
    ImageView img_lx;
    List<SuperButton> numberViews;
    List<SuperButton> categoryViews;
    List<SuperButton> typeViews;

    DaoSession mDaoSession;
    long tikuId;
    int subjectId;
    /**
     * 0 for practice, 1 for exam; stored on the exercise, where TopicActivity uses type 0 to show
     * answers once a topic is answered.
     */
    int exerciseType;

    void back() {
        finish();
    }

    void OnCTViewClick(View view) {
        // Any view other than img_ks picks practice; choosing exam also opens TopicOptionDialog.
        exerciseType = view.getId() == R.id.img_ks ? 1 : 0;
        img_lx.setSelected(exerciseType == 0);
        findViewById(R.id.img_ks).setSelected(exerciseType == 1);
        if (exerciseType == 1) {
            new TopicOptionDialog(this).show();
        }
    }

    void onTypeViewClick(SuperButton view) {
        // Types are several at once, but one always stays chosen.
        if (view.isSelected() && selectedTypes().size() == 1) {
            return;
        }
        view.setSelected(!view.isSelected());
        showCount();
    }

    void onCategoryViewClick(SuperButton view) {
        // Category and number groups are single-choice: the clicked button is selected and every
        // other button is cleared.
        selectOne(categoryViews, view);
        showCount();
    }

    void onNumberViewClick(View view) {
        selectOne(numberViews, view);
        showCount();
    }

    void OnBottomViewClick(View view) {
        // The exercise name is the title plus a suffix, e.g. "组卷练习 练习".
        String name = mTitle.getText() + (exerciseType == 1 ? " 考试" : " 练习");
        TikuUserExercise exercise = TikuUtil.createExercise(mDaoSession, Setting.getInstance(this).getUserId(), tikuId, subjectId,
                selectedTypes(), CATEGORIES[selectedIndex(categoryViews)], NUMBERS[selectedIndex(numberViews)], exerciseType, name);
        // createExercise returns null when no topic matches, and then nothing opens.
        if (exercise == null) {
            Toast.makeText(this, "没有符合条件的题目", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, TopicActivity.class);
        intent.putExtra(TopicActivity.KEY_MODE, TikuUtil.MODE_EXERCISE);
        intent.putExtra(TopicActivity.KEY_TITLE, name);
        intent.putExtra(TopicActivity.KEY_TIKU_ID, tikuId);
        intent.putExtra(TopicActivity.KEY_SUBJECT_ID, subjectId);
        intent.putExtra(TopicActivity.KEY_EXERCISE_ID, exercise.getId());
        startActivity(intent);
        // Finishing here means going back from TopicActivity skips this screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_option_config);
        ButterKnife.bind(this);
        mDaoSession = YunApplation.getMDaoSession();
        tikuId = getIntent().getLongExtra(TopicActivity.KEY_TIKU_ID, 0);
        subjectId = getIntent().getIntExtra(TopicActivity.KEY_SUBJECT_ID, 0);
        String title = getIntent().getStringExtra(TopicActivity.KEY_TITLE);
        mTitle.setText(title == null ? "组卷练习" : title);
        findViewById(R.id.toolbar_right).setVisibility(View.GONE);
        // Defaults: every type, the first category, the first number, and practice.
        for (SuperButton b : typeViews) {
            b.setSelected(true);
        }
        categoryViews.get(0).setSelected(true);
        numberViews.get(0).setSelected(true);
        img_lx.setSelected(true);
        showCount();
    }

    private void selectOne(List<SuperButton> group, View chosen) {
        for (SuperButton b : group) {
            b.setSelected(b == chosen);
        }
    }

    private int selectedIndex(List<SuperButton> group) {
        for (int i = 0; i < group.size(); i++) {
            if (group.get(i).isSelected()) {
                return i;
            }
        }
        // Falls back to the first entry if nothing is selected.
        return 0;
    }

    List<Integer> selectedTypes() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < typeViews.size(); i++) {
            if (typeViews.get(i).isSelected()) {
                types.add(TYPES[i]);
            }
        }
        return types;
    }

    /** Shows how many topics the current choice gives. */
    void showCount() {
        // Queries the database on every change of choice.
        int n = TikuUtil.pickTopicIds(mDaoSession, Setting.getInstance(this).getUserId(), tikuId, subjectId, selectedTypes(),
                CATEGORIES[selectedIndex(categoryViews)], NUMBERS[selectedIndex(numberViews)]).size();
        tv_top_title.setText(String.format("本次共%d道题", n));
        // The start button is disabled when the choice gives no topics.
        tv_bottom_title.setEnabled(n > 0);
    }
}
