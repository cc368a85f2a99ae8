/*
 * Maps each video storage type to a fixed short name and back, with OTHER as the fallback.
 */
package com.dravadex.yunduoketang.view.typeEnum;

/** 视频的存储（点播服务）类型，名称存入 DownLoadVideo.storageType */
public enum VideoStorageTypeEnum {
    VIDEO_STORAGE_TYPE_BLVS("BLVS"),
    VIDEO_STORAGE_TYPE_CC("CC"),
    VIDEO_STORAGE_TYPE_TENCENT("TENCENT"),
    OTHER("OTHER");

    private final String name;

    VideoStorageTypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** 未知或 null 为 OTHER */
    public static VideoStorageTypeEnum getTypeEnumByName(String name) {
        for (VideoStorageTypeEnum t : values()) {
            // Compares the short name field, not name(): "cc" gives VIDEO_STORAGE_TYPE_CC, but
            // "VIDEO_STORAGE_TYPE_CC" gives OTHER.
            if (t.name.equalsIgnoreCase(name)) {
                return t;
            }
        }
        return OTHER;
    }
}
