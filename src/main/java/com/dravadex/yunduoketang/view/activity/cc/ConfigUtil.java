/*
 * Static strings that stay null until assigned; read directly by class name.
 */
package com.dravadex.yunduoketang.view.activity.cc;

/**
 * CC点播的账号和下载目录，由 CommonUtil.initCCConfig 写入
 */
public class ConfigUtil {
    public static String USERID;
    public static String API_KEY;
    public static String DOWNLOAD_DIR;
}
