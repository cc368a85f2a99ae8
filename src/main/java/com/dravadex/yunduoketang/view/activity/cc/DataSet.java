/*
 * Static SQLite store of CC download records, one row per video id. init must run before the other
 * methods, which use the helper it creates. Every method is synchronized on the class, so reads
 * and writes happen one at a time. Saving a record with an existing video id replaces the whole
 * row.
 */
package com.dravadex.yunduoketang.view.activity.cc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * CC下载记录的本地存储
 */
public class DataSet {
    private static final String TABLE = "cc_download";
    private static SQLiteOpenHelper helper;

    public static synchronized void init(Context context) {
        // Calling init again closes the previous helper before replacing it.
        if (helper != null) {
            helper.close();
        }
        // Uses the application context so the helper holds no activity.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "cc_download.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (videoId TEXT PRIMARY KEY, title TEXT, definition INTEGER,"
                        + " status INTEGER, start INTEGER, end INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade drops the table, so every stored record is lost.
                db.execSQL("DROP TABLE IF EXISTS " + TABLE);
                onCreate(db);
            }
        };
    }

    public static synchronized List<DownloadInfo> getDownloadInfos() {
        List<DownloadInfo> list = new ArrayList<>();
        // try-with-resources closes the cursor; the column order must match the DownloadInfo
        // constructor arguments.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"videoId", "title", "definition",
                "status", "start", "end"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                list.add(new DownloadInfo(c.getString(0), c.getString(1), c.getInt(2), c.getInt(3), c.getLong(4),
                        c.getLong(5)));
            }
        }
        return list;
    }

    public static synchronized void saveDownloadInfo(DownloadInfo info) {
        ContentValues v = new ContentValues();
        v.put("videoId", info.getVideoId());
        v.put("title", info.getTitle());
        v.put("definition", info.getDefinition());
        v.put("status", info.getStatus());
        v.put("start", info.getStart());
        v.put("end", info.getEnd());
        // CONFLICT_REPLACE lets the same call both insert new records and update existing ones.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static synchronized void removeDownloadInfo(String videoId) {
        helper.getWritableDatabase().delete(TABLE, "videoId=?", new String[]{videoId});
    }
}
