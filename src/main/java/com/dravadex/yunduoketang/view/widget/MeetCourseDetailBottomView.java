/*
 * Builds its only button in code. The button fills the bar's width and, when tapped, starts
 * MeetMainActivity with the course id read at that moment.
 */
package com.dravadex.yunduoketang.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity;

/**
 * Bottom bar of a one-to-one course's detail screen: its button opens the booking screen
 * (MeetMainActivity) for the course the screen was started with (extra COURSE_ID).
 */
public class MeetCourseDetailBottomView extends LinearLayout {

    public MeetCourseDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        Button meet = new Button(context);
        meet.setText("预约老师");
        meet.setTextColor(getResources().getColor(R.color.white));
        meet.setBackgroundResource(R.drawable.blue_button_style);
        meet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = getContext();
                Intent intent = new Intent(ctx, MeetMainActivity.class);
                // The id comes from the hosting activity's intent, and a missing extra gives 0. If
                // the view's context is not an Activity, no COURSE_ID is put at all.
                if (ctx instanceof Activity) {
                    intent.putExtra("COURSE_ID", ((Activity) ctx).getIntent().getLongExtra("COURSE_ID", 0));
                }
                ctx.startActivity(intent);
            }
        });
        // Width 0 with weight 1 gives the button all of the bar's width.
        addView(meet, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }
}
