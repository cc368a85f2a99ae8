/*
 * Darkens a colour by scaling its red, green and blue channels toward black.
 */
package com.dravadex.yunduoketang.util;

import android.graphics.Color;

public class GodUtils {

    /** 颜色按百分比 amount 变暗，透明度不变 */
    public static int TranslateDark(int color, int amount) {
        // An amount of 20 keeps 80% of each channel. An amount of 100 or more gives black.
        float factor = Math.max(0, 100 - amount) / 100f;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * factor),
                (int) (Color.green(color) * factor), (int) (Color.blue(color) * factor));
    }
}
