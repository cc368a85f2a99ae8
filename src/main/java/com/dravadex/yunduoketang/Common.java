/*
 * Process-wide static switches for private deployment, the allowed school domain and
 * developer-only display.
 */
package com.dravadex.yunduoketang;

public class Common {
    /** 私有化部署版本 */
    public static boolean IS_PRIVATE = false;
    /** 非私有化版本只允许该域名的网校，空串表示不限 */
    public static String COMPANY_DOMAIN = "";
    /** 开发版在选择网校页显示接口地址 */
    public static boolean IS_DEVELOP = false;
}
