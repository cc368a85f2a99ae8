/*
 * Shows the member area screen. The title and disabled-state hint come from the default string or
 * the first local "appHead" menu entry with page code 9. On every resume the screen requests
 * vip/vipArea and switches between a disabled hint, an empty hint, or a list with a banner header
 * and a footer button. onCreate binds views and runs initView, which builds the header and footer
 * once. onResume calls getData, whose success path feeds initData, and initData creates the
 * adapter on the first non-empty list and refreshes it afterwards. vipAreabBean is shared between
 * initData and the footer click.
 */
package com.dravadex.yunduoketang.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.config.GlideApp;
import com.dravadex.yunduoketang.database.bean.MenuBarBean;
import com.dravadex.yunduoketang.database.dao.DaoSession;
import com.dravadex.yunduoketang.database.dao.MenuBarBeanDao;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.VipAreabBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.CommonUtil;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.util.StringUtils;
import com.dravadex.yunduoketang.view.adapter.VipAreaAdpater;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

import java.util.List;

import javax.inject.Inject;

public class VipAreaActivity extends BaseActivity {
    /**
     * Both are filled by the inject call in createComponent, not by ButterKnife.
     */
    @Inject
    DaoSession mDaoSession;
    @Inject
    NetManager mNetManager;
    @BindView(R.id.toolbar_left)
    Button mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.li_vip_disable_hint)
    View li_vip_disable_hint;
    @BindView(R.id.li_empty)
    View emptyView;
    @BindView(R.id.my_favorite_empty)
    EmptyHintView myEmptyView;
    @BindView(R.id.tv_vip_disable_hint)
    TextView tv_vip_disable_hint;

    /**
     * These belong to the header and footer inflated in initView, not to the activity layout. That
     * is why they are found by hand instead of with BindView.
     */
    ImageView img_vip;
    View header;
    View li_section;
    View footer;

    VipAreaAdpater vipAreaAdpater;
    /**
     * Holds the last non-null response passed to initData. It stays null until the first
     * successful load, and the footer click reads it at click time.
     */
    VipAreabBean vipAreabBean ;

    @OnClick(R.id.toolbar_left)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_area);
        // Binding must follow setContentView so the ids resolve. It must precede initView, which
        // uses mBack, mTitle and the other bound views.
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
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the back
        // icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mBack.setCompoundDrawables(drawable, null, null, null);

        // The default title is replaced by the first appHead entry in ascending sequence whose
        // page code is 9. For example, with entries (sequence 1, code 3) and (sequence 2, code 9,
        // name "A"), the title becomes "A". With no match, the string resource stays.
        String titleName = getResources().getString(R.string.membersarea);
        List<MenuBarBean> headers = mDaoSession.getMenuBarBeanDao().queryBuilder()
                .where(MenuBarBeanDao.Properties.PageType.eq("appHead"))
                .orderAsc(MenuBarBeanDao.Properties.Sequence)
                .list();
        if (CheckUtil.isNotEmpty(headers)) {
            for (MenuBarBean h : headers) {
                if (h.getPageCode() == 9) {
                    titleName = h.getName();
                    break;
                }
            }
        }
        mTitle.setText(titleName);
        // The disabled hint is formatted with the same title, so both texts name the area the same
        // way.
        String hint = StringUtils.getStringByKey(this, R.string.vip_area_disable_hint,titleName);
        tv_vip_disable_hint.setText(hint);

        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerview.setLayoutManager(new LinearLayoutManager(mCtx));

        header = View.inflate(mCtx, R.layout.activity_vip_area_header, null);
        img_vip = header.findViewById(R.id.img_vip);
        li_section = header.findViewById(R.id.li_section);

        footer = View.inflate(mCtx, R.layout.activity_vip_area_footer, null);
        // The member id is read when the button is tapped. If no response has arrived yet,
        // VipAreaMoreActivity starts without the KEY_MEMBERID extra.
        footer.findViewById(R.id.bt_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(mCtx, VipAreaMoreActivity.class);
                if(CheckUtil.isNotEmpty(vipAreabBean)){
                    intent.putExtra(VipAreaMoreActivity.KEY_MEMBERID, vipAreabBean.getUserMemberId());
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // The request is sent on every resume, so returning from VipAreaMoreActivity reloads the
        // area and refreshes the adapter.
        getData();
        super.onResume();
    }

    public void getData() {
        JsonObject request = BasicBean.newInstance(mCtx);
        request.addProperty("token", Setting.getInstance(mCtx).getToken());
        request.addProperty("userId", Long.valueOf(Setting.getInstance(mCtx).getUserId()));
        mNetManager.getApiDataFirstNet("vip/vipArea", request)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(VipAreaActivity.this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<VipAreabBean> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiResult<VipAreabBean>>() {
                                });
                        // A flag of 0 is treated as success. Any other flag shows the server's
                        // message through noticeError and leaves the screen as it was.
                        if (result.getFlag() == 0) {
                            VipAreabBean vb = result.getData();
                            initData(vb);
                        } else {
                            noticeError(result.getMsg());
                        }
                    }
                });
    }

    private void initData(VipAreabBean vb) {
        // An empty response returns before vipAreabBean is touched, so the previous data and
        // layout stay in place.
        if(CheckUtil.isEmpty(vb))return;//过滤空内容

        vipAreabBean = vb;
        // A member status of 0 shows only the disabled hint. Any other value takes the list path
        // below.
        if (vipAreabBean.getMemberStatus() == 0) {//为否显示没开启VIP的布局
            emptyView.setVisibility(View.GONE);
            li_vip_disable_hint.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            li_vip_disable_hint.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);

            // Without a member config, the banner URL stays an empty string and that is what Glide
            // is given.
            String bannerurl = "";
            if(CheckUtil.isNotEmpty(vipAreabBean.getCompanyMemberConfig())){
                bannerurl = CommonUtil.getImageUrl(vipAreabBean.getCompanyMemberConfig().getMemberPageBanner());
            }
            GlideApp.with(this)
                    .load(bannerurl)
                    .into(img_vip);
            List<VipAreabBean.CompanyMemberLevelAndLevelDetial> cbList = vb.getCompanyMemberLevelAndLevelDetial();
            if (CheckUtil.isNotEmpty(cbList)) {
                emptyView.setVisibility(View.GONE);
                li_section.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.VISIBLE);
                // The adapter is built once. Later loads hand it the current member id and swap the
                // list through setNewData.
                if(CheckUtil.isEmpty(vipAreaAdpater)){
                    // isVip and the member config reach the adapter only here, at creation. Later
                    // loads update only the member id and the list.
                    vipAreaAdpater=new VipAreaAdpater(this,vb.getIsVip(), vb.getUserMemberId(),vb.getCompanyMemberConfig(),cbList);
                    vipAreaAdpater.addHeaderView(header);
                    vipAreaAdpater.addFooterView(footer);
                    recyclerview.setAdapter(vipAreaAdpater);
                }else{
                    vipAreaAdpater.setMemberId(vb.getUserMemberId());
                    vipAreaAdpater.setNewData(cbList);
                }
            } else {
                // An empty level list shows the span hint and hides both the header section and
                // the list.
                showEmptyHintView();
                li_section.setVisibility(View.GONE);
                recyclerview.setVisibility(View.GONE);
            }
        }
    }

    private void showEmptyHintView() {
        // The hint is built as one plain span unit. The li_empty container is made visible only
        // here and hidden on every other path of initData.
        SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild();
        SpecialTextUnit hintUnit = new SpecialTextUnit("暂无会员等级信息.");
        simplifySpanBuild.append(hintUnit);
        myEmptyView.setHintContent(simplifySpanBuild.build());
        emptyView.setVisibility(View.VISIBLE);
    }
}
