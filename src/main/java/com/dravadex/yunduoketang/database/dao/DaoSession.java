/*
 * Builds every DAO reflectively from the config map, registers it under its entity class, and
 * hands typed DAOs out through getters that cast the result of getDao. Each entry's DaoConfig is
 * cloned before its identity scope is set, leaving the map's shared configs untouched. Any
 * reflective failure aborts building the whole session with a DaoException.
 */
package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.Company;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.MeetNumInfo;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.School;
import com.dravadex.yunduoketang.database.bean.SearchHistory;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuTopicOption;
import com.dravadex.yunduoketang.database.bean.TikuUserCollect;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswer;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.bean.TXDownLoadVideo;
import com.dravadex.yunduoketang.database.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

/**
 * One session over the database: a DAO for every class DaoMaster registered, each with its own
 * identity scope, looked up by entity class. Getters exist for the DAOs the app uses.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * type picks the cache: with IdentityScopeType.Session each DAO keeps loaded entities by key
     * for this session's life; with None nothing is cached.
     */
    @SuppressWarnings("unchecked")
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        for (Map.Entry<Class<? extends AbstractDao<?, ?>>, DaoConfig> e : daoConfigMap.entrySet()) {
            DaoConfig config = e.getValue().clone();
            config.initIdentityScope(type);
            try {
                // Needs a public constructor taking exactly (DaoConfig, DaoSession) on every DAO
                // class; getConstructor does not find non-public ones.
                AbstractDao<Object, ?> dao = (AbstractDao<Object, ?>) e.getKey()
                        .getConstructor(DaoConfig.class, DaoSession.class).newInstance(config, this);
                // The entity class is the DAO's first type argument, e.g. Company for CompanyDao.
                Class<Object> entity = (Class<Object>) ((ParameterizedType) e.getKey().getGenericSuperclass())
                        .getActualTypeArguments()[0];
                // A DAO class that is not a direct parameterized subclass fails the
                // ParameterizedType cast above with ClassCastException, which the catch below does
                // not handle. The entity class becomes the getDao key, so a second DAO for the
                // same entity replaces the first.
                registerDao(entity, dao);
            } catch (ReflectiveOperationException ex) {
                // Wraps missing constructors, instantiation failures and exceptions thrown inside
                // a DAO constructor (as InvocationTargetException) in an unchecked DaoException,
                // so one bad entry stops the session from being built.
                throw new DaoException(ex);
            }
        }
    }

    /**
     * getDao throws DaoException when no DAO is registered for the class, and the cast fails if
     * the registered DAO is of another type.
     */
    public CompanyDao getCompanyDao() {
        return (CompanyDao) getDao(Company.class);
    }

    public DownLoadVideoDao getDownLoadVideoDao() {
        return (DownLoadVideoDao) getDao(DownLoadVideo.class);
    }

    public MeetNumInfoDao getMeetNumInfoDao() {
        return (MeetNumInfoDao) getDao(MeetNumInfo.class);
    }

    public MenuBarBeanDao getMenuBarBeanDao() {
        return (MenuBarBeanDao) getDao(MenuBarBean.class);
    }

    public SchoolDao getSchoolDao() {
        return (SchoolDao) getDao(School.class);
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return (SearchHistoryDao) getDao(SearchHistory.class);
    }

    public SubmitStudyProgressBeanDao getSubmitStudyProgressBeanDao() {
        return (SubmitStudyProgressBeanDao) getDao(SubmitStudyProgressBean.class);
    }

    public TeacherHourBeanDao getTeacherHourBeanDao() {
        return (TeacherHourBeanDao) getDao(TeacherHourBean.class);
    }

    public TemplateStyleDao getTemplateStyleDao() {
        return (TemplateStyleDao) getDao(TemplateStyle.class);
    }

    public TikuTopicDao getTikuTopicDao() {
        return (TikuTopicDao) getDao(TikuTopic.class);
    }

    public TikuTopicOptionDao getTikuTopicOptionDao() {
        return (TikuTopicOptionDao) getDao(TikuTopicOption.class);
    }

    public TikuUserCollectDao getTikuUserCollectDao() {
        return (TikuUserCollectDao) getDao(TikuUserCollect.class);
    }

    public TikuUserExerciseDao getTikuUserExerciseDao() {
        return (TikuUserExerciseDao) getDao(TikuUserExercise.class);
    }

    public TikuUserExerciseAnswerDao getTikuUserExerciseAnswerDao() {
        return (TikuUserExerciseAnswerDao) getDao(TikuUserExerciseAnswer.class);
    }

    public TikuUserWrongDao getTikuUserWrongDao() {
        return (TikuUserWrongDao) getDao(TikuUserWrong.class);
    }

    public TXDownLoadVideoDao getTXDownLoadVideoDao() {
        return (TXDownLoadVideoDao) getDao(TXDownLoadVideo.class);
    }

    /**
     * DAOs with no getter here, such as CourseDao, are still reached through getDao with their
     * entity class if the config map included them.
     */
    public UserInfoDao getUserInfoDao() {
        return (UserInfoDao) getDao(UserInfo.class);
    }
}
