/*
 * Holds the greenDAO queries for downloaded videos, Tencent download records, study progress rows,
 * the booking cart's teacher slots and question-bank rows. Download rows are scoped to one user
 * and company. Deletion also checks the rows of other users before it removes a shared file. Cart
 * slots toggle in and out by teacher, date and start time, and their lengths add up to the locally
 * chosen hours. Question-bank rows stored under user -1 before login are moved to the logged-in
 * user.
 */
package com.dravadex.yunduoketang.util;

import android.content.Context;

import com.easefun.polyvsdk.bean.PolyvDownloadInfo;
import com.easefun.polyvsdk.database.PolyvDownloadSQLiteHelper;
import com.tencent.rtmp.downloader.TXVodDownloadManager;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.MeetNumInfo;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.TXDownLoadVideo;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.bean.TikuUserCollect;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.DownLoadVideoDao;
import com.dravadex.yunduoketang.database.dao.SubmitStudyProgressBeanDao;
import com.dravadex.yunduoketang.database.dao.TXDownLoadVideoDao;
import com.dravadex.yunduoketang.database.dao.TeacherHourBeanDao;
import com.dravadex.yunduoketang.database.dao.TikuUserCollectDao;
import com.dravadex.yunduoketang.database.dao.TikuUserExerciseDao;
import com.dravadex.yunduoketang.database.dao.TikuUserWrongDao;
import com.dravadex.yunduoketang.view.activity.cc.MediaUtil;
import com.dravadex.yunduoketang.view.event.SubmitStudyEvent;
import com.dravadex.yunduoketang.view.typeEnum.VideoStorageTypeEnum;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.List;

/**
 * Every query of the local tables. All values go in as query parameters.
 */
public class SqlUtil {

