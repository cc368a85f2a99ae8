/*
 * Draws a download button whose look depends only on mState and mProgress. Callers set both with
 * initStateWtihProgress, or only the state with changeState, and each call redraws. onDraw paints
 * a gray ring, then the progress arc, then the state's sign, all sized from the view's smaller
 * side. Progress is in degrees, not percent.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.typeEnum.DownloadState;

/**
 * A lecture's download button: a ring whose blue arc is the progress (0..360 degrees) and a sign in
 * the middle for the state: an arrow to start, dots while waiting, two bars while downloading
 * (tap pauses), a triangle when paused, a tick when done, "!" on error.
 */
public class DownProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final Path mPath = new Path();
    private DownloadState mState = DownloadState.NORMAL;
    private double mProgress;

    public DownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void initStateWtihProgress(DownloadState state, double progress) {
        mState = state == null ? DownloadState.NORMAL : state;
        // Clamped to 0..360 degrees: 400 gives 360 and -5 gives 0. A caller with a percentage must
        // convert it first, so 50% becomes 180.
        mProgress = Math.max(0, Math.min(360, progress));
        invalidate();
    }

    public void changeState(DownloadState state) {
        mState = state == null ? DownloadState.NORMAL : state;
        // Only COMPLETED and NORMAL change the progress. Other states keep the current arc, so a
        // paused or failed download still shows how far it got.
        if (mState == DownloadState.COMPLETED) {
            mProgress = 360;
        } else if (mState == DownloadState.NORMAL) {
            mProgress = 0;
        }
        invalidate();
    }

    public DownloadState getState() {
        return mState;
    }

    public double getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Subtracting a whole stroke width keeps the ring inside the view: 48 px wide with a 4 px
        // stroke gives r = 20.
        float r = Math.min(w, h) / 2 - mPaint.getStrokeWidth();
        float cx = w / 2;
        float cy = h / 2;
        int blue = getResources().getColor(R.color.blue);
        mOval.set(cx - r, cy - r, cx + r, cy + r);
        // Reset to STROKE on every draw because the WAITING and PAUSEING signs leave the paint on
        // FILL.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(getResources().getColor(R.color.gray_four));
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setColor(mState == DownloadState.ERROR ? getResources().getColor(R.color.red) : blue);
        canvas.drawArc(mOval, -90, (float) mProgress, false, mPaint);
        // Every sign is sized from s, which is half the radius.
        float s = r / 2;
        // The path is reused between draws, so it is emptied first; otherwise old shapes would be
        // drawn again.
        mPath.reset();
        switch (mState) {
            case WAITING:
                mPaint.setStyle(Paint.Style.FILL);
                for (int i = -1; i <= 1; i++) {
                    // Three dots at -0.8s, 0 and 0.8s from the centre, each with the stroke width
                    // as its radius.
                    canvas.drawCircle(cx + i * s * 0.8f, cy, mPaint.getStrokeWidth(), mPaint);
                }
                break;
            case DOWNLOGING:
                canvas.drawLine(cx - s / 2, cy - s, cx - s / 2, cy + s, mPaint);
                canvas.drawLine(cx + s / 2, cy - s, cx + s / 2, cy + s, mPaint);
                break;
            case PAUSEING:
                mPaint.setStyle(Paint.Style.FILL);
                mPath.moveTo(cx - s / 2, cy - s);
                mPath.lineTo(cx + s, cy);
                mPath.lineTo(cx - s / 2, cy + s);
                mPath.close();
                canvas.drawPath(mPath, mPaint);
                break;
            case COMPLETED:
                mPath.moveTo(cx - s, cy);
                mPath.lineTo(cx - s / 4, cy + s * 0.7f);
                mPath.lineTo(cx + s, cy - s * 0.6f);
                canvas.drawPath(mPath, mPaint);
                break;
            case ERROR:
                canvas.drawLine(cx, cy - s, cx, cy + s / 3, mPaint);
                // With the round cap set in the constructor, the point shows as a dot.
                canvas.drawPoint(cx, cy + s, mPaint);
                break;
            // Covers NORMAL: a downward arrow.
            default:
                canvas.drawLine(cx, cy - s, cx, cy + s, mPaint);
                canvas.drawLine(cx - s / 2, cy + s / 2, cx, cy + s, mPaint);
                canvas.drawLine(cx + s / 2, cy + s / 2, cx, cy + s, mPaint);
                break;
        }
    }
}
