/*
 * Sets a TextView's text, skipping a null view and showing null text as empty.
 */
package com.dravadex.yunduoketang.util;

import android.widget.TextView;

public class TextViewUtils {

    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }
}
