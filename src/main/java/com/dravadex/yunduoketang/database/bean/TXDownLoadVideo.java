/*
 * greenDAO row keeping one Tencent download's total and downloaded sizes and the local path it
 * plays from.
 */
package com.dravadex.yunduoketang.database.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Progress and local play path of a Tencent download, one row per file id (vid).
 */
@Entity
public class TXDownLoadVideo {
    @Id(autoincrement = true)
    private Long id;
    /**
     * Looked up by vid; the autoincrement id alone does not stop two rows sharing a vid.
     */
    private String vid;
    private String playPath;
    /**
     * Both sizes are ints, so if they count bytes each tops out at Integer.MAX_VALUE, just under 2
     * GiB. Progress from them, e.g. 50 of 200, needs floating point to give 25% rather than 0.
     */
    private int size;
    private int downloadSize;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayPath() {
        return playPath;
    }

    public void setPlayPath(String playPath) {
        this.playPath = playPath;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(int downloadSize) {
        this.downloadSize = downloadSize;
    }
}
