/*
 * Keeps every setting in one private SharedPreferences file. Setters use apply, so the same
 * instance reads the new value at once while the disk write happens later. getInstance caches one
 * Setting per application context and builds a new one when a different application context
 * arrives. Getters return fixed defaults when a key is absent: -1 for the user id, 0 for the ids
 * and an empty string for text.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravadex.yunduoketang.database.bean.Company;

/**
 * 本地设置（SharedPreferences "yunduo_setting"）：当前网校、当前用户与点播 SDK 的参数。
 */
public class Setting {
    private static final String NAME = "yunduo_setting";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_COMPANY_ID = "companyId";
    private static final String KEY_SCHOOL_ID = "schoolId";
    private static final String KEY_STU_ID = "stuId";
    private static final String KEY_VIP_FLAG = "vipFlag";
    private static final String KEY_PHONE_NUM = "phoneNum";
    private static final String KEY_SCHOOL_URL = "schoolUrl";
    private static final String KEY_SCHOOL_SUFFIX = "schoolSuffix";
    private static final String KEY_BLVS_SECRET_KEY = "blvsSecretKey";
    private static final String KEY_BLVS_PRAMS_KEY = "blvsPramsKey";
    private static final String KEY_BLVS_SDK_SCRET_STR = "blvsSdkScretStr";
    private static final String KEY_BLVS_LIVE_APP_ID = "blvsLiveAppId";
    private static final String KEY_BLVS_LIVE_APP_SECRET = "blvsLiveAppSecret";
    private static final String KEY_CC_USER_ID = "CCUserId";
    private static final String KEY_CC_API_KEY = "CCApiKey";

    /**
     * Replaced whenever getInstance sees a different application context.
     */
    private static Setting sInstance;
    private final Context appContext;
    private final SharedPreferences sp;

    private Setting(Context appContext) {
        this.appContext = appContext;
        this.sp = appContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized Setting getInstance(Context context) {
        // Falls back to the given context when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The comparison is by identity, so a new Application object, such as a fresh one in a
        // test, gets a new Setting over its own preferences.
        if (sInstance == null || sInstance.appContext != app) {
            sInstance = new Setting(app);
        }
        return sInstance;
    }

    /** -1 表示未登录 */
    public long getUserId() {
        // StudyProgressRecorder starts uploads only for ids above 0, and SqlUtil treats -1 as the
        // owner of rows made before login.
        return sp.getLong(KEY_USER_ID, -1);
    }

    public void setUserId(long userId) {
        // Because of apply, a getUserId right after this call already returns the new id from the
        // same preferences object.
        sp.edit().putLong(KEY_USER_ID, userId).apply();
    }

    public String getToken() {
        return sp.getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        sp.edit().putString(KEY_TOKEN, token).apply();
    }

    public long getCompanyId() {
        // Gives 0 until a company id has been stored.
        return sp.getLong(KEY_COMPANY_ID, 0);
    }

    public void setCompanyId(long companyId) {
        sp.edit().putLong(KEY_COMPANY_ID, companyId).apply();
    }

    public int getSchoolId() {
        return sp.getInt(KEY_SCHOOL_ID, 0);
    }

    public void setSchoolId(int schoolId) {
        sp.edit().putInt(KEY_SCHOOL_ID, schoolId).apply();
    }

    public int getStuId() {
        return sp.getInt(KEY_STU_ID, 0);
    }

    public void setStuId(int stuId) {
        sp.edit().putInt(KEY_STU_ID, stuId).apply();
    }

    public void setVipFlag(int vipFlag) {
        sp.edit().putInt(KEY_VIP_FLAG, vipFlag).apply();
    }

    public void setPhoneNum(String phoneNum) {
        sp.edit().putString(KEY_PHONE_NUM, phoneNum).apply();
    }

    public void setSchoolUrl(String schoolUrl) {
        sp.edit().putString(KEY_SCHOOL_URL, schoolUrl).apply();
    }

    public void setSchoolSuffix(String schoolSuffix) {
        sp.edit().putString(KEY_SCHOOL_SUFFIX, schoolSuffix).apply();
    }

    /** 切换网校后清除上一个用户的信息 */
    public void clearUserInfo() {
        // Only per-user keys are removed, so afterwards getUserId gives -1 and getToken gives "".
        // The school, company and video account keys stay.
        sp.edit().remove(KEY_USER_ID).remove(KEY_TOKEN).remove(KEY_STU_ID).remove(KEY_VIP_FLAG)
                .remove(KEY_PHONE_NUM).apply();
    }

    /* 保利威点播：SecretKey 为 appSecret，PramsKey 为 appId，SdkScretStr 为 userId */
    public String getBlvsSecretKey() {
        return sp.getString(KEY_BLVS_SECRET_KEY, "");
    }

    public String getBlvsPramsKey() {
        return sp.getString(KEY_BLVS_PRAMS_KEY, "");
    }

    public String getBlvsSdkScretStr() {
        return sp.getString(KEY_BLVS_SDK_SCRET_STR, "");
    }

    /** The school's video accounts, sent with its company by company/getCurrtCompany. */
    public void setVideoAccounts(Company c) {
        // All five keys go through one editor and one apply. A null from the Company removes that
        // key, because putString with null acts as remove, and its getter then returns "".
        sp.edit().putString(KEY_BLVS_SECRET_KEY, c.getBlvsSecretKey()).putString(KEY_BLVS_PRAMS_KEY, c.getBlvsPramsKey())
                .putString(KEY_BLVS_SDK_SCRET_STR, c.getBlvsSdkScretStr()).putString(KEY_CC_USER_ID, c.getCcUserId())
                .putString(KEY_CC_API_KEY, c.getCcApiKey()).apply();
    }

    public String getBlvsLiveAppId() {
        return sp.getString(KEY_BLVS_LIVE_APP_ID, "");
    }

    public String getBlvsLiveAppSecret() {
        return sp.getString(KEY_BLVS_LIVE_APP_SECRET, "");
    }

    /**
     * Stored together with the other video accounts by setVideoAccounts.
     */
    public String getCCUserId() {
        return sp.getString(KEY_CC_USER_ID, "");
    }

    public String getCCApiKey() {
        return sp.getString(KEY_CC_API_KEY, "");
    }
}