    public static List<DownLoadVideo> getDownLoadVideoListWithUserAndCompany(DaoSession daoSession, long userId, long companyId) {
        // Returns the oldest rows first, with Id breaking ties between rows created at the same
        // moment.
        return daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.UserId.eq(userId), DownLoadVideoDao.Properties.CompanyId.eq(companyId))
                .orderAsc(DownLoadVideoDao.Properties.Createdate, DownLoadVideoDao.Properties.Id)
                .list();
    }

    public static List<DownLoadVideo> getCourseVideoListByKey(DaoSession daoSession, long courseId, long userId, long companyId) {
        return daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.CourseId.eq(courseId), DownLoadVideoDao.Properties.UserId.eq(userId),
                        DownLoadVideoDao.Properties.CompanyId.eq(companyId))
                .orderAsc(DownLoadVideoDao.Properties.Createdate, DownLoadVideoDao.Properties.Id)
                .list();
    }

    public static DownLoadVideo getDownLoadVideoByVid(Context context, DaoSession daoSession, long lessonId, String vid, long userId) {
        // The company comes from Setting, not from a parameter. When several rows match, the first
        // one is returned, and null when none match.
        List<DownLoadVideo> list = videoQuery(daoSession, lessonId, vid, userId, Setting.getInstance(context).getCompanyId()).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static void updateDownLoadVideoState(DaoSession daoSession, long lessonId, String vid, String stateName) {
        Setting setting = Setting.getInstance(YunApplation.context);
        // User and company are read from Setting, so only the current account's rows for this
        // lesson and vid get the new state. With no match, nothing is updated.
        List<DownLoadVideo> list = videoQuery(daoSession, lessonId, vid, setting.getUserId(), setting.getCompanyId()).list();
        for (DownLoadVideo dv : list) {
            dv.setState(stateName);
        }
        daoSession.getDownLoadVideoDao().updateInTx(list);
    }

    /**
     * Deletes the rows of this user and company, and a video's provider record and file once no
     * row of any user still holds that vid.
     */
    public static void delecteDownLoadVideo(PolyvDownloadSQLiteHelper downloadSQLiteHelper, DaoSession daoSession, List<DownLoadVideo> list, long userId, long companyId) {
        // A null or empty list does nothing.
        if (CheckUtil.isEmpty(list)) {
            return;
        }
        DownLoadVideoDao dao = daoSession.getDownLoadVideoDao();
        for (DownLoadVideo dv : list) {
            // This account's rows for the lesson and vid are deleted first, so the count below
            // sees only the rows that remain.
            dao.deleteInTx(videoQuery(daoSession, dv.getLessonId(), dv.getVid(), userId, companyId).list());
            // The file is kept while any row of any user, company or lesson still holds the vid.
            // For example, a video downloaded by two accounts survives the first account's
            // deletion. A row with an empty vid never touches files.
            if (CheckUtil.isEmpty(dv.getVid())
                    || dao.queryBuilder().where(DownLoadVideoDao.Properties.Vid.eq(dv.getVid())).count() > 0) {
                continue;
            }
            // The storage type decides how the file and its record are removed. Types without a
            // case only lose their rows.
            switch (VideoStorageTypeEnum.getTypeEnumByName(dv.getStorageType())) {
                case VIDEO_STORAGE_TYPE_BLVS:
                    // Without a download helper, the provider record is left, but the finished
                    // file is still deleted below.
                    if (CheckUtil.isNotEmpty(downloadSQLiteHelper)) {
                        PolyvDownloadInfo info = downloadSQLiteHelper.getDownloadFileByVid(dv.getVid());
                        if (CheckUtil.isNotEmpty(info)) {
                            downloadSQLiteHelper.delete(info);
                        }
                    }
                    // The path is built from the vid and bitrate, so it must match the bitrate the
                    // video was downloaded with.
                    deleteFile(FileUtils.getBlvsCompletedFilePath(dv.getVid(), dv.getBitrate()));
                    break;
                case VIDEO_STORAGE_TYPE_TENCENT:
                    // The Tencent record is found by vid alone. Its play path tells the downloader
                    // which file to delete before the record itself is removed.
                    TXDownLoadVideo txv = getTXDownLoadVideoByKey(daoSession, dv.getVid());
                    if (CheckUtil.isNotEmpty(txv)) {
                        if (CheckUtil.isNotEmpty(txv.getPlayPath())) {
                            TXVodDownloadManager.getInstance().deleteDownloadFile(txv.getPlayPath());
                        }
                        daoSession.getTXDownLoadVideoDao().delete(txv);
                    }
                    break;
                case VIDEO_STORAGE_TYPE_CC:
                    deleteFile(MediaUtil.createFile(dv.getVid()));
                    break;
                default:
                    break;
            }
        }
    }

    private static QueryBuilder<DownLoadVideo> videoQuery(DaoSession daoSession, long lessonId, String vid, long userId, long companyId) {
        // A row matches only when all four columns are equal, giving one video of one lesson for
        // one account.
        return daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.LessonId.eq(lessonId), DownLoadVideoDao.Properties.Vid.eq(vid),
                        DownLoadVideoDao.Properties.UserId.eq(userId), DownLoadVideoDao.Properties.CompanyId.eq(companyId));
    }

    private static void deleteFile(File file) {
        // A missing or null file is skipped.
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public static long getDownLoadVideoNum(DaoSession daoSession, long userId, long classTypeId) {
        // The count spans every company, because only user and course are matched.
        return daoSession.getDownLoadVideoDao().queryBuilder()
                .where(DownLoadVideoDao.Properties.UserId.eq(userId), DownLoadVideoDao.Properties.CourseId.eq(classTypeId))
                .count();
    }

    public static TXDownLoadVideo getTXDownLoadVideoByKey(DaoSession daoSession, String vid) {
        // When several records share a vid, the first one is taken.
        List<TXDownLoadVideo> list = daoSession.getTXDownLoadVideoDao().queryBuilder()
                .where(TXDownLoadVideoDao.Properties.Vid.eq(vid)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Keyed by vid: an existing row takes the new values, otherwise the video is inserted. */
    public static void insertOrUpdateTXDownLoadVideo(DaoSession daoSession, TXDownLoadVideo video) {
        TXDownLoadVideo old = getTXDownLoadVideoByKey(daoSession, video.getVid());
        if (CheckUtil.isNotEmpty(old)) {
            // Copying the old id makes insertOrReplace overwrite that row instead of adding a
            // second row for the same vid.
            video.setId(old.getId());
        }
        daoSession.getTXDownLoadVideoDao().insertOrReplace(video);
    }

    /** Stores a played lecture's progress for the current user, to be sent by the upload service. */
    public static void insertSubmitStudyProgress(DaoSession daoSession, long userId, SubmitStudyEvent event) {
        // The null id lets the database assign one. Each call adds a new row, so playing the same
        // lecture twice leaves two rows.
        daoSession.getSubmitStudyProgressBeanDao().insert(new SubmitStudyProgressBean(null, userId, event.getClassTypeId(),
                event.getLectureId(), event.getStudyLength(), event.getTotalMills(), 0));
    }

    public static SubmitStudyProgressBean getLastSubmitStudyProgressBeanByLectureId(DaoSession daoSession, long userId, long lectureId) {
        List<SubmitStudyProgressBean> list = daoSession.getSubmitStudyProgressBeanDao().queryBuilder()
                .where(SubmitStudyProgressBeanDao.Properties.UserId.eq(userId), SubmitStudyProgressBeanDao.Properties.LectureId.eq(lectureId))
                .orderDesc(SubmitStudyProgressBeanDao.Properties.Id).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The stored hours of the course in hand; an empty info (0 hours) before they are loaded. */
    public static MeetNumInfo getMeetInfo(DaoSession daoSession) {
        // MeetCartUtil.saveMeetInfo clears the table before inserting, so at most one row is
        // expected here.
        List<MeetNumInfo> list = daoSession.getMeetNumInfoDao().queryBuilder().limit(1).list();
        return list.isEmpty() ? new MeetNumInfo() : list.get(0);
    }

    public static boolean isContainInTeacherHourBeans(DaoSession daoSession, TeacherHourBean bean) {
        // True when a slot with the same date, teacher (or id) and start time is already stored.
        return CheckUtil.isNotEmpty(findTeacherHourBean(daoSession, bean));
    }

    /** Hours chosen locally: the sum of the chosen slots' lengths. */
    public static long getLocalMeetHourNum(DaoSession daoSession) {
        long sum = 0;
        for (TeacherHourBean bean : daoSession.getTeacherHourBeanDao().loadAll()) {
            // For example, slots of 2 and 1 give 3, and an empty cart gives 0.
            sum += bean.getTimeLenth();
        }
        return sum;
    }

    public static void saveOrRemoveTeacherHourBean(Context context, DaoSession daoSession, TeacherHourBean bean) {
        TeacherHourBean old = findTeacherHourBean(daoSession, bean);
        // This is a toggle: a stored match is deleted, otherwise the bean is inserted. Calling it
        // twice with the same slot leaves the cart as it was.
        if (CheckUtil.isNotEmpty(old)) {
            daoSession.getTeacherHourBeanDao().delete(old);
        } else {
            // Clearing the key lets the database assign a new one, so a key carried over from
            // elsewhere is not reused.
            bean.setKey(null);
            daoSession.getTeacherHourBeanDao().insert(bean);
        }
    }

    /** A slot is one teacher at one date and start time. */
    private static TeacherHourBean findTeacherHourBean(DaoSession daoSession, TeacherHourBean bean) {
        if (CheckUtil.isEmpty(bean)) {
            return null;
        }
        QueryBuilder<TeacherHourBean> qb = daoSession.getTeacherHourBeanDao().queryBuilder()
                .where(TeacherHourBeanDao.Properties.TimeDate.eq(bean.getTimeDate()));
        // The teacher id identifies the slot when it is present. Otherwise the bean's own id is
        // used.
        if (bean.getTeacherId() != null) {
            qb.where(TeacherHourBeanDao.Properties.TeacherId.eq(bean.getTeacherId()));
        } else {
            // Null is matched with isNull, because SQL equality never holds for NULL.
            qb.where(bean.getId() == null ? TeacherHourBeanDao.Properties.Id.isNull() : TeacherHourBeanDao.Properties.Id.eq(bean.getId()));
        }
        // The start time follows the same null rule, so a slot with no start time matches only
        // stored slots that also have none.
        qb.where(bean.getTimeBegin() == null ? TeacherHourBeanDao.Properties.TimeBegin.isNull() : TeacherHourBeanDao.Properties.TimeBegin.eq(bean.getTimeBegin()));
        List<TeacherHourBean> list = qb.limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Gives the exercise, collect and wrong-topic rows done without a login (user -1) to the logged-in user. */
    public static void upNoLoginUserExercise2LoginUserExercise(DaoSession daoSession, Context context) {
        long userId = Setting.getInstance(context).getUserId();
        // Without a login, nothing is moved, because -1 is the not-logged-in id from Setting.
        if (userId == -1) {
            return;
        }
        // Each table is read, re-owned and written in its own transaction. A failure in a later
        // table leaves the earlier tables already moved.
        List<TikuUserExercise> exercises = daoSession.getTikuUserExerciseDao().queryBuilder()
                .where(TikuUserExerciseDao.Properties.UserId.eq(-1L)).list();
        for (TikuUserExercise e : exercises) {
            e.setUserId(userId);
        }
        daoSession.getTikuUserExerciseDao().updateInTx(exercises);
        List<TikuUserCollect> collects = daoSession.getTikuUserCollectDao().queryBuilder()
                .where(TikuUserCollectDao.Properties.UserId.eq(-1L)).list();
        for (TikuUserCollect c : collects) {
            c.setUserId(userId);
        }
        daoSession.getTikuUserCollectDao().updateInTx(collects);
        List<TikuUserWrong> wrongs = daoSession.getTikuUserWrongDao().queryBuilder()
                .where(TikuUserWrongDao.Properties.UserId.eq(-1L)).list();
        for (TikuUserWrong w : wrongs) {
            w.setUserId(userId);
        }
        daoSession.getTikuUserWrongDao().updateInTx(wrongs);
    }
}
