package com.dravadex.yunduoketang.util;

import com.dravadex.yunduoketang.database.bean.MeetNumInfo;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.TeacherHourBeanDao;

import java.util.List;

/**
 * The booking cart's storage beside SqlUtil: the chosen slots in time order, clearing them after a
 * commit, and the course's hour counts (one MeetNumInfo row, replaced on every load).
 */
public class MeetCartUtil {

    public static List<TeacherHourBean> getChosen(DaoSession daoSession) {
        return daoSession.getTeacherHourBeanDao().queryBuilder()
                .orderAsc(TeacherHourBeanDao.Properties.TimeDate, TeacherHourBeanDao.Properties.TimeBegin)
                .list();
    }

    public static void clear(DaoSession daoSession) {
        daoSession.getTeacherHourBeanDao().deleteAll();
    }

    public static void saveMeetInfo(DaoSession daoSession, MeetNumInfo info) {
        daoSession.getMeetNumInfoDao().deleteAll();
        info.setId(null);
        daoSession.getMeetNumInfoDao().insert(info);
    }
}
