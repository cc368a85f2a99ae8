/*
 * Ties every DAO of the local greenDAO database to one schema version and builds the sessions used
 * to reach them. createAllTables and dropAllTables run each DAO's static table DDL. The
 * constructor registers each DAO class, and newSession hands the resulting config map to a
 * DaoSession. OpenHelper creates all tables on first open, while DevOpenHelper drops and recreates
 * every table whenever the version changes, so stored rows are lost. newDevSession shows the usual
 * order: open a writable database through DevOpenHelper, wrap it in a DaoMaster, then return a
 * session.
 */
package com.dravadex.yunduoketang.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * This number is stored in the database file and compared on each open. Raising it, for
     * example from 16 to 17, sends an existing database through onUpgrade, and with DevOpenHelper
     * that wipes all tables.
     */
    public static final int SCHEMA_VERSION = 16;

    /** Creates underlying database tables using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The same DAO list appears here, in dropAllTables and in the constructor, and a new
        // entity must be added to all three. Otherwise it has no table, survives the drop so that
        // recreating it fails, or is absent from sessions. With ifNotExists true, IF NOT EXISTS is
        // added to each statement, so a rerun skips tables that are already present instead of
        // failing.
        CompanyDao.createTable(db, ifNotExists);
        CourseDao.createTable(db, ifNotExists);
        CourseFaceDao.createTable(db, ifNotExists);
        CourseListDao.createTable(db, ifNotExists);
        CourseLiveDao.createTable(db, ifNotExists);
        CourseVideoDao.createTable(db, ifNotExists);
        DownLoadVideoDao.createTable(db, ifNotExists);
        MeetFunctionSetBeanDao.createTable(db, ifNotExists);
        MeetNumInfoDao.createTable(db, ifNotExists);
        MenuBarBeanDao.createTable(db, ifNotExists);
        MyExamDao.createTable(db, ifNotExists);
        OpenCourseDao.createTable(db, ifNotExists);
        QaHistoryDao.createTable(db, ifNotExists);
        QaSaveDataDao.createTable(db, ifNotExists);
        SaveMeetHourBeanDao.createTable(db, ifNotExists);
        SchoolDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        SearchPackageHistoryDao.createTable(db, ifNotExists);
        SubjectDao.createTable(db, ifNotExists);
        SubjectDetailDao.createTable(db, ifNotExists);
        SubmitStudyProgressBeanDao.createTable(db, ifNotExists);
        SysConfigServiceDao.createTable(db, ifNotExists);
        TeacherHourBeanDao.createTable(db, ifNotExists);
        TemplateStyleDao.createTable(db, ifNotExists);
        TikuChapterDao.createTable(db, ifNotExists);
        TikuDBVersionDao.createTable(db, ifNotExists);
        TikuListDao.createTable(db, ifNotExists);
        TikuPaperDao.createTable(db, ifNotExists);
        TikuPaperTopicDao.createTable(db, ifNotExists);
        TikuSectionDao.createTable(db, ifNotExists);
        TikuTopicDao.createTable(db, ifNotExists);
        TikuTopicConfigDao.createTable(db, ifNotExists);
        TikuTopicOptionDao.createTable(db, ifNotExists);
        TikuUserBatchDao.createTable(db, ifNotExists);
        TikuUserBatchNetDao.createTable(db, ifNotExists);
        TikuUserBatchTopicDao.createTable(db, ifNotExists);
        TikuUserBatchTopicNetDao.createTable(db, ifNotExists);
        TikuUserCollectDao.createTable(db, ifNotExists);
        TikuUserExerciseDao.createTable(db, ifNotExists);
        TikuUserExerciseAnswerDao.createTable(db, ifNotExists);
        TikuUserExerciseAnswerNetDao.createTable(db, ifNotExists);
        TikuUserExerciseNetDao.createTable(db, ifNotExists);
        TikuUserWrongDao.createTable(db, ifNotExists);
        TopicOptionCategoryDao.createTable(db, ifNotExists);
        TopicOptionConfigDao.createTable(db, ifNotExists);
        TopicOptionTypeDao.createTable(db, ifNotExists);
        TXDownLoadVideoDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        WaterHomePageDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added to each statement, so a table that was never
        // created does not make the drop throw. An example is a table that first appears in a
        // newer schema.
        CompanyDao.dropTable(db, ifExists);
        CourseDao.dropTable(db, ifExists);
        CourseFaceDao.dropTable(db, ifExists);
        CourseListDao.dropTable(db, ifExists);
        CourseLiveDao.dropTable(db, ifExists);
        CourseVideoDao.dropTable(db, ifExists);
        DownLoadVideoDao.dropTable(db, ifExists);
        MeetFunctionSetBeanDao.dropTable(db, ifExists);
        MeetNumInfoDao.dropTable(db, ifExists);
        MenuBarBeanDao.dropTable(db, ifExists);
        MyExamDao.dropTable(db, ifExists);
        OpenCourseDao.dropTable(db, ifExists);
        QaHistoryDao.dropTable(db, ifExists);
        QaSaveDataDao.dropTable(db, ifExists);
        SaveMeetHourBeanDao.dropTable(db, ifExists);
        SchoolDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        SearchPackageHistoryDao.dropTable(db, ifExists);
        SubjectDao.dropTable(db, ifExists);
        SubjectDetailDao.dropTable(db, ifExists);
        SubmitStudyProgressBeanDao.dropTable(db, ifExists);
        SysConfigServiceDao.dropTable(db, ifExists);
        TeacherHourBeanDao.dropTable(db, ifExists);
        TemplateStyleDao.dropTable(db, ifExists);
        TikuChapterDao.dropTable(db, ifExists);
        TikuDBVersionDao.dropTable(db, ifExists);
        TikuListDao.dropTable(db, ifExists);
        TikuPaperDao.dropTable(db, ifExists);
        TikuPaperTopicDao.dropTable(db, ifExists);
        TikuSectionDao.dropTable(db, ifExists);
        TikuTopicDao.dropTable(db, ifExists);
        TikuTopicConfigDao.dropTable(db, ifExists);
        TikuTopicOptionDao.dropTable(db, ifExists);
        TikuUserBatchDao.dropTable(db, ifExists);
        TikuUserBatchNetDao.dropTable(db, ifExists);
        TikuUserBatchTopicDao.dropTable(db, ifExists);
        TikuUserBatchTopicNetDao.dropTable(db, ifExists);
        TikuUserCollectDao.dropTable(db, ifExists);
        TikuUserExerciseDao.dropTable(db, ifExists);
        TikuUserExerciseAnswerDao.dropTable(db, ifExists);
        TikuUserExerciseAnswerNetDao.dropTable(db, ifExists);
        TikuUserExerciseNetDao.dropTable(db, ifExists);
        TikuUserWrongDao.dropTable(db, ifExists);
        TopicOptionCategoryDao.dropTable(db, ifExists);
        TopicOptionConfigDao.dropTable(db, ifExists);
        TopicOptionTypeDao.dropTable(db, ifExists);
        TXDownLoadVideoDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        WaterHomePageDao.dropTable(db, ifExists);
    }
    
    /**
     * Opens, creating or upgrading as needed, a writable database file called name through
     * DevOpenHelper. A file stored at an older schema version is therefore wiped by the drop-all
     * upgrade before the session is returned. Each call builds a new helper and a new master, and
     * the session uses the Session identity scope.
     */
    public static DaoSession newDevSession(Context context,String name) {
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    /**
     * Wraps the Android SQLiteDatabase in greenDAO's StandardDatabase adapter and delegates to the
     * Database constructor, so both entry points share one registration path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    /**
     * super records db and SCHEMA_VERSION. Each registerDaoClass call then builds a DaoConfig for
     * that DAO class and stores it in daoConfigMap. Every session created from this master uses
     * that map as its template, so an unregistered DAO cannot be obtained from a session.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CompanyDao.class);
        registerDaoClass(CourseDao.class);
        registerDaoClass(CourseFaceDao.class);
        registerDaoClass(CourseListDao.class);
        registerDaoClass(CourseLiveDao.class);
        registerDaoClass(CourseVideoDao.class);
        registerDaoClass(DownLoadVideoDao.class);
        registerDaoClass(MeetFunctionSetBeanDao.class);
        registerDaoClass(MeetNumInfoDao.class);
        registerDaoClass(MenuBarBeanDao.class);
        registerDaoClass(MyExamDao.class);
        registerDaoClass(OpenCourseDao.class);
        registerDaoClass(QaHistoryDao.class);
        registerDaoClass(QaSaveDataDao.class);
        registerDaoClass(SaveMeetHourBeanDao.class);
        registerDaoClass(SchoolDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(SearchPackageHistoryDao.class);
        registerDaoClass(SubjectDao.class);
        registerDaoClass(SubjectDetailDao.class);
        registerDaoClass(SubmitStudyProgressBeanDao.class);
        registerDaoClass(SysConfigServiceDao.class);
        registerDaoClass(TeacherHourBeanDao.class);
        registerDaoClass(TemplateStyleDao.class);
        registerDaoClass(TikuChapterDao.class);
        registerDaoClass(TikuDBVersionDao.class);
        registerDaoClass(TikuListDao.class);
        registerDaoClass(TikuPaperDao.class);
        registerDaoClass(TikuPaperTopicDao.class);
        registerDaoClass(TikuSectionDao.class);
        registerDaoClass(TikuTopicDao.class);
        registerDaoClass(TikuTopicConfigDao.class);
        registerDaoClass(TikuTopicOptionDao.class);
        registerDaoClass(TikuUserBatchDao.class);
        registerDaoClass(TikuUserBatchNetDao.class);
        registerDaoClass(TikuUserBatchTopicDao.class);
        registerDaoClass(TikuUserBatchTopicNetDao.class);
        registerDaoClass(TikuUserCollectDao.class);
        registerDaoClass(TikuUserExerciseDao.class);
        registerDaoClass(TikuUserExerciseAnswerDao.class);
        registerDaoClass(TikuUserExerciseAnswerNetDao.class);
        registerDaoClass(TikuUserExerciseNetDao.class);
        registerDaoClass(TikuUserWrongDao.class);
        registerDaoClass(TopicOptionCategoryDao.class);
        registerDaoClass(TopicOptionConfigDao.class);
        registerDaoClass(TopicOptionTypeDao.class);
        registerDaoClass(TXDownLoadVideoDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(WaterHomePageDao.class);
    }
    
    /**
     * The Session identity scope caches loaded entities by key. Two loads of the same row through
     * one session therefore return the same object, and a change made through one reference is
     * visible through the other.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets the caller choose the cache behaviour. For example, IdentityScopeType.None gives a
     * session that builds a fresh object on every load instead of reusing cached ones.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        /**
         * Passes SCHEMA_VERSION to the platform helper so that it can decide between onCreate and
         * onUpgrade when the file is opened.
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        /**
         * Same as the two-argument form, but also passes a cursor factory through to the platform
         * helper.
         */
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * Runs when the database is first created. It passes false, so each CREATE TABLE runs
         * without IF NOT EXISTS, and a table that already exists would make table creation fail.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Runs when the stored version differs from the new one, for example oldVersion 15 and
         * newVersion 16. Dropping first is required because onCreate creates tables without IF NOT
         * EXISTS and would fail on the old tables. The result is an empty database at the new
         * schema, with all previously stored rows discarded.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
}
