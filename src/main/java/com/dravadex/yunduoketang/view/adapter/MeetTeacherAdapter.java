package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.response.bean.MeetTeacherBean;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.SqlUtil;

import java.util.List;

/**
 * Teacher rows of the booking screens. Type TYPE_COURSE_TEACHER lists the course's teachers (a tap on
 * the row leads to their free times); TYPE_TIME_TEACHER lists the teachers free at one time slot, each with a button
 * that puts the slot into the cart or takes it out.
 */
public class MeetTeacherAdapter extends BaseQuickAdapter<MeetTeacherBean, BaseViewHolder> {
    public static final int TYPE_COURSE_TEACHER = 1001;
    public static final int TYPE_TIME_TEACHER = 1002;

    public interface OnTimeTeacherMeetListener {
        void onMeetAction(View view, MeetTeacherBean mtb);
    }

    private final Context mCtx;
    private final int type;
    private DaoSession mDaoSession;
    private long timeDate;
    private String timeBegin;
    private OnTimeTeacherMeetListener listener;

    public MeetTeacherAdapter(Context ctx, List<MeetTeacherBean> data, int type, long classTypeId) {
        super(R.layout.item_meet_teacher, data);
        this.mCtx = ctx;
        this.type = type;
    }

    public void initTimeTeacherInfo(DaoSession daoSession, long timeDate, String timeBegin) {
        this.mDaoSession = daoSession;
        this.timeDate = timeDate;
        this.timeBegin = timeBegin;
    }

    public void setListener(OnTimeTeacherMeetListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MeetTeacherBean item) {
        helper.setText(R.id.tv_teacher_name, item.getName());
        ImageView head = helper.getView(R.id.img_teacher_head);
        Glide.with(mCtx).load(CommonUtil.getImageUrl(item.getHeadpicUrl())).into(head);
        TextView action = helper.getView(R.id.tv_meet_action);
        if (type != TYPE_TIME_TEACHER) {
            // The row itself opens the teacher's times; the label only says so.
            action.setText("可约时间");
            return;
        }
        TeacherHourBean thb = new TeacherHourBean();
        thb.setId(item.getId());
        thb.setTeacherId(item.getTeacherId());
        thb.setTimeDate(timeDate);
        thb.setTimeBegin(timeBegin);
        boolean chosen = mDaoSession != null && SqlUtil.isContainInTeacherHourBeans(mDaoSession, thb);
        action.setSelected(chosen);
        action.setText(chosen ? "取消" : "预约");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMeetAction(v, item);
                }
            }
        });
    }
}
