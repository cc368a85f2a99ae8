package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * Exam timer that can pause and resume: the time spent paused (or stopped) is not counted.
 */
public class MyChronometer extends Chronometer {
    private boolean mRunning;
    private long mPausedElapsed;

    public MyChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void start() {
        mRunning = true;
        super.start();
    }

    @Override
    public void stop() {
        if (mRunning) {
            mPausedElapsed = SystemClock.elapsedRealtime() - getBase();
        }
        mRunning = false;
        super.stop();
    }

    public void pause() {
        stop();
    }

    public void resume() {
        if (!mRunning) {
            setBase(SystemClock.elapsedRealtime() - mPausedElapsed);
            start();
        }
    }

    public boolean isRunning() {
        return mRunning;
    }

    /** Milliseconds counted so far (frozen while paused). */
    public long getElapsedTime() {
        return mRunning ? SystemClock.elapsedRealtime() - getBase() : mPausedElapsed;
    }

    /** Sets the time already counted, e.g. when an exercise is continued. */
    public void setElapsedTime(long millis) {
        mPausedElapsed = millis;
        setBase(SystemClock.elapsedRealtime() - millis);
    }
}
