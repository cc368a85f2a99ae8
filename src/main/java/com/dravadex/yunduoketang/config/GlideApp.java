/*
 * Thin entry point that hands an Activity to Glide and returns its RequestManager.
 */
package com.dravadex.yunduoketang.config;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** 应用的 Glide 入口 */
public final class GlideApp {

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }
}
