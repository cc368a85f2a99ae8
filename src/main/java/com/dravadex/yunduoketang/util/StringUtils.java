/*
 * Null-tolerant helpers that read an EditText's text and format string resources, each a thin
 * wrapper over the Android call.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.widget.EditText;

public class StringUtils {

    /** 输入框的原样文本，null 时为 "" */
    public static String getEditTextText(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString();
    }

    public static String getStringByKey(Context context, int resId, Object... args) {
        // With no arguments the plain getString is used, so a resource containing a literal % is
        // returned without being format-parsed.
        if (args == null || args.length == 0) {
            return context.getString(resId);
        }
        return context.getString(resId, args);
    }
}
