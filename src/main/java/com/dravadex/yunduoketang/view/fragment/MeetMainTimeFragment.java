/*
 * Lists a course's bookable time slots and lets the user pick one. onCreateView builds the list,
 * takes the presenter from the host MeetMainActivity, hands that presenter to the adapter for taps
 * and asks it for the slots. The callback passes the slots to showTimes, which fills the rows and
 * toggles the empty hint. The adapter and hint fields are set before the request starts, so the
 * callback can use them whenever it fires.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.MeetTimeBean;
import com.dravadex.yunduoketang.util.DateUtil;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity;
import com.dravadex.yunduoketang.view.activity.presenter.MeetMainPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab "约时间": the course's bookable time slots (any teacher). Choosing one opens the teachers free
 * at it.
 */
public class MeetMainTimeFragment extends Fragment {
    private MeetTimeAdapter adapter;
    private TextView empty;

    public static MeetMainTimeFragment newInstance(MeetMainActivity activity) {
        return new MeetMainTimeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_meet_main_time, container, false);
        // The cast needs the host to be MeetMainActivity; any other activity throws
        // ClassCastException here.
        final MeetMainPresenter presenter = ((MeetMainActivity) getActivity()).getPresenter();
        empty = root.findViewById(R.id.tv_meet_empty);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MeetTimeAdapter(presenter);
        recyclerView.setAdapter(adapter);
        presenter.findMeetTime(0, new MeetMainPresenter.OnLoaded<List<MeetTimeBean>>() {
            @Override
            public void onLoaded(List<MeetTimeBean> data) {
                showTimes(adapter, empty, data);
            }
        });
        return root;
    }

    /**
     * A null list leaves the old rows in place, and the hint then follows whatever the adapter
     * still holds. An empty list clears the rows and shows the hint.
     */
    static void showTimes(MeetTimeAdapter adapter, TextView empty, List<MeetTimeBean> data) {
        if (data != null) {
            adapter.setNewData(data);
        }
        empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Time-slot rows; a tap opens the teachers free at that slot. */
    static class MeetTimeAdapter extends BaseQuickAdapter<MeetTimeBean, BaseViewHolder> {
        MeetTimeAdapter(final MeetMainPresenter presenter) {
            // Starts with an empty list so getData() is usable before the first load arrives.
            super(R.layout.item_meet_time, new ArrayList<MeetTimeBean>());
            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Passes the tapped row's slot to the shared presenter.
                    presenter.openTimeTeachers(getItem(position));
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, MeetTimeBean item) {
            helper.setText(R.id.tv_meet_date, DateUtil.getYearMonthDay(item.getTimeDate()));
            // Joins begin and end with a dash, e.g. 9:00 and 10:00 give 9:00-10:00.
            helper.setText(R.id.tv_meet_time, item.getTimeBegin() + "-" + item.getTimeEnd());
            helper.setText(R.id.tv_meet_length, item.getTimeLenth() + "课时");
        }
    }
}
