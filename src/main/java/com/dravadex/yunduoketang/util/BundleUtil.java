/*
 * Reads values out of a Bundle that may itself be null and returns a fallback instead of throwing.
 * The shorter overloads pass 0 or "" to the versions that take a default.
 */
package com.dravadex.yunduoketang.util;

import android.os.Bundle;

/** 从可能为 null 的 Bundle 取值，缺少或类型不对时返回默认值 */
public class BundleUtil {

    public static long getLongFormBundle(Bundle bundle, String key) {
        Object value = bundle == null ? null : bundle.get(key);
        // Any boxed number is accepted and widened, so a stored Integer 5 gives 5L. A String "5"
        // is not parsed and gives 0.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public static String getStringFormBundle(Bundle bundle, String key) {
        return getStringFormBundle(bundle, key, "");
    }

    public static String getStringFormBundle(Bundle bundle, String key, String def) {
        Object value = bundle == null ? null : bundle.get(key);
        // Any stored type is turned into text, so an int 3 gives "3" rather than the default.
        return value == null ? def : String.valueOf(value);
    }

    public static int getIntFormBundle(Bundle bundle, String key) {
        return getIntFormBundle(bundle, key, 0);
    }

    public static int getIntFormBundle(Bundle bundle, String key, int def) {
        Object value = bundle == null ? null : bundle.get(key);
        // A Long is narrowed by intValue, so a value beyond the int range wraps instead of giving
        // def.
        return value instanceof Number ? ((Number) value).intValue() : def;
    }
}
