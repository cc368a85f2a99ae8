/*
 * Fetches and shows one sorted teacher list per pager tab. The tab's order value is its page
 * index, worked out once on first creation and kept in the fragment's arguments. getData sends
 * that value as orderType to teacher/teacherList, together with the base request fields and the
 * saved token. A successful reply replaces the rows and a failing one is reported through the host
 * activity; in both cases the empty hint then follows the adapter's contents.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.TeacherBean;
import com.dravadex.yunduoketang.net.subsciber.BaseSubscriber;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.activity.TeacherListActivity;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the teacher list. The tab's place in the pager is its order: 0 综合, 1 人气, 2 好评.
 */
public class TeacherListFragment extends Fragment {
    /**
     * Arguments key for the page index that is used as the order value.
     */
    private static final String KEY_ORDER_TYPE = "orderType";
    private TeacherAdapter adapter;
    private TextView empty;

    public static TeacherListFragment newInstance(TeacherListActivity activity) {
        TeacherListFragment fragment = new TeacherListFragment();
        // An empty bundle is set because onCreateView reads and writes getArguments() without a
        // null check. A fragment made without this method has no arguments and would fail there.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_teacher_list, container, false);
        empty = root.findViewById(R.id.tv_teacher_empty);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TeacherAdapter();
        recyclerView.setAdapter(adapter);
        // Only the first creation looks the index up. Arguments are kept with the fragment's saved
        // state, so a recreated fragment reuses the stored value.
        if (!getArguments().containsKey(KEY_ORDER_TYPE)) {
            getArguments().putInt(KEY_ORDER_TYPE, positionIn(container));
        }
        getData(getArguments().getInt(KEY_ORDER_TYPE));
        return root;
    }

    /** This fragment's page index in the pager that hosts it (0 when not found). */
    private int positionIn(ViewGroup container) {
        // Matches by reference, so the index is found only when getItem(i) returns this very
        // instance; e.g. as the third of three tabs it returns 2 (好评). Any other container or
        // adapter type, or no match, gives 0.
        if (container instanceof ViewPager && ((ViewPager) container).getAdapter() instanceof BasePagerAdapter) {
            BasePagerAdapter pagerAdapter = (BasePagerAdapter) ((ViewPager) container).getAdapter();
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (pagerAdapter.getItem(i) == this) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void getData(int orderType) {
        // The host must be a BaseActivity; it is captured for the callback's error notice.
        final BaseActivity activity = (BaseActivity) getActivity();
        JsonObject request = BasicBean.newInstance(activity);
        request.addProperty("token", Setting.getInstance(activity).getToken());
        request.addProperty("orderType", orderType);
        ((YunApplation) activity.getApplication()).getNetManager().getApiDataFirstNet("teacher/teacherList", request)
                .subscribe(new BaseSubscriber<Response<String>>() {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<List<TeacherBean>> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiResult<List<TeacherBean>>>() {
                                });
                        // Flag 0 is treated as success. Any other flag leaves the current rows and
                        // shows the server message.
                        if (result.getFlag() == 0) {
                            adapter.setNewData(result.getData());
                        } else {
                            activity.noticeError(result.getMsg());
                        }
                        // Runs after either branch, so a failed first load still shows the empty
                        // hint.
                        empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    static class TeacherAdapter extends BaseQuickAdapter<TeacherBean, BaseViewHolder> {
        TeacherAdapter() {
            super(R.layout.item_teacher_list, new ArrayList<TeacherBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, TeacherBean item) {
            helper.setText(R.id.tv_teacher_name, item.getName());
            helper.setText(R.id.tv_teacher_popularity, "人气 " + item.getPopularity());
            helper.setText(R.id.tv_teacher_rating, "好评 " + item.getRating());
            ImageView head = helper.getView(R.id.img_teacher_head);
            // The stored head picture path goes through CommonUtil.getImageUrl before Glide loads
            // it into the row's image.
            Glide.with(head.getContext()).load(CommonUtil.getImageUrl(item.getHeadpicUrl())).into(head);
        }
    }
}
