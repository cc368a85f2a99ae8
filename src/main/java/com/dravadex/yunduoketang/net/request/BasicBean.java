/*
 * Builds the JSON parameters that every request starts from: the platform tag plus the company and
 * school ids from Setting.
 */
package com.dravadex.yunduoketang.net.request;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.util.Setting;

/**
 * 每个请求共有的参数；token、userId 等由调用方自己加入。
 */
public class BasicBean {

    public static JsonObject newInstance(Context context) {
        JsonObject params = new JsonObject();
        params.addProperty("platform", "android");
        Setting setting = Setting.getInstance(context);
        // Zero or negative ids count as unset and are left out; for example, companyId 0 sends no
        // companyId key at all.
        if (setting.getCompanyId() > 0) {
            params.addProperty("companyId", setting.getCompanyId());
        }
        if (setting.getSchoolId() > 0) {
            params.addProperty("schoolId", setting.getSchoolId());
        }
        return params;
    }
}
