/*
 * Turns byte counts into short size text and locates finished Polyv downloads inside the device's
 * download directory.
 */
package com.dravadex.yunduoketang.util;

import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    /** 字节数转为 B/KB/MB/GB，保留两位小数 */
    public static String getFileSizeBySize(long size) {
        if (size < 1024) {
            // A negative size is also below 1024 and prints as 0B.
            return Math.max(size, 0) + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int i = 0;
        // Divides by 1024 while a larger unit remains. For example, 1572864 gives 1536.0 KB, then
        // 1.50 MB. Values past TB stay in TB.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // Locale.US keeps a dot as the decimal mark in every device language.
        return String.format(Locale.US, "%.2f%s", value, units[i]);
    }

    /** 保利威下载完成的文件：下载目录下的 vid_码率.mp4 */
    public static File getBlvsCompletedFilePath(String vid, int bitrate) {
        String dir = DeviceInfoManager.getInstance(YunApplation.context).getDownloadPath();
        return new File(dir, vid + "_" + bitrate + ".mp4");
    }
}
