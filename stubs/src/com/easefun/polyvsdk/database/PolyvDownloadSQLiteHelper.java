// Stand-in for the Polyv SDK's PolyvDownloadSQLiteHelper (the real SDK is not served here): the SDK's own SQLite
// table of download records (video, bitrate, size, progress).
package com.easefun.polyvsdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easefun.polyvsdk.bean.PolyvDownloadInfo;

/**
 * One row per (vid, bitrate) pair, held by one shared helper per application context; the record
 * is read back through PolyvDownloadInfo.
 */
public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {
    private static final String TABLE = "downloadlist";
    private static PolyvDownloadSQLiteHelper instance;
    private final Context appContext;

    private PolyvDownloadSQLiteHelper(Context context) {
        super(context, "polyv_downloadlist.db", null, 1);
        appContext = context;
    }

    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            if (instance != null) {
                instance.close();
            }
            instance = new PolyvDownloadSQLiteHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (vid TEXT, duration TEXT, filesize INTEGER, bitrate INTEGER,"
                + " title TEXT, percent INTEGER DEFAULT 0, total INTEGER DEFAULT 0, PRIMARY KEY (vid, bitrate))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public synchronized boolean isAdd(PolyvDownloadInfo info) {
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"vid"}, "vid=? AND bitrate=?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    public synchronized void insert(PolyvDownloadInfo info) {
        ContentValues v = new ContentValues();
        v.put("vid", info.getVid());
        v.put("duration", info.getDuration());
        v.put("filesize", info.getFilesize());
        v.put("bitrate", info.getBitrate());
        v.put("title", info.getTitle());
        v.put("percent", info.getPercent());
        v.put("total", info.getTotal());
        // CONFLICT_REPLACE means inserting an existing (vid, bitrate) overwrites that row,
        // resetting percent and total to the info's current values.
        getWritableDatabase().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Bitrate is not matched here, so with rows for several bitrates of one video, whichever row
     * the query returns first is read.
     */
    public synchronized PolyvDownloadInfo getDownloadFileByVid(String vid) {
        try (Cursor c = getReadableDatabase().query(TABLE,
                new String[]{"vid", "duration", "filesize", "bitrate", "title", "percent", "total"},
                "vid=?", new String[]{vid}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            PolyvDownloadInfo info = new PolyvDownloadInfo(c.getString(0), c.getString(1), c.getLong(2),
                    c.getInt(3), c.getString(4));
            info.setPercent(c.getLong(5));
            info.setTotal(c.getLong(6));
            return info;
        }
    }

    public synchronized void update(PolyvDownloadInfo info, long percent, long total) {
        info.setPercent(percent);
        info.setTotal(total);
        ContentValues v = new ContentValues();
        v.put("percent", percent);
        v.put("total", total);
        getWritableDatabase().update(TABLE, v, "vid=? AND bitrate=?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())});
    }

    public synchronized void delete(PolyvDownloadInfo info) {
        getWritableDatabase().delete(TABLE, "vid=? AND bitrate=?",
                new String[]{info.getVid(), String.valueOf(info.getBitrate())});
    }
}
