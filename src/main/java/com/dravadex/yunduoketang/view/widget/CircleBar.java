/*
 * Draws a step counter's ring and animates its arc. setMaxstepnumber must come first. update turns
 * a step count into a target sweep angle against that maximum and animates from the current angle.
 * Each animation frame stores the angle and redraws.
 */
package com.dravadex.yunduoketang.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dravadex.yunduoketang.R;

/**
 * Ring progress: a gray ring with a blue arc for step / max, animated to each new step.
 */
public class CircleBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private long mMaxstepnumber;
    private float mSweepAngle;
    private ValueAnimator mAnimator;

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void setMaxstepnumber(long maxstepnumber) {
        mMaxstepnumber = maxstepnumber;
    }

    public void update(long stepnumber, int time) {
        // The step is capped at the maximum: with max 10000, step 2500 gives 90 degrees and step
        // 12000 gives 360. A maximum of 0 or less gives 0 and avoids dividing by zero.
        float target = mMaxstepnumber <= 0 ? 0 : 360f * Math.min(stepnumber, mMaxstepnumber) / mMaxstepnumber;
        if (mAnimator != null) {
            // Cancelling first keeps two animators from writing the angle at once. The new one
            // starts wherever the old one stopped.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mSweepAngle, target);
        mAnimator.setDuration(time);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSweepAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets by half the stroke so the ring is not clipped at the view's edges.
        float inset = mPaint.getStrokeWidth() / 2;
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mPaint.setColor(getResources().getColor(R.color.gray_five));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(getResources().getColor(R.color.blue));
        // Starts at twelve o'clock (-90) and sweeps clockwise.
        canvas.drawArc(mOval, -90, mSweepAngle, false, mPaint);
    }
}
