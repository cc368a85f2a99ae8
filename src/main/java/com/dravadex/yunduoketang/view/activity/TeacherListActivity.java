/*
 * Shows three tabbed pages of teacher lists under a toolbar with a back button and a title.
 * onCreate inflates the layout and binds the views, then initView styles the toolbar, builds the
 * tabs and calls getData. Each tab is a TeacherListFragment held in tabFragments and paged by a
 * NoScrollViewPager, which the SlidingTabLayout drives. DaoSession and NetManager are filled from
 * the application's component in createComponent.
 */
package com.dravadex.yunduoketang.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.view.adapter.BasePagerAdapter;
import com.dravadex.yunduoketang.view.fragment.TeacherListFragment;
import com.dravadex.yunduoketang.view.widget.NoScrollViewPager;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 展示老师列表的 activity
 */
public class TeacherListActivity extends BaseActivity {
    @Inject
    public DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.vp_content)
    NoScrollViewPager mVpContent;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout slidingtablayout;
    /**
     * Pages in tab order; its size must match the titles array that initTab passes to the tab
     * layout.
     */
    ArrayList<Fragment> tabFragments = new ArrayList<>();

    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_list);
        // Binding must come after setContentView so the ids resolve, and before initView, which
        // uses mBack, mTitle and the pager.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    private void initView() {
        Drawable drawable = getResources().getDrawable(R.mipmap.fanhui);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is first
        // sized to its own minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable, null, null, null);
        mTitle.setText(R.string.teacherarea);
        initTab();
        getData();
    }

    private void initTab() {
        String[] items = {"综合", "人气", "好评"};
        // One fragment for each title in items, added in the same order so each page sits under
        // its own title.
        tabFragments.add(TeacherListFragment.newInstance(this));
        tabFragments.add(TeacherListFragment.newInstance(this));
        tabFragments.add(TeacherListFragment.newInstance(this));
        // The adapter is set before setViewPager, which builds its tabs from the pager.
        mVpContent.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), tabFragments));
        slidingtablayout.setViewPager(mVpContent, items);

        slidingtablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void getData() {
    }
}
