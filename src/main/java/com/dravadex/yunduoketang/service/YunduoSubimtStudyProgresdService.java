/*
 * Uploads locally saved study-progress records to the server one at a time, as a chain of
 * asynchronous requests. Each pass takes the first unsynced record of the logged-in user and
 * fetches the course detail. It then requests play-history ids and submits the progress with a
 * status computed from the time studied. On success the record is marked synced and the next one
 * is taken. Because the requests finish after onHandleIntent returns, the static
 * isStudyProgresSyning flag keeps two chains from running at once. Any failure or empty result
 * ends the chain through toEndSyc.
 */
package com.dravadex.yunduoketang.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.bean.SubmitStudyProgressBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.SubmitStudyProgressBeanDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.CourseBean;
import com.dravadex.yunduoketang.net.response.bean.PlayVideoHistoryBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;

import java.util.List;

import javax.inject.Inject;

/**    
 * 类名：YunduoSubimtStudyProgresdService</br>
 */
public class YunduoSubimtStudyProgresdService extends IntentService {
    /**
     * Set while a chain runs (onHandleIntent) and cleared by toEndSyc on every path that ends it.
     */
    public static boolean isStudyProgresSyning = false;
    /**
     * Only delivers an intent to the service; onHandleIntent decides whether a new chain starts.
     */
    public static void startSubimtStudyService(Context context){
            Intent intent = new Intent(context, YunduoSubimtStudyProgresdService.class);
            context.startService(intent);
    }

    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;

    String token;
    long userId;

    public YunduoSubimtStudyProgresdService() {
        super("YunduoSubimtStudyProgresdService");
    }
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Injection runs only while mDaoSession is unset, so a service instance is injected once
        // even if it handles several intents.
        if (CheckUtil.isEmpty(mDaoSession)) {
            YunApplation yunApplation = (YunApplation) getApplication();
            yunApplation.getAppComponent().inject(this);
        }
        // A start while a chain runs ends at once: that chain takes every unsynced record.
        if (isStudyProgresSyning) return;
        isStudyProgresSyning = true;
        synStudyProgressStep1();
    }


    private void toEndSyc(){
            isStudyProgresSyning = false;
    }

    private void  synStudyProgressStep1(){


        // User id and token are reread on each pass and kept in fields for the three requests; a
        // missing login ends the chain.
        userId = Setting.getInstance(this).getUserId();
        token = Setting.getInstance(this).getToken();
        if (userId <=0 ||CheckUtil.isEmpty(token)) {
            toEndSyc();
            return;
        }
        // Only this user's records with IsSync 0 are fetched, one per pass. Once a record is
        // marked 1, the next pass returns the following one, and an empty result ends the chain.
        List<SubmitStudyProgressBean> list = mDaoSession.getSubmitStudyProgressBeanDao().queryBuilder()
                .where(SubmitStudyProgressBeanDao.Properties.UserId.eq(userId),
                        SubmitStudyProgressBeanDao.Properties.IsSync.eq(0))
                .limit(1).list();
        if(CheckUtil.isNotEmpty(list)){
            SubmitStudyProgressBean bean = list.get(0);
            queryCourseDetail(bean);
        }else{
            toEndSyc();
        }

    }


    /**
     * The course detail fetched here supplies the commodity id for playVideo and both percentage
     * thresholds used by toSubmitStudy.
     */
    public void  queryCourseDetail(final SubmitStudyProgressBean bean){
        JsonObject detailParams = BasicBean.newInstance(this);
        detailParams.addProperty("token", token);
        detailParams.addProperty("classTypeId", bean.getClassTypeId());
        detailParams.addProperty("classPackageId", 0);
        detailParams.addProperty("userId", userId);

        mNetManager.getApiData("course/queryCourseDetail", detailParams, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> stringResponse) {
                        YunduoApiResult<CourseBean> apiResult = JsonUtil.json2Bean(stringResponse.body(),
                                new TypeToken<YunduoApiResult<CourseBean>>() {});
                        // A flag of 0 means success. Any other flag ends the chain with the record
                        // still unsynced, so the record is tried again on the next start.
                        if (apiResult.getFlag() == 0) {
                            playVideo(bean, apiResult.getData());
                        }else{
                            toEndSyc();
                        }

                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        toEndSyc();
                    }
                });
    }

    public void playVideo(final SubmitStudyProgressBean bean,final CourseBean mCourseDetail) {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", token);
        params.addProperty("commodityId", mCourseDetail.getComId());
        params.addProperty("classTypeId", bean.getClassTypeId());
        params.addProperty("lectureId", bean.getLectureId());
        params.addProperty("userId", userId);
        mNetManager.getApiData("course/playVideo", params, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                                YunduoApiResult<PlayVideoHistoryBean> apiResult = JsonUtil.json2Bean(response.body(),
                                        new TypeToken<YunduoApiResult<PlayVideoHistoryBean>>() {
                                        });
                                if (apiResult.getFlag() == 0) {
                                    PlayVideoHistoryBean pb = apiResult.getData();
                                    // The returned history ids are the ones sent in the submit
                                    // request.
                                    toSubmitStudy(bean, mCourseDetail, pb);
                                }else{
                                    toEndSyc();
                                }

                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        toEndSyc();
                    }
                });
    }

    private void toSubmitStudy(final SubmitStudyProgressBean bean, CourseBean mCourseDetail, PlayVideoHistoryBean pb) {
        JsonObject params = BasicBean.newInstance(this);
        params.addProperty("token", token);
        params.addProperty("historyId", pb.getHistoryId());
        params.addProperty("historyAllId", pb.getHistoryAllId());
        // The stored length is in milliseconds and is sent as whole seconds, for example 90500 ms
        // becomes 90.
        params.addProperty("studyLength", bean.getStudyLength() / 1000);//学习当前周期累积时长（单位：秒）
        long totalMills = bean.getTotalMills();
        long studyLength = bean.getStudyLength();
        if (studyLength <= 0) {
            studyLength = 0;
        }
        // For example, 90000 ms studied of 120000 ms gives 75.0. A totalMills of 0 gives Infinity,
        // which is clamped to 100, or NaN when nothing was studied. NaN fails both threshold
        // comparisons, so status 2 and validity 2 are sent.
        double learnPercent = (studyLength * 100.0) / totalMills;
        if (learnPercent > 100) {
            learnPercent = 100;
        }
        // 学习状态 1-有效  2-无效  3-完成
        if(learnPercent>=mCourseDetail.getStudyFinishPercentDouble()){
            params.addProperty("studyStatus", 3);
        }else{
            params.addProperty("studyStatus", 2);
        }
        // 学习是否有效  1-有效  2-无效
        params.addProperty("studyValid", learnPercent>=mCourseDetail.getStudyCountPercentDouble()?1:2);
        mNetManager.getApiData("course/submitStudyProgress", params, CacheMode.NO_CACHE)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult apiResult = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiResult>() {});
                        // The record is marked synced only after the server accepts it; if the
                        // local update throws, the error is ignored and the chain moves on.
                        if (apiResult.getFlag() == 0) {
                            try{
                                bean.setIsSync(1);
                                mDaoSession.getSubmitStudyProgressBeanDao().update(bean);
                            }catch (Exception e){

                            }
                            // Calling the first step again keeps the flag set and processes the
                            // next unsynced record.
                            synStudyProgressStep1();
                        }else{
                            toEndSyc();
                        }

                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        toEndSyc();
                    }
                });
    }


}
