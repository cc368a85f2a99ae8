/*
 * Keeps the cart bar in step with the locally stored cart and sends the booking. initMeetInfo must
 * be called first: it stores the activity, class type id, network manager and DAO session that
 * refreshChosen and commit rely on. It then shows the local counts, asks course/queryMeetNum for
 * the class hours, stores them and shows them again. commit sends every chosen slot to
 * course/commitMeet and clears the cart only on success. MeetShopCartContentView also calls
 * refreshChosen after removing a slot.
 */
package com.dravadex.yunduoketang.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.MeetNumInfo;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.BasicResponse;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.MeetCartUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.util.ToastUtil;
import com.dravadex.yunduoketang.view.event.MeetCommitEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The cart bar, the booking drawer's handle: the course's class hours (loaded into MeetNumInfo), the
 * hours chosen so far, the cart icon the chosen teachers fly to, and the commit button.
 */
public class MeetShopCartHeadView extends LinearLayout {
    private TextView mBuy;
    private TextView mCount;
    private TextView mHours;
    /**
     * Set by initMeetInfo and used later by commit's progress subscriber.
     */
    private Activity mActivity;
    private long classTypeId;
    private NetManager mNetManager;
    private DaoSession mDaoSession;

    public MeetShopCartHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_meet_shop_cart_head, this);
        mBuy = findViewById(R.id.tv_cart_buy);
        mCount = findViewById(R.id.tv_cart_count);
        mHours = findViewById(R.id.tv_cart_hours);
        findViewById(R.id.bt_cart_commit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    public View getBuyView() {
        return mBuy;
    }

    public void initMeetInfo(Activity activity, long classTypeId, NetManager netManager, DaoSession daoSession) {
        this.mActivity = activity;
        this.classTypeId = classTypeId;
        this.mNetManager = netManager;
        this.mDaoSession = daoSession;
        // Shows the stored counts at once, before the class hour request returns.
        refreshChosen();
        JsonObject params = newParams();
        netManager.getApiDataFirstNet("course/queryMeetNum", params)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<MeetNumInfo> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiResult<MeetNumInfo>>() {
                                });
                        // Stores and shows the hours only when the flag is 0 and data is present.
                        // Otherwise the server message is toasted, even for flag 0 without data.
                        if (result.getFlag() == 0 && result.getData() != null) {
                            MeetCartUtil.saveMeetInfo(mDaoSession, result.getData());
                            refreshChosen();
                        } else {
                            ToastUtil.showStringToast(getContext(), result.getMsg());
                        }
                    }
                });
    }

    /** Shows the stored hour counts and the number chosen. */
    public void refreshChosen() {
        MeetNumInfo info = SqlUtil.getMeetInfo(mDaoSession);
        long chosen = SqlUtil.getLocalMeetHourNum(mDaoSession);
        mCount.setText(String.valueOf(chosen));
        // The badge hides when nothing is chosen.
        mCount.setVisibility(chosen > 0 ? VISIBLE : GONE);
        // E.g. 20 total hours, a lesson plan of 5 and 3 chosen give 共20课时，已约5，已选3.
        mHours.setText("共" + info.getTotalClassHour() + "课时，已约" + info.getLessonPlan() + "，已选" + chosen);
    }

    /**
     * Base fields shared by both requests: the BasicBean fields plus token, user id and class type
     * id.
     */
    private JsonObject newParams() {
        JsonObject params = BasicBean.newInstance(getContext());
        params.addProperty("token", Setting.getInstance(getContext()).getToken());
        params.addProperty("userId", Setting.getInstance(getContext()).getUserId());
        params.addProperty("classTypeId", classTypeId);
        return params;
    }

    private void commit() {
        // The cart is read from storage at tap time. An empty cart still sends a request, with an
        // empty meets array.
        List<TeacherHourBean> chosen = MeetCartUtil.getChosen(mDaoSession);
        JsonObject params = newParams();
        JsonArray meets = new JsonArray();
        for (TeacherHourBean thb : chosen) {
            JsonObject meet = new JsonObject();
            meet.addProperty("teacherId", thb.getTeacherId());
            // The date uses the same year-month-day format as the drawer rows.
            meet.addProperty("timeDateStr", DateUtil.getYearMonthDay(thb.getTimeDate()));
            meet.addProperty("timeBegin", thb.getTimeBegin());
            meet.addProperty("timeEnd", thb.getTimeEnd());
            meet.addProperty("timeLenth", thb.getTimeLenth());
            meets.add(meet);
        }
        // Two chosen slots give a meets array of two objects, each with teacher id, date, begin,
        // end and length.
        params.add("meets", meets);
        mNetManager.getApiDataFirstNet("course/commitMeet", params)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(mActivity) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        BasicResponse result = JsonUtil.json2Bean(response.body(), new TypeToken<BasicResponse>() {
                        });
                        if (result.getFlag() == 0) {
                            // Cleared only on success, so after a failure the chosen slots stay
                            // for another try.
                            MeetCartUtil.clear(mDaoSession);
                            refreshChosen();
                            ToastUtil.showStringToast(getContext(), "预约成功");
                            // Posted after the cart is cleared, so listeners see it empty.
                            EventBus.getDefault().post(new MeetCommitEvent());
                        } else {
                            ToastUtil.showStringToast(getContext(), result.getMsg());
                        }
                    }
                });
    }
}
