/*
 * Lists the slots stored in the meeting cart and removes one on tap. initMeetInfo must run first,
 * since it stores the DAO session that removal uses; it rebuilds every row from
 * MeetCartUtil.getChosen. A removal updates storage, rebuilds the rows, refreshes the cart bar
 * found in the same window and posts two events.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.database.bean.TeacherHourBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.util.MeetCartUtil;
import com.dravadex.yunduoketang.util.SqlUtil;
import com.dravadex.yunduoketang.view.event.MeetChangeEvent;
import com.dravadex.yunduoketang.view.event.MeetDeleteEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The booking drawer's content: the chosen slots, each with a button that takes it out of the cart.
 */
public class MeetShopCartContentView extends LinearLayout {
    private LinearLayout mItems;
    private View mEmpty;
    private DaoSession mDaoSession;

    public MeetShopCartContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_meet_shop_cart_content, this);
        mItems = findViewById(R.id.li_cart_items);
        mEmpty = findViewById(R.id.tv_cart_empty);
    }

    public void initMeetInfo(DaoSession daoSession) {
        this.mDaoSession = daoSession;
        List<TeacherHourBean> chosen = MeetCartUtil.getChosen(daoSession);
        // Old rows are removed first, so repeated calls never stack duplicates.
        mItems.removeAllViews();
        for (final TeacherHourBean thb : chosen) {
            View row = inflate(getContext(), R.layout.item_meet_cart, null);
            ((TextView) row.findViewById(R.id.tv_cart_teacher)).setText(thb.getTeachername());
            ((TextView) row.findViewById(R.id.tv_cart_time)).setText(DateUtil.getYearMonthDay(thb.getTimeDate())
                    + " " + thb.getTimeBegin() + "-" + thb.getTimeEnd());
            row.findViewById(R.id.tv_cart_delete).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own row's slot.
                    remove(thb);
                }
            });
            mItems.addView(row);
        }
        mEmpty.setVisibility(chosen.isEmpty() ? VISIBLE : GONE);
    }

    private void remove(TeacherHourBean thb) {
        SqlUtil.saveOrRemoveTeacherHourBean(getContext(), mDaoSession, thb);
        // Rebuilds from storage rather than dropping one row, so the list matches what was saved.
        initMeetInfo(mDaoSession);
        // The cart bar is looked up by id in the root view. It is refreshed only when that view is
        // a MeetShopCartHeadView.
        View handle = getRootView().findViewById(R.id.handle);
        if (handle instanceof MeetShopCartHeadView) {
            ((MeetShopCartHeadView) handle).refreshChosen();
        }
        // Events go out after storage is updated, so listeners read the new cart.
        EventBus.getDefault().post(new MeetChangeEvent());
        EventBus.getDefault().post(new MeetDeleteEvent());
    }
}
