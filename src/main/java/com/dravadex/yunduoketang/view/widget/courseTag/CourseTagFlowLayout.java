/*
 * Builds one TextView per text in setTags and styles it by its selected state, so checking a tag
 * is just View.setSelected. The checked set is always read back from the children's selected flags
 * rather than stored separately. onMeasure assigns each child to a line, caching the line index
 * per child in mLineOf and the total in mLineCount, and adds only the lines within mMaxLine to the
 * height. onLayout walks the children in the same order, starting a new row whenever the cached
 * index changes, so it depends on the latest measure pass.
 */
package com.dravadex.yunduoketang.view.widget.courseTag;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out left to right in lines. A tap checks a tag; with setMaxSelectCount(1) checking one
 * unchecks the other, and a tap on a checked tag unchecks it (max <= 0: no limit; above the limit a
 * tap is ignored). setMaxLine(n) shows only the first n lines.
 */
public class CourseTagFlowLayout extends ViewGroup {
    /**
     * Gap in pixels both between tags on a line and between lines: 8dp, so 24px at density 3.
     */
    private final int mSpacing;
    /**
     * -1 means no limit, and toggle treats every value <= 0 the same way; exactly 1 switches to
     * replace-the-check behaviour.
     */
    private int mMaxSelectCount = -1;
    private int mMaxLine = Integer.MAX_VALUE;

    public CourseTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setMaxSelectCount(int count) {
        mMaxSelectCount = count;
    }

    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine;
        // The measured height depends on the line limit, so a new limit needs a fresh measure and
        // layout.
        requestLayout();
    }

    /** Replaces the tags with one checkable tag per text, none checked. */
    public void setTags(List<String> tags) {
        // Selection lives only in the children, so replacing the tags also drops every check.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tags.size(); i++) {
            // Captured per tag so each listener toggles by its child index. This holds only while
            // the children are exactly the ones setTags added, in that order.
            final int position = i;
            TextView tag = new TextView(getContext());
            tag.setText(tags.get(i));
            tag.setGravity(Gravity.CENTER);
            tag.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
            tag.setBackground(tagBackground(density));
            tag.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFF2D8CF0, 0xFF666666}));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            addView(tag);
        }
    }

    private static StateListDrawable tagBackground(float density) {
        StateListDrawable bg = new StateListDrawable();
        // The selected state set goes first because StateListDrawable uses the first matching
        // entry, and the empty set matches every state; the ColorStateList above is ordered the
        // same way for the same reason.
        for (int[] state : new int[][]{{android.R.attr.state_selected}, {}}) {
            GradientDrawable d = new GradientDrawable();
            d.setCornerRadius(14 * density);
            d.setColor(state.length > 0 ? 0xFFEAF3FE : 0xFFF4F4F4);
            // The stroke is at least 1px even on densities below 1. The unselected stroke matches
            // the unselected fill, so only checked tags show a visible border.
            d.setStroke((int) Math.max(1, density), state.length > 0 ? 0xFF2D8CF0 : 0xFFF4F4F4);
            bg.addState(state, d);
        }
        return bg;
    }

    /**
     * A checked tag always unchecks, whatever the limit. With a limit of 1, the tapped tag
     * replaces any other check. Otherwise a tag is checked only while fewer than the limit are
     * checked: with a limit of 3 and 3 checked, tapping a fourth changes nothing.
     */
    private void toggle(int position) {
        View tag = getChildAt(position);
        if (tag.isSelected()) {
            tag.setSelected(false);
        } else if (mMaxSelectCount == 1) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
            }
        } else if (mMaxSelectCount <= 0 || getSelectedPositions().size() < mMaxSelectCount) {
            tag.setSelected(true);
        }
    }

    /**
     * Indexes are in child order, which is the order of the list given to setTags.
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add(i);
            }
        }
        return selected;
    }

    /** Unchecks every tag. */
    public void clearSelected() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    /** Number of lines the tags need, whatever the line limit. */
    public int getLineCount() {
        // Set by onMeasure, so it stays 0 until the first measure pass and may lag behind setTags
        // until the next one.
        return mLineCount;
    }

    private int mLineCount;
    /**
     * Line index per child from the last onMeasure; onLayout indexes it by child position.
     */
    private int[] mLineOf = new int[0];

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        // Reallocated on each pass so its length always matches the current child count.
        mLineOf = new int[getChildCount()];
        List<Integer> lineHeights = new ArrayList<>();
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (lineHeights.isEmpty() || (x > 0 && x + child.getMeasuredWidth() > available)) {
                lineHeights.add(0);
                x = 0;
            }
            int line = lineHeights.size() - 1;
            mLineOf[i] = line;
            // x includes the trailing spacing, so the next overflow test counts the gap before the
            // next tag.
            x += child.getMeasuredWidth() + mSpacing;
            lineHeights.set(line, Math.max(lineHeights.get(line), child.getMeasuredHeight()));
        }
        mLineCount = lineHeights.size();
        int height = 0;
        for (int line = 0; line < Math.min(mLineCount, mMaxLine); line++) {
            height += (line > 0 ? mSpacing : 0) + lineHeights.get(line);
        }
        // resolveSize keeps the parent's EXACTLY size or caps the height at its AT_MOST bound.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int line = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Moves y down by the finished line's height plus spacing. The height is recomputed
            // here from the children rather than kept from measure.
            if (mLineOf[i] != line) {
                line = mLineOf[i];
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            // Tags past the line limit get a zero-size frame so they take no room on screen. They
            // stay children, so getSelectedPositions and toggle still see them.
            if (line >= mMaxLine) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mSpacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
