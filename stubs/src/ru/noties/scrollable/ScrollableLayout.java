// Stand-in for noties' Scrollable ScrollableLayout (the real library is not served here): holds one
// child whose descendant with id "header" scrolls away first. The child is measured taller by the
// header's height, vertical drags scroll between 0 and that height, and the rest (tabs, pager) then
// fills the screen.
package ru.noties.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ScrollableLayout extends FrameLayout {
    private final int mTouchSlop;
    private View mHeader;
    private float mLastY;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = findByName(this, "header");
    }

    private View findByName(View view, String name) {
        if (view != this && view.getId() != View.NO_ID
                && name.equals(getResources().getResourceEntryName(view.getId()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByName(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private int maxScroll() {
        return mHeader == null || mHeader.getVisibility() == GONE ? 0 : mHeader.getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int max = maxScroll();
        if (max > 0 && getChildCount() > 0) {
            View child = getChildAt(0);
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() + max, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                boolean vertical = Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX);
                // Scrolling the header back down checks only getScrollY and not whether the inner
                // list is at its top; the library asks a CanScrollVerticallyDelegate for that.
                if (vertical && ((dy < 0 && getScrollY() < maxScroll()) || (dy > 0 && getScrollY() > 0))) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDragging) {
            int target = (int) (getScrollY() + mLastY - ev.getY());
            scrollTo(0, Math.max(0, Math.min(maxScroll(), target)));
            mLastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Lifting the finger stops the scroll where it is, since this stub does no fling; the
            // library carries the scroll on with a scroller after a fling.
            mDragging = false;
        }
        return true;
    }
}
