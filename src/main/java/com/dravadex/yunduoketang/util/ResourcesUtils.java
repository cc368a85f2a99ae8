/*
 * Looks up this app's own resources by name, for ids that are only known at run time.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;

public class ResourcesUtils {

    /** 按名称与类型（color、mipmap 等）查资源 id，找不到为 0 */
    public static int getResId(Context context, String name, String defType) {
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }
}
