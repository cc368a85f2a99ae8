/*
 * Sends the booking screen's requests for MeetMainActivity and passes parsed results to OnLoaded
 * callbacks. findTeachers and findMeetTime both start from newParams (token, user id, class type
 * id) and go through request. request parses a YunduoApiResult, shows any server message through
 * the activity and calls the callback with the data or with null. openTimeTeachers sends no
 * request; it only starts MeetMainTimeTeacherActivity with the chosen slot.
 */
package com.dravadex.yunduoketang.view.activity.presenter;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.MeetDataTeacherBean;
import com.dravadex.yunduoketang.net.response.bean.MeetTimeBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity;
import com.dravadex.yunduoketang.view.activity.MeetMainTimeTeacherActivity;

import java.util.List;

/**
 * The booking screen's requests, shared by its two tabs: the course's bookable teachers, the free
 * time slots (of one teacher or of any), and opening the teachers free at a chosen slot.
 */
public class MeetMainPresenter {

    /** data is null when the request failed (the message has been shown). */
    public interface OnLoaded<T> {
        void onLoaded(T data);
    }

    private final NetManager mNetManager;
    private final MeetMainActivity mActivity;

    public MeetMainPresenter(NetManager netManager, DaoSession daoSession, MeetMainActivity activity) {
        mNetManager = netManager;
        mActivity = activity;
    }

    private JsonObject newParams() {
        JsonObject params = BasicBean.newInstance(mActivity);
        params.addProperty("token", Setting.getInstance(mActivity).getToken());
        params.addProperty("userId", Setting.getInstance(mActivity).getUserId());
        params.addProperty("classTypeId", mActivity.getClassTypeId());
        return params;
    }

    /** One page of the course's bookable teachers (queryType 0). */
    public void findTeachers(int pageNo, final OnLoaded<MeetDataTeacherBean> listener) {
        JsonObject params = newParams();
        // queryType is fixed at 0, and stuId is sent alongside userId.
        params.addProperty("queryType", 0);
        params.addProperty("pageNo", pageNo);
        params.addProperty("stuId", Setting.getInstance(mActivity).getStuId());
        request("course/findTeacherCanMeet", params, new TypeToken<YunduoApiResult<MeetDataTeacherBean>>() {
        }, listener);
    }

    /** Free time slots of one teacher; teacherId 0 means any teacher. */
    public void findMeetTime(long teacherId, final OnLoaded<List<MeetTimeBean>> listener) {
        JsonObject params = newParams();
        params.addProperty("teacherId", teacherId);
        request("course/findMeetTime", params, new TypeToken<YunduoApiResult<List<MeetTimeBean>>>() {
        }, listener);
    }

    /** Opens the teachers free at this slot, where they can be put into the cart. */
    public void openTimeTeachers(MeetTimeBean time) {
        Intent intent = new Intent(mActivity, MeetMainTimeTeacherActivity.class);
        // The course id goes under the literal COURSE_ID key; the slot's date, begin, end and
        // length go under the target activity's own keys.
        intent.putExtra("COURSE_ID", mActivity.getClassTypeId());
        intent.putExtra(MeetMainTimeTeacherActivity.KEY_TIMEDATE, time.getTimeDate());
        intent.putExtra(MeetMainTimeTeacherActivity.KEY_TIMEBEGIN, time.getTimeBegin());
        intent.putExtra(MeetMainTimeTeacherActivity.KEY_TIMEEND, time.getTimeEnd());
        intent.putExtra(MeetMainTimeTeacherActivity.KEY_TIMELENTH, time.getTimeLenth());
        mActivity.startActivity(intent);
    }

    private <T> void request(String path, JsonObject params, final TypeToken<YunduoApiResult<T>> type,
                             final OnLoaded<T> listener) {
        mNetManager.getApiDataFirstNet(path, params)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<T> result = JsonUtil.json2Bean(response.body(), type);
                        // Flag 0 means success, but the data itself may still be null, so a
                        // callback can receive null even on success.
                        if (result != null && result.getFlag() == 0) {
                            listener.onLoaded(result.getData());
                        } else {
                            // An unparsable body shows no message and leads straight to the null
                            // callback.
                            if (result != null) {
                                mActivity.noticeError(result.getMsg());
                            }
                            listener.onLoaded(null);
                        }
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        // super.onHandleError runs first, and then the listener gets null, so both
                        // failure paths end with the same null callback.
                        super.onHandleError(e);
                        listener.onLoaded(null);
                    }
                });
    }
}
