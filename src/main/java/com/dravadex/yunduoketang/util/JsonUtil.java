/*
 * Parses JSON with one shared Gson instance, taking a TypeToken so that generic types such as
 * lists keep their element type.
 */
package com.dravadex.yunduoketang.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    /** 解析失败时抛出 JsonSyntaxException */
    public static <T> T json2Bean(String json, TypeToken<T> token) {
        return GSON.fromJson(json, token.getType());
    }
}
