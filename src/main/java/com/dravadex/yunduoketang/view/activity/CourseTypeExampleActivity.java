/*
 * Builds a two-part layout in code: a text line showing the filter params, and a container filling
 * the rest that holds a CourseTypeExampleFragment. The fragment's confirm callback rewrites the
 * text with its JSON params.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.view.fragment.BaseCourseTypeFragment;
import com.dravadex.yunduoketang.view.fragment.CourseTypeExampleFragment;

/**
 * Hosts the README's course filter example and shows the params its confirm hands over.
 */
public class CourseTypeExampleActivity extends BaseActivity {
    TextView mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mParams = new TextView(this);
        mParams.setText("筛选条件：未确定");
        root.addView(mParams);
        FrameLayout container = new FrameLayout(this);
        // The container needs an id because the fragment transaction finds its container by id.
        container.setId(View.generateViewId());
        // A height of 0 with weight 1 lets the container take all the space below the text line.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        CourseTypeExampleFragment fragment = new CourseTypeExampleFragment();
        // The listener is set before the fragment is added, so a confirm cannot arrive without it.
        fragment.setOnParamsListener(new BaseCourseTypeFragment.OnParamsListener() {
            @Override
            public void onConfirm(JsonObject params) {
                mParams.setText("筛选条件：" + params);
            }
        });
        // commitNow adds the fragment synchronously, so it is attached before onCreate returns.
        getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
    }
}
