/*
 * Lists the user's recorded exercises for one subject. onCreate loads them once through TikuUtil,
 * turns each into a two-line text row and shows the rows in a ListView; tapping a row opens
 * TopicActivity in review mode for that exercise. rows and mHistory are filled in the same loop,
 * so a row's position is also its exercise's index.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.TikuUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The subject's handed-in exercises (做题记录); a row opens the exercise with its answers.
 */
public class SubjectHistoryActivity extends BaseActivity {
    ListView mListView;
    List<TikuUserExercise> mHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_history);
        ((TextView) findViewById(R.id.title)).setText("做题记录");
        findViewById(R.id.toolbar_right).setVisibility(View.GONE);
        findViewById(R.id.toolbar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both ids default to 0 when missing and are passed on unchanged to TopicActivity.
        final int subjectId = getIntent().getIntExtra("subjectId", 0);
        final long tikuId = getIntent().getLongExtra("tikuId", 0);
        // Loaded only here, not in onResume, so the list does not change while this screen stays
        // open.
        mHistory = TikuUtil.getHistory(YunApplation.getMDaoSession(), Setting.getInstance(this).getUserId(), tikuId, subjectId);
        List<String> rows = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (TikuUserExercise e : mHistory) {
            // Use time is in milliseconds: 125000 gives 125000/60000 = 2 minutes and
            // 125000/1000%60 = 5 seconds.
            rows.add(String.format("%s\n%s  答对%d/%d题  用时%d分%d秒", e.getName(), format.format(new Date(e.getCreateTime())),
                    e.getRightNum(), e.getTopicNum(), e.getUseTime() / 60000, e.getUseTime() / 1000 % 60));
        }
        mListView = findViewById(R.id.history_list);
        // Shown instead of the list when there are no rows.
        mListView.setEmptyView(findViewById(R.id.history_empty));
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mHistory directly because the rows were added in the same
                // order.
                TikuUserExercise e = mHistory.get(position);
                Intent intent = new Intent(SubjectHistoryActivity.this, TopicActivity.class);
                intent.putExtra(TopicActivity.KEY_MODE, TikuUtil.MODE_REVIEW);
                intent.putExtra(TopicActivity.KEY_TITLE, e.getName());
                intent.putExtra(TopicActivity.KEY_TIKU_ID, tikuId);
                intent.putExtra(TopicActivity.KEY_SUBJECT_ID, subjectId);
                intent.putExtra(TopicActivity.KEY_EXERCISE_ID, e.getId());
                startActivity(intent);
            }
        });
    }
}
