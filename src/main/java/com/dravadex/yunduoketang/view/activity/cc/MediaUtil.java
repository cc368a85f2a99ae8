/*
 * Maps a CC video name to "<name>.mp4" inside ConfigUtil.DOWNLOAD_DIR, creating the directory when
 * needed, and returns null when the directory or name is null.
 */
package com.dravadex.yunduoketang.view.activity.cc;

import java.io.File;

public class MediaUtil {

    /**
     * CC视频的本地文件，下载目录未配置时返回null
     */
    public static File createFile(String title) {
        if (ConfigUtil.DOWNLOAD_DIR == null || title == null) {
            return null;
        }
        File dir = new File(ConfigUtil.DOWNLOAD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, title + ".mp4");
    }
}
