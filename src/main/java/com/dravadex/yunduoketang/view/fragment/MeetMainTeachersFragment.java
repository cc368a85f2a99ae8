/*
 * Two panels share one screen: the paged teacher list inside swipeToLoadLayout and the
 * teacherTimes panel, and only one is visible at a time. Both get their data through the presenter
 * owned by the host activity, and results come back through OnLoaded callbacks. Refresh reloads
 * page 1 and load-more asks for page + 1. The page field advances only when a page actually
 * arrives.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.MeetDataTeacherBean;
import com.dravadex.yunduoketang.net.response.bean.MeetTeacherBean;
import com.dravadex.yunduoketang.net.response.bean.MeetTimeBean;
import com.dravadex.yunduoketang.view.activity.MeetMainActivity;
import com.dravadex.yunduoketang.view.activity.presenter.MeetMainPresenter;
import com.dravadex.yunduoketang.view.adapter.MeetTeacherAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab "约老师": the course's bookable teachers, paged. Choosing one shows that teacher's free time
 * slots; choosing a slot opens the teachers free at it, where it goes into the cart.
 */
public class MeetMainTeachersFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    private MeetMainPresenter presenter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private MeetTeacherAdapter teacherAdapter;
    /**
     * Reuses MeetMainTimeFragment's adapter and its showTimes helper, so both tabs show slots the
     * same way.
     */
    private MeetMainTimeFragment.MeetTimeAdapter timeAdapter;
    private View teacherTimes;
    private TextView timesTitle;
    private TextView timesEmpty;
    private TextView empty;
    /**
     * The last page that loaded. A null result leaves it unchanged, so the next load-more asks for
     * the same page again.
     */
    private int page = 1;

    public static MeetMainTeachersFragment newInstance(MeetMainActivity activity) {
        return new MeetMainTeachersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_meet_main_teachers, container, false);
        // The cast fails if the fragment is hosted by any other activity.
        MeetMainActivity activity = (MeetMainActivity) getActivity();
        presenter = activity.getPresenter();
        swipeToLoadLayout = root.findViewById(R.id.swipeToLoadLayout);
        empty = root.findViewById(R.id.tv_meet_empty);
        teacherTimes = root.findViewById(R.id.li_teacher_times);
        timesTitle = root.findViewById(R.id.tv_times_title);
        timesEmpty = root.findViewById(R.id.tv_times_empty);

        RecyclerView teachers = root.findViewById(R.id.swipe_target);
        teachers.setLayoutManager(new LinearLayoutManager(getContext()));
        teacherAdapter = new MeetTeacherAdapter(getContext(), new ArrayList<MeetTeacherBean>(),
                MeetTeacherAdapter.TYPE_COURSE_TEACHER, activity.getClassTypeId());
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows open the times panel; in this type the label on each row has no listener of
                // its own.
                showTeacherTimes(teacherAdapter.getItem(position));
            }
        });
        teachers.setAdapter(teacherAdapter);

        RecyclerView times = root.findViewById(R.id.rv_teacher_times);
        times.setLayoutManager(new LinearLayoutManager(getContext()));
        timeAdapter = new MeetMainTimeFragment.MeetTimeAdapter(presenter);
        times.setAdapter(timeAdapter);
        root.findViewById(R.id.tv_times_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back only swaps the panels; the teacher list keeps its data.
                teacherTimes.setVisibility(View.GONE);
                swipeToLoadLayout.setVisibility(View.VISIBLE);
            }
        });

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The first load runs straight away, without the pull-down gesture.
        findTeachers(true, 1);
        return root;
    }

    private void showTeacherTimes(MeetTeacherBean teacher) {
        timesTitle.setText(teacher.getName() + "的可约时间");
        // The previous teacher's slots are cleared and the empty note hidden before loading, so
        // nothing stale shows while the request runs.
        timeAdapter.setNewData(new ArrayList<MeetTimeBean>());
        timesEmpty.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.GONE);
        teacherTimes.setVisibility(View.VISIBLE);
        presenter.findMeetTime(teacher.getTeacherId(), new MeetMainPresenter.OnLoaded<List<MeetTimeBean>>() {
            @Override
            public void onLoaded(List<MeetTimeBean> data) {
                MeetMainTimeFragment.showTimes(timeAdapter, timesEmpty, data);
            }
        });
    }

    private void findTeachers(final boolean isRefresh, final int pageNo) {
        presenter.findTeachers(pageNo, new MeetMainPresenter.OnLoaded<MeetDataTeacherBean>() {
            @Override
            public void onLoaded(MeetDataTeacherBean data) {
                if (isRefresh) {
                    // The matching indicator is stopped whether or not data arrived.
                    swipeToLoadLayout.setRefreshing(false);
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (data != null) {
                    page = pageNo;
                    // Load-more stays on while pages remain: page 2 of 3 allows it, and page 3 of
                    // 3 turns it off.
                    swipeToLoadLayout.setLoadMoreEnabled(data.getPageNo() < data.getTotalPage());
                    if (isRefresh) {
                        // Refresh replaces the list; load-more appends to it.
                        teacherAdapter.setNewData(data.getTeachers());
                    } else {
                        teacherAdapter.addData(data.getTeachers());
                    }
                }
                // This is checked after every callback, so an empty first page, or a null result
                // while the list is still empty, shows the empty note.
                empty.setVisibility(teacherAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onRefresh() {
        findTeachers(true, 1);
    }

    @Override
    public void onLoadMore() {
        // Builds on the last page that loaded; for example, it asks for 3 after pages 1 and 2 have
        // loaded.
        findTeachers(false, page + 1);
    }
}
