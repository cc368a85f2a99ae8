package com.dravadex.yunduoketang.database.dao;

import com.dravadex.yunduoketang.database.bean.Company;
import com.dravadex.yunduoketang.database.bean.Course;
import com.dravadex.yunduoketang.database.bean.CourseFace;
import com.dravadex.yunduoketang.database.bean.CourseList;
import com.dravadex.yunduoketang.database.bean.CourseLive;
import com.dravadex.yunduoketang.database.bean.CourseVideo;
import com.dravadex.yunduoketang.database.bean.DownLoadVideo;
import com.dravadex.yunduoketang.database.bean.MeetFunctionSetBean;
import com.dravadex.yunduoketang.database.bean.MeetNumInfo;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.bean.MyExam;
import com.dravadex.yunduoketang.database.bean.OpenCourse;
import com.dravadex.yunduoketang.database.bean.QaHistory;
import com.dravadex.yunduoketang.database.bean.QaSaveData;
import com.dravadex.yunduoketang.database.bean.SaveMeetHourBean;
import com.dravadex.yunduoketang.database.bean.School;
import com.dravadex.yunduoketang.database.bean.SearchHistory;
import com.dravadex.yunduoketang.database.bean.SearchPackageHistory;
import com.dravadex.yunduoketang.database.bean.Subject;
import com.dravadex.yunduoketang.database.bean.SubjectDetail;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.bean.SysConfigService;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.bean.TemplateStyle;
import com.dravadex.yunduoketang.database.bean.TikuChapter;
import com.dravadex.yunduoketang.database.bean.TikuDBVersion;
import com.dravadex.yunduoketang.database.bean.TikuList;
import com.dravadex.yunduoketang.database.bean.TikuPaper;
import com.dravadex.yunduoketang.database.bean.TikuPaperTopic;
import com.dravadex.yunduoketang.database.bean.TikuSection;
import com.dravadex.yunduoketang.database.bean.TikuTopic;
import com.dravadex.yunduoketang.database.bean.TikuTopicConfig;
import com.dravadex.yunduoketang.database.bean.TikuTopicOption;
import com.dravadex.yunduoketang.database.bean.TikuUserBatch;
import com.dravadex.yunduoketang.database.bean.TikuUserBatchNet;
import com.dravadex.yunduoketang.database.bean.TikuUserBatchTopic;
import com.dravadex.yunduoketang.database.bean.TikuUserBatchTopicNet;
import com.dravadex.yunduoketang.database.bean.TikuUserCollect;
import com.dravadex.yunduoketang.database.bean.TikuUserExercise;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswer;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseAnswerNet;
import com.dravadex.yunduoketang.database.bean.TikuUserExerciseNet;
import com.dravadex.yunduoketang.database.bean.TikuUserWrong;
import com.dravadex.yunduoketang.database.bean.TopicOptionCategory;
import com.dravadex.yunduoketang.database.bean.TopicOptionConfig;
import com.dravadex.yunduoketang.database.bean.TopicOptionType;
import com.dravadex.yunduoketang.database.bean.TXDownLoadVideo;
import com.dravadex.yunduoketang.database.bean.UserInfo;
import com.dravadex.yunduoketang.database.bean.WaterHomePage;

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
 * identity scope, looked up by entity class.
 */
public class DaoSession extends AbstractDaoSession {

