/*
 * Loads a course's detail and then its lecture list for MeetCourseDetailActivity, and works out
 * where a lecture's playback should resume. getCourseDetail shows the course; when it is not a
 * booking course and has video, it chains into queryVideo, which caches the chapter list in video.
 * getLecture and getSeekToPosition search that cache, so they find nothing until queryVideo has
 * succeeded. Requests carry the token and class type id, and the user id unless it is -1.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.VideoListResult;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.VideoCourseBean;
import com.dravadex.yunduoketang.net.response.bean.YunduoLecture;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.activity.MeetCourseDetailActivity;

import java.util.List;

/**
 * 课程详情页的数据：课程详情、课时列表，以及课时的续播位置（秒）
 */
public class MeetCourseDetailPresenter {
    private final NetManager mNetManager;
    private final DaoSession mDaoSession;
    private final MeetCourseDetailActivity mActivity;
    /**
     * Holds the chapters from the last successful queryVideo. It is null before that and keeps its
     * old value when a later request fails.
     */
    private List<VideoCourseBean> video;

    public MeetCourseDetailPresenter(NetManager netManager, DaoSession daoSession, MeetCourseDetailActivity activity) {
        mNetManager = netManager;
        mDaoSession = daoSession;
        mActivity = activity;
    }

    public List<VideoCourseBean> getVideo() {
        return video;
    }

    private JsonObject newParams(long classTypeId) {
        JsonObject params = BasicBean.newInstance(mActivity);
        params.addProperty("token", Setting.getInstance(mActivity).getToken());
        params.addProperty("classTypeId", classTypeId);
        // When the stored user id is -1, the userId field is left out of the request.
        if (Setting.getInstance(mActivity).getUserId() != -1) {
            params.addProperty("userId", Setting.getInstance(mActivity).getUserId());
        }
        return params;
    }

    /**
     * 课程详情，成功后非约课课程（有视频时）再取课时列表
     */
    public void getCourseDetail(long classTypeId) {
        mNetManager.getApiData("course/queryCourseDetail", newParams(classTypeId), CacheMode.NO_CACHE)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mActivity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<CourseBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<YunduoApiResult<CourseBean>>() {
                        });
                        // Stops silently on a parse failure, a non-zero flag or empty data;
                        // nothing is shown and no lecture list is requested.
                        if (CheckUtil.isEmpty(result) || result.getFlag() != 0 || CheckUtil.isEmpty(result.getData())) {
                            return;
                        }
                        mActivity.showCourse(result.getData());
                        // The lecture list is requested with the id from the response, not the
                        // classTypeId passed in.
                        if (!result.getData().isMeet() && result.getData().getVideoFlag() == 1) {
                            queryVideo(result.getData().getId());
                        }
                    }
                });
    }

    private void queryVideo(long classTypeId) {
        mNetManager.getApiData("course/queryCourseVideoListNew", newParams(classTypeId), CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        VideoListResult<VideoCourseBean> result = JsonUtil.json2Bean(response.body(), new TypeToken<VideoListResult<VideoCourseBean>>() {
                        });
                        // On a failed or unparsable response, video keeps its previous value and
                        // the activity's lecture list is not refreshed.
                        if (CheckUtil.isNotEmpty(result) && result.getFlag() == 0) {
                            video = result.getData();
                            mActivity.showLectures(video);
                        }
                    }
                });
    }

    public YunduoLecture getLecture(long lessonId) {
        if (CheckUtil.isNotEmpty(video)) {
            for (VideoCourseBean vcb : video) {
                // Chapters without lectures are skipped, and the first lecture with a matching id
                // is returned.
                if (CheckUtil.isEmpty(vcb.getLectures())) {
                    continue;
                }
                for (YunduoLecture lecture : vcb.getLectures()) {
                    if (lecture.getId() == lessonId) {
                        return lecture;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 续播位置（秒）：先取课时列表里的学习时长，没有时取本地最后保存的进度
     */
    public int getSeekToPosition(long lessonId) {
        YunduoLecture lecture = getLecture(lessonId);
        // A lecture found in the cache always wins, even when its study length is 0; the local
        // record is read only when the lecture is absent.
        if (CheckUtil.isNotEmpty(lecture)) {
            return lecture.getStudyLength();
        }
        SubmitStudyProgressBean bean = SqlUtil.getLastSubmitStudyProgressBeanByLectureId(mDaoSession,
                Setting.getInstance(mActivity).getUserId(), lessonId);
        // The local record stores milliseconds, so it is divided by 1000, e.g. 95500 gives 95
        // seconds. With no record the result is 0.
        return CheckUtil.isNotEmpty(bean) ? (int) (bean.getStudyLength() / 1000) : 0;
    }
}
