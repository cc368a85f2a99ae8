// Stand-in for Allen's SuperButton (the real library is not served here): a button drawn as a
// rounded shape, outlined when normal and filled blue when selected, unless the layout or its style gives
// it its own android:background.
package com.allen.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {
    private static final int BLUE = 0xFF2D8CF0;
    private static final int GRAY = 0xFF999999;

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.background});
        boolean ownBackground = a.hasValue(0);
        a.recycle();
        if (!ownBackground) {
            float density = getResources().getDisplayMetrics().density;
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_selected}, shape(BLUE, BLUE, density));
            bg.addState(new int[]{}, shape(0xFFFFFFFF, GRAY, density));
            setBackground(bg);
            setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{0xFFFFFFFF, 0xFF666666}));
        }
    }

    private static GradientDrawable shape(int fill, int stroke, float density) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        d.setStroke((int) Math.max(1, density), stroke);
        d.setCornerRadius(4 * density);
        return d;
    }
}
