/*
 * Checks the generated greenDAO schema on a Robolectric SQLite file. A fresh open must create a
 * table for each of the session's 49 DAOs. Inserting the same DownLoadVideo twice must leave one
 * row, and two TikuSection objects must become two rows. Opening a file whose stored schema
 * version is one behind must rebuild the tables. tables() lists the real table names from
 * sqlite_master, so presence is checked against the database itself rather than the DAO list.
 */
package com.dravadex.yunduoketang.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.TikuSection;
import com.dravadex.yunduoketang.database.dao.DaoMaster;
import com.dravadex.yunduoketang.database.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DaoMasterTest {

    private static Set<String> tables(Database db) {
        Set<String> names = new HashSet<>();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"});
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        // The cursor is closed before returning, because tables() runs once per DAO inside the
        // loops below.
        c.close();
        return names;
    }

    @Test
    public void createsEveryTableOnAFreshDatabaseAndRecreatesThemOnUpgrade() {
        Context ctx = RuntimeEnvironment.getApplication();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(ctx, "dao-master-test.db");
        Database db = helper.getWritableDb();
        DaoSession session = new DaoMaster(db).newSession();
        assertEquals(49, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            assertTrue(dao.getTablename(), tables(db).contains(dao.getTablename()));
        }
        DownLoadVideo dv = new DownLoadVideo();
        dv.setLessonId(1);
        dv.setVid("polyv_v1");
        dv.setState("WAITING");
        session.getDownLoadVideoDao().insertOrReplace(dv);
        // The second insertOrReplace of the same object overwrites the first row instead of adding
        // one, so the count stays 1.
        session.getDownLoadVideoDao().insertOrReplace(dv);
        assertEquals(1, session.getDownLoadVideoDao().count());
        // Sections built without a local id each take the next one.
        session.insert(new TikuSection());
        session.insert(new TikuSection());
        assertEquals(2, session.getDao(TikuSection.class).count());

        // An older file, without one of today's tables, is dropped and rebuilt whole on open.
        db.execSQL("DROP TABLE \"TXDOWN_LOAD_VIDEO\"");
        // Setting user_version one below SCHEMA_VERSION makes the next open take the upgrade path.
        // The dropped table reappears and the DownLoadVideo count is 0, so the upgrade recreates
        // the tables and discards their rows.
        db.execSQL("PRAGMA user_version = " + (DaoMaster.SCHEMA_VERSION - 1));
        // The helper is closed first so that the new helper reopens the file and reads the lowered
        // version.
        helper.close();
        Database upgraded = new DaoMaster.DevOpenHelper(ctx, "dao-master-test.db").getWritableDb();
        DaoSession fresh = new DaoMaster(upgraded).newSession();
        for (AbstractDao<?, ?> dao : fresh.getAllDaos()) {
            assertTrue(dao.getTablename(), tables(upgraded).contains(dao.getTablename()));
        }
        assertEquals(0, fresh.getDownLoadVideoDao().count());
    }
}