    @SuppressWarnings("unchecked")
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        for (Map.Entry<Class<? extends AbstractDao<?, ?>>, DaoConfig> e : daoConfigMap.entrySet()) {
            DaoConfig config = e.getValue().clone();
            config.initIdentityScope(type);
            try {
                AbstractDao<Object, ?> dao = (AbstractDao<Object, ?>) e.getKey()
                        .getConstructor(DaoConfig.class, DaoSession.class).newInstance(config, this);
                // The entity class is the DAO's first type argument, e.g. Company for CompanyDao.
                Class<Object> entity = (Class<Object>) ((ParameterizedType) e.getKey().getGenericSuperclass())
                        .getActualTypeArguments()[0];
                registerDao(entity, dao);
            } catch (ReflectiveOperationException ex) {
                throw new DaoException(ex);
            }
        }
    }

    public CompanyDao getCompanyDao() {
        return (CompanyDao) getDao(Company.class);
    }

    public CourseDao getCourseDao() {
        return (CourseDao) getDao(Course.class);
    }

    public CourseFaceDao getCourseFaceDao() {
        return (CourseFaceDao) getDao(CourseFace.class);
    }

    public CourseListDao getCourseListDao() {
        return (CourseListDao) getDao(CourseList.class);
    }

    public CourseLiveDao getCourseLiveDao() {
        return (CourseLiveDao) getDao(CourseLive.class);
    }

    public CourseVideoDao getCourseVideoDao() {
        return (CourseVideoDao) getDao(CourseVideo.class);
    }

    public DownLoadVideoDao getDownLoadVideoDao() {
        return (DownLoadVideoDao) getDao(DownLoadVideo.class);
    }

    public MeetFunctionSetBeanDao getMeetFunctionSetBeanDao() {
        return (MeetFunctionSetBeanDao) getDao(MeetFunctionSetBean.class);
    }

    public MeetNumInfoDao getMeetNumInfoDao() {
        return (MeetNumInfoDao) getDao(MeetNumInfo.class);
    }

    public MenuBarBeanDao getMenuBarBeanDao() {
        return (MenuBarBeanDao) getDao(MenuBarBean.class);
    }

    public MyExamDao getMyExamDao() {
        return (MyExamDao) getDao(MyExam.class);
    }

    public OpenCourseDao getOpenCourseDao() {
        return (OpenCourseDao) getDao(OpenCourse.class);
    }

    public QaHistoryDao getQaHistoryDao() {
        return (QaHistoryDao) getDao(QaHistory.class);
    }

    public QaSaveDataDao getQaSaveDataDao() {
        return (QaSaveDataDao) getDao(QaSaveData.class);
    }

    public SaveMeetHourBeanDao getSaveMeetHourBeanDao() {
        return (SaveMeetHourBeanDao) getDao(SaveMeetHourBean.class);
    }

    public SchoolDao getSchoolDao() {
        return (SchoolDao) getDao(School.class);
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return (SearchHistoryDao) getDao(SearchHistory.class);
    }

    public SearchPackageHistoryDao getSearchPackageHistoryDao() {
        return (SearchPackageHistoryDao) getDao(SearchPackageHistory.class);
    }

    public SubjectDao getSubjectDao() {
        return (SubjectDao) getDao(Subject.class);
    }

    public SubjectDetailDao getSubjectDetailDao() {
        return (SubjectDetailDao) getDao(SubjectDetail.class);
    }

    public SubmitStudyProgressBeanDao getSubmitStudyProgressBeanDao() {
        return (SubmitStudyProgressBeanDao) getDao(SubmitStudyProgressBean.class);
    }

    public SysConfigServiceDao getSysConfigServiceDao() {
        return (SysConfigServiceDao) getDao(SysConfigService.class);
    }

    public TeacherHourBeanDao getTeacherHourBeanDao() {
        return (TeacherHourBeanDao) getDao(TeacherHourBean.class);
    }

    public TemplateStyleDao getTemplateStyleDao() {
        return (TemplateStyleDao) getDao(TemplateStyle.class);
    }

    public TikuChapterDao getTikuChapterDao() {
        return (TikuChapterDao) getDao(TikuChapter.class);
    }

    public TikuDBVersionDao getTikuDBVersionDao() {
        return (TikuDBVersionDao) getDao(TikuDBVersion.class);
    }

    public TikuListDao getTikuListDao() {
        return (TikuListDao) getDao(TikuList.class);
    }

    public TikuPaperDao getTikuPaperDao() {
        return (TikuPaperDao) getDao(TikuPaper.class);
    }

    public TikuPaperTopicDao getTikuPaperTopicDao() {
        return (TikuPaperTopicDao) getDao(TikuPaperTopic.class);
    }

    public TikuSectionDao getTikuSectionDao() {
        return (TikuSectionDao) getDao(TikuSection.class);
    }

    public TikuTopicDao getTikuTopicDao() {
        return (TikuTopicDao) getDao(TikuTopic.class);
    }

    public TikuTopicConfigDao getTikuTopicConfigDao() {
        return (TikuTopicConfigDao) getDao(TikuTopicConfig.class);
    }

    public TikuTopicOptionDao getTikuTopicOptionDao() {
        return (TikuTopicOptionDao) getDao(TikuTopicOption.class);
    }

    public TikuUserBatchDao getTikuUserBatchDao() {
        return (TikuUserBatchDao) getDao(TikuUserBatch.class);
    }

    public TikuUserBatchNetDao getTikuUserBatchNetDao() {
        return (TikuUserBatchNetDao) getDao(TikuUserBatchNet.class);
    }

    public TikuUserBatchTopicDao getTikuUserBatchTopicDao() {
        return (TikuUserBatchTopicDao) getDao(TikuUserBatchTopic.class);
    }

    public TikuUserBatchTopicNetDao getTikuUserBatchTopicNetDao() {
        return (TikuUserBatchTopicNetDao) getDao(TikuUserBatchTopicNet.class);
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

    public TikuUserExerciseAnswerNetDao getTikuUserExerciseAnswerNetDao() {
        return (TikuUserExerciseAnswerNetDao) getDao(TikuUserExerciseAnswerNet.class);
    }

    public TikuUserExerciseNetDao getTikuUserExerciseNetDao() {
        return (TikuUserExerciseNetDao) getDao(TikuUserExerciseNet.class);
    }

    public TikuUserWrongDao getTikuUserWrongDao() {
        return (TikuUserWrongDao) getDao(TikuUserWrong.class);
    }

    public TopicOptionCategoryDao getTopicOptionCategoryDao() {
        return (TopicOptionCategoryDao) getDao(TopicOptionCategory.class);
    }

    public TopicOptionConfigDao getTopicOptionConfigDao() {
        return (TopicOptionConfigDao) getDao(TopicOptionConfig.class);
    }

    public TopicOptionTypeDao getTopicOptionTypeDao() {
        return (TopicOptionTypeDao) getDao(TopicOptionType.class);
    }

    public TXDownLoadVideoDao getTXDownLoadVideoDao() {
        return (TXDownLoadVideoDao) getDao(TXDownLoadVideo.class);
    }

    public UserInfoDao getUserInfoDao() {
        return (UserInfoDao) getDao(UserInfo.class);
    }

    public WaterHomePageDao getWaterHomePageDao() {
        return (WaterHomePageDao) getDao(WaterHomePage.class);
    }
}
