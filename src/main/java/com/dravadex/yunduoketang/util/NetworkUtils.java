/*
 * Answers connectivity questions from the active network reported by the system connectivity
 * service.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    private static NetworkInfo activeInfo(Context context) {
        // The service is fetched through the application context. A missing ConnectivityManager is
        // treated the same as having no active network.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /** 当前是否走移动数据 */
    public static boolean isGSM(Context context) {
        NetworkInfo info = activeInfo(context);
        // Only a connected mobile network counts, so Wi-Fi, no network or a mobile link that is
        // not connected all give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
