/*
 * Shows short toasts from a string resource or a plain message, checking the calling thread's
 * looper first.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** 可在任何线程调用，提示总在主线程显示 */
public class ToastUtil {

    public static void showToast(Context context, int resId) {
        showStringToast(context, context.getString(resId));
    }

    public static void showStringToast(final Context context, final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            // Off the main thread a new main-looper Handler posts the toast, so the context is
            // used later, once the post runs.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
