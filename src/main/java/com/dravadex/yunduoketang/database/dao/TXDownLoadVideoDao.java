/*
 * Maps TXDownLoadVideo entities to the TXDOWN_LOAD_VIDEO table via ReflectDao, using five columns:
 * the _id key, two String columns and two int counters. The static createTable and dropTable hooks
 * let schema code build or remove the table.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.TXDownLoadVideo;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class TXDownLoadVideoDao extends ReflectDao<TXDownLoadVideo> {
    public static final String TABLENAME = "TXDOWN_LOAD_VIDEO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Vid = new Property(1, String.class, "vid", false, "VID");
        public final static Property PlayPath = new Property(2, String.class, "playPath", false, "PLAY_PATH");
        /**
         * SIZE and DOWNLOAD_SIZE are primitive int, so neither can be null in the entity, and
         * neither can hold a value above Integer.MAX_VALUE.
         */
        public final static Property Size = new Property(3, int.class, "size", false, "SIZE");
        public final static Property DownloadSize = new Property(4, int.class, "downloadSize", false, "DOWNLOAD_SIZE");
    }

    public TXDownLoadVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // Passes true as the final flag, unlike the SYS_CONFIG_SERVICE call.
        createTable(db, ifNotExists, TABLENAME, Properties.class, true);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }
}
