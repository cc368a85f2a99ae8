/*
 * An abstract base for a course filter screen. initView inflates fragment_course_type, caps three
 * tag flow layouts at one selection and three lines each, and fetches the DAO session. It then
 * calls intType, where a subclass sets up its options, for example with initCourseType or
 * initCoursePackageType filling the three-column check grids. The confirm button passes the
 * subclass's genAddParams to an OnParamsListener, reset is left to the subclass, and onDestroyView
 * releases the bindings.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.JsonObject;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.view.adapter.GridCheckAdapter;
import com.dravadex.yunduoketang.view.bean.GridCheckItem;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagFlowLayout;

import java.util.ArrayList;

public abstract class BaseCourseTypeFragment extends BaseFragment {


    @BindView(R.id.titleA)
    TextView titleA;
    @BindView(R.id.flowlayoutA)
    CourseTagFlowLayout flowlayoutA;
    @BindView(R.id.titleB)
    TextView titleB;
    @BindView(R.id.flowlayoutB)
    CourseTagFlowLayout flowlayoutB;
    @BindView(R.id.partB)
    LinearLayout partB;
    @BindView(R.id.titleC)
    TextView titleC;
    @BindView(R.id.flowlayoutC)
    CourseTagFlowLayout flowlayoutC;
    @BindView(R.id.partC)
    LinearLayout partC;
    @BindView(R.id.titleD)
    TextView titleD;
    @BindView(R.id.recycler_sort)
    RecyclerView recyclerSort;
    @BindView(R.id.titleE)
    TextView titleE;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;
    @BindView(R.id.type_moreA)
    ImageView typeMoreA;
    @BindView(R.id.type_moreB)
     ImageView typeMoreB;
    @BindView(R.id.type_moreC)
     ImageView typeMoreC;

    public static final int ALL_LINE = 10000;
    /**
     * The line cap applied to each of the three flow layouts in initView.
     */
    public static final int MAX_CONTROL_LINE = 3;

    /**
     * Set in initView before intType runs, so subclasses can use it while setting up their
     * options.
     */
    DaoSession mDaoSession;
    /**
     * mTypeAdapter stays null when only initCoursePackageType runs, because that path builds just
     * the sort grid.
     */
    GridCheckAdapter mSortAdapter;
    GridCheckAdapter mTypeAdapter;
    /**
     * Set by initView; it stays null if the view was never built, which onDestroyView checks for.
     */
    Unbinder unbinder;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_course_type);
        // Binding needs the layout set on the line above, because it searches mContentView for
        // every id.
        unbinder = ButterKnife.bind(this, mContentView);
        flowlayoutA.setMaxSelectCount(1);
        flowlayoutB.setMaxSelectCount(1);
        flowlayoutC.setMaxSelectCount(1);
        flowlayoutA.setMaxLine(MAX_CONTROL_LINE);
        flowlayoutB.setMaxLine(MAX_CONTROL_LINE);
        flowlayoutC.setMaxLine(MAX_CONTROL_LINE);

        mDaoSession = YunApplation.getMDaoSession();
        // Called last, so the flow layouts, grids and mDaoSession are all ready for the subclass.
        intType();
    }

    protected abstract void intType();

    @Override
    protected void setListener() {

    }

    /**
     * 初始化课程分类(排序)选项
     */
    protected void initCourseType() {
        // A three-column grid, so the eight types fill rows of 3, 3 and 2. Nested scrolling is
        // turned off so the grid moves with the enclosing page.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerType.setHasFixedSize(true);
        recyclerType.setNestedScrollingEnabled(false);
        recyclerType.setLayoutManager(manager);
        recyclerType.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mTypeAdapter = new GridCheckAdapter(BaseCourseTypeFragment.this);
        mTypeAdapter.setSingleCheck(true);
        recyclerType.setAdapter(mTypeAdapter);
        // Each list marks its first item checked, so the grids start with that choice selected.
        mTypeAdapter.setData(getTypes());
        GridLayoutManager sortManager = new GridLayoutManager(getContext(), 3);
        recyclerSort.setHasFixedSize(true);
        recyclerSort.setNestedScrollingEnabled(false);
        recyclerSort.setLayoutManager(sortManager);
        recyclerSort.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mSortAdapter = new GridCheckAdapter(BaseCourseTypeFragment.this);
        mSortAdapter.setSingleCheck(true);
        recyclerSort.setAdapter(mSortAdapter);
        mSortAdapter.setData(getSorts());
    }

    /**
     * 初始化课程套餐分类(排序)选项
     */
    protected void initCoursePackageType() {
        // Fills only the sort grid, with the package sort ids 1101, 1104 and 1105; recyclerType
        // gets no adapter on this path.
        GridLayoutManager sortMager = new GridLayoutManager(getContext(), 3);
        recyclerSort.setHasFixedSize(true);
        recyclerSort.setNestedScrollingEnabled(false);
        recyclerSort.setLayoutManager(sortMager);
        recyclerSort.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mSortAdapter = new GridCheckAdapter(BaseCourseTypeFragment.this);
        mSortAdapter.setSingleCheck(true);
        recyclerSort.setAdapter(mSortAdapter);
        mSortAdapter.setData(getPkgSorts());
    }

    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserInvisible() {

    }

    @Override
    public void onFirstUserVisible(boolean isFirstUserVisible) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a view that was never bound, where unbinder is still null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.type_moreA, R.id.type_moreB, R.id.type_moreC, R.id.reset, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // genAddParams is only built when a listener is set; with none, confirm does
                // nothing.
                if (onParamsListener != null)
                    onParamsListener.onConfirm(genAddParams());
                break;
            case R.id.reset:
                // reset() is left to the subclass, which decides what clearing the filters means.
                reset();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化排序
     */
    public ArrayList<GridCheckItem> getSorts() {
        // The price item's drawable gets bounds of its minimum size, because a drawable with empty
        // bounds draws nothing.
        Drawable price = ContextCompat.getDrawable(YunApplation.context, R.drawable.selector_radio_back_price);
        if (price != null)
            price.setBounds(0, 0, price.getMinimumWidth(), price.getMinimumHeight());
        ArrayList<GridCheckItem> datas = new ArrayList<>();
        // Each item holds a label, its starting checked flag and an id; the price item also
        // carries the drawable.
        datas.add(new GridCheckItem("综合", true, 1001));
        datas.add(new GridCheckItem("按热度", false, 1004));
        datas.add(new GridCheckItem("按价格",price, false, 1005));
        return datas;
    }

    /**
     * 初始化课程套餐排序
     */
    public ArrayList<GridCheckItem> getPkgSorts() {
        ArrayList<GridCheckItem> datas = new ArrayList<>();
        datas.add(new GridCheckItem("综合", true, 1101));
        datas.add(new GridCheckItem("最热", false, 1104));
        datas.add(new GridCheckItem("最新", false, 1105));

        return datas;
    }

    /**
     * 初始化课程类型
     */
    public ArrayList<GridCheckItem> getTypes() {
        // Eight types, with only the first checked. The ids are not in label order and are passed
        // on as they stand.
        ArrayList<GridCheckItem> datas = new ArrayList<>();
        datas.add(new GridCheckItem("综合", true, 10));
        datas.add(new GridCheckItem("直播", false, 1));
        datas.add(new GridCheckItem("录播", false, 2));
        datas.add(new GridCheckItem("面授", false, 7));
        datas.add(new GridCheckItem("一对一", false, 5));
        datas.add(new GridCheckItem("混合", false, 4));
        datas.add(new GridCheckItem("会员", false, 6));
        datas.add(new GridCheckItem("其他", false, 3));
        return datas;
    }

    /**
     * 生成提交参数
     *
     * @return 参数
     */
    protected abstract JsonObject genAddParams();

    /**
     * Called by the reset button; each subclass returns its own filters to their starting state.
     */
    protected abstract void reset();

    /**
     * Null until setOnParamsListener is called, and confirm checks for that.
     */
    private OnParamsListener onParamsListener;

    public void setOnParamsListener(OnParamsListener onParamsListener) {
        this.onParamsListener = onParamsListener;
    }

    public interface OnParamsListener {
        void onConfirm(JsonObject params);
    }
}
