/*
 * Lists the states of a lecture download, each stored and looked up by its constant name.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/** 视频下载状态，名称存入 DownLoadVideo.state */
public enum DownloadState {
    NORMAL, WAITING, DOWNLOGING, PAUSEING, COMPLETED, ERROR;

    public String getName() {
        return name();
    }

    /** 未知或 null 为 NORMAL */
    public static DownloadState getTypeEnumByName(String name) {
        for (DownloadState s : values()) {
            // Case is ignored, so "completed" gives COMPLETED.
            if (s.name().equalsIgnoreCase(name)) {
                return s;
            }
        }
        return NORMAL;
    }
}
