/*
 * Adds a temporary dot to the activity's decor view at the centre of the start view and moves it
 * with a view animation. After the fixed duration, a delayed post on the main looper clears the
 * animation, removes the dot and calls the one shared listener. The listener is static, so
 * whichever screen set it last receives the end callback of every later setAnim call.
 */
package com.dravadex.yunduoketang.util;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.dravadex.yunduoketang.R;

/**
 * 加入购物车的飞入动画：一个小圆点从 start 飞到 end；end 为 null 时（移出）圆点上飘淡出。
 * 结束回调每次 setAnim 都会触发一次，即使动画没有被绘制。
 */
public class GoodsAnimUtil {
    private static final long DURATION = 500;
    /**
     * Only one listener is kept at a time, and a later setOnEndAnimListener replaces the earlier
     * one.
     */
    private static OnEndAnimListener sListener;

    public interface OnEndAnimListener {
        void onEndAnim();
    }

    public static void setOnEndAnimListener(OnEndAnimListener listener) {
        sListener = listener;
    }

    public static void setAnim(Activity activity, View start, View end) {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        int[] rootLoc = new int[2];
        root.getLocationInWindow(rootLoc);
        int[] from = new int[2];
        start.getLocationInWindow(from);
        int size = CommonUtil.dip2px(activity, 16);
        // Coordinates are made relative to the decor view, with the dot centred on the view. For
        // example, a window x of 100, root x 0, width 40 and a 48px dot give 100 + 20 − 24 = 96.
        float fromX = from[0] - rootLoc[0] + start.getWidth() / 2f - size / 2f;
        float fromY = from[1] - rootLoc[1] + start.getHeight() / 2f - size / 2f;
        float toX = fromX;
        // With no end view, the target is the same x and 60dp higher.
        float toY = fromY - CommonUtil.dip2px(activity, 60);
        if (end != null) {
            int[] to = new int[2];
            end.getLocationInWindow(to);
            toX = to[0] - rootLoc[0] + end.getWidth() / 2f - size / 2f;
            toY = to[1] - rootLoc[1] + end.getHeight() / 2f - size / 2f;
        }

        final View dot = new View(activity);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(activity.getResources().getColor(R.color.blue));
        dot.setBackground(circle);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        // The margins put the dot at its start position. The translation below is relative to that
        // position, which is why it uses deltas.
        lp.leftMargin = (int) fromX;
        lp.topMargin = (int) fromY;
        root.addView(dot, lp);

        AnimationSet set = new AnimationSet(true);
        // The deltas are measured from the dot's own laid-out place, not from the window origin.
        set.addAnimation(new TranslateAnimation(0, toX - fromX, 0, toY - fromY));
        if (end == null) {
            set.addAnimation(new AlphaAnimation(1f, 0f));
        }
        set.setDuration(DURATION);
        // Fill-after keeps the dot at its final position until the delayed removal, so it does not
        // jump back to the start.
        set.setFillAfter(true);
        dot.startAnimation(set);

        // The end is timed by a main-looper post of the same duration, not by an animation
        // listener, so removal and the callback do not depend on the animation's own events.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dot.clearAnimation();
            root.removeView(dot);
            if (sListener != null) {
                sListener.onEndAnim();
            }
        }, DURATION);
    }
}
