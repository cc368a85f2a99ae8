/*
 * Keeps the handle and content as children found by id after inflation. The content is measured
 * into the height the handle leaves and laid out directly above the handle at the bottom edge.
 * Opening and closing move only the content's translationY: a closed drawer has the content gone,
 * and opening slides it from one content-height down to zero. mExpanded holds the settled state
 * and mAnimating blocks new animated moves while one runs; open and close cancel any animation and
 * set the state at once. opened and closed are the only places that change mExpanded, and they
 * notify the listeners.
 */
package com.dravadex.yunduoketang.view.widget.slidingdrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dravadex.yunduoketang.R;

/**
 * Bottom drawer: its handle child (id handle) stays at the bottom, its content child (id content)
 * slides up above the handle when opened and back behind it when closed. A tap on the handle
 * toggles it unless the handle handles its own clicks. Listeners hear the start and end of each
 * move and the opened/closed result.
 */
public class SlidingDrawer extends ViewGroup {
    /**
     * Length in milliseconds of each animated move.
     */
    private static final int ANIMATION_DURATION = 250;
    private View mHandle;
    private View mContent;
    /**
     * Becomes true only when an open settles, so it is still false while an open animation runs.
     */
    private boolean mExpanded;
    private boolean mAnimating;
    private OnDrawerScrollListener mOnDrawerScrollListener;
    private OnDrawerOpenListener mOnDrawerOpenListener;
    private OnDrawerCloseListener mOnDrawerCloseListener;

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHandle = findViewById(R.id.handle);
        mContent = findViewById(R.id.content);
        if (mHandle == null || mContent == null) {
            // Failing at inflation gives a clear error instead of a null child in the first
            // measure or layout pass.
            throw new IllegalArgumentException("SlidingDrawer needs children with ids handle and content");
        }
        // The handle is drawn above the content, so the content slides behind it while closing.
        bringChildToFront(mHandle);
        // The drawer starts closed: content gone and mExpanded false.
        mContent.setVisibility(GONE);
        // A click listener already set on the handle, for example from the layout, is kept, and
        // then the handle does not toggle the drawer itself.
        if (!mHandle.hasOnClickListeners()) {
            mHandle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    animateToggle();
                }
            });
        }
    }

    public void setOnDrawerScrollListener(OnDrawerScrollListener listener) {
        mOnDrawerScrollListener = listener;
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        mOnDrawerOpenListener = listener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        mOnDrawerCloseListener = listener;
    }

    public boolean isOpened() {
        return mExpanded;
    }

    public void animateToggle() {
        if (mExpanded) {
            animateClose();
        } else {
            animateOpen();
        }
    }

    public void open() {
        mContent.animate().cancel();
        mContent.setTranslationY(0);
        mContent.setVisibility(VISIBLE);
        opened();
    }

    public void close() {
        mContent.animate().cancel();
        mContent.setVisibility(GONE);
        closed();
    }

    public void animateOpen() {
        if (mExpanded || mAnimating) {
            return;
        }
        mContent.setVisibility(VISIBLE);
        // Puts the content one content-height below its laid-out place before sliding it to 0; if
        // it has never been laid out (height 0), the drawer's own height is used instead. Example:
        // 400px of content starts at translationY 400 and ends at 0.
        mContent.setTranslationY(mContent.getHeight() > 0 ? mContent.getHeight() : getHeight());
        move(0, true);
    }

    public void animateClose() {
        if (!mExpanded || mAnimating) {
            return;
        }
        // Slides to the same offset that animateOpen starts from, so the content ends up behind
        // the handle.
        move(mContent.getHeight() > 0 ? mContent.getHeight() : getHeight(), false);
    }

    /**
     * Both directions share this path; only the end action differs by open.
     */
    private void move(float translationY, final boolean open) {
        mAnimating = true;
        if (mOnDrawerScrollListener != null) {
            mOnDrawerScrollListener.onScrollStarted();
        }
        mContent.animate().translationY(translationY).setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // mContent.animate() returns the same animator each time and its listener
                        // persists, so it is cleared here to keep this end action from running
                        // again after a later animation on the content.
                        mContent.animate().setListener(null);
                        mAnimating = false;
                        if (mOnDrawerScrollListener != null) {
                            mOnDrawerScrollListener.onScrollEnded();
                        }
                        if (open) {
                            opened();
                        } else {
                            // Hidden only after the slide ends, so the closing movement stays
                            // visible.
                            mContent.setVisibility(GONE);
                            closed();
                        }
                    }
                });
    }

    private void opened() {
        mExpanded = true;
        if (mOnDrawerOpenListener != null) {
            mOnDrawerOpenListener.onDrawerOpened();
        }
    }

    private void closed() {
        mExpanded = false;
        if (mOnDrawerCloseListener != null) {
            mOnDrawerCloseListener.onDrawerClosed();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        measureChild(mHandle, widthMeasureSpec, heightMeasureSpec);
        // The content may use only the height above the handle, never below 0. Example: a 600px
        // drawer with an 80px handle leaves at most 520px.
        int rest = Math.max(0, height - mHandle.getMeasuredHeight());
        // AT_MOST lets the content be shorter than the space, and onLayout still puts its bottom
        // on the handle's top.
        measureChild(mContent, widthMeasureSpec, MeasureSpec.makeMeasureSpec(rest, MeasureSpec.AT_MOST));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int handleTop = height - mHandle.getMeasuredHeight();
        mHandle.layout(0, handleTop, mHandle.getMeasuredWidth(), height);
        // The content's bottom edge meets the handle's top; translationY then moves it down from
        // this spot.
        mContent.layout(0, handleTop - mContent.getMeasuredHeight(), mContent.getMeasuredWidth(), handleTop);
    }
}
