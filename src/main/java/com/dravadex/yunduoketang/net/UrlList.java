/*
 * Holds the API root, read from the yunduo.rootUrl system property when the class loads.
 */
package com.dravadex.yunduoketang.net;

public class UrlList {
    /** 接口根地址（以 / 结尾），各接口以相对路径拼接 */
    public static String ROOT_URL = System.getProperty("yunduo.rootUrl", "http://127.0.0.1:8080/api/");
}
