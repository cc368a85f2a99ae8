/*
 * Shows one member level's name and detail lines, fetched from the backend. onCreate sets up the
 * back button and title, then requests "vip/vipAreaMore" with the member id from the intent. A
 * successful reply with data fills the name and one inflated row per detail string; any other
 * reply shows the backend's message through noticeError.
 */
package com.dravadex.yunduoketang.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.request.BasicBean;
import com.dravadex.yunduoketang.net.response.YunduoApiResult;
import com.dravadex.yunduoketang.net.response.bean.VipAreaMoreBean;
import com.dravadex.yunduoketang.net.subsciber.YunduoProgressSubscriber;
import com.dravadex.yunduoketang.util.JsonUtil;
import com.dravadex.yunduoketang.util.Setting;

/**
 * More about one member level (KEY_MEMBERID): its name and details as the backend holds them.
 */
public class VipAreaMoreActivity extends BaseActivity {
    public static final String KEY_MEMBERID = "KEY_MEMBERID";

    TextView mName;
    LinearLayout mDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_area_more);
        Button back = findViewById(R.id.toolbar_left);
        Drawable drawable = getResources().getDrawable(R.mipmap.fanhui);
        // setCompoundDrawables draws nothing without bounds, so they are set to the image's own
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        back.setCompoundDrawables(drawable, null, null, null);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.title)).setText(R.string.membersarea);
        mName = findViewById(R.id.tv_vip_more_name);
        mDetails = findViewById(R.id.li_vip_more_details);
        // Sends 0 when the intent has no member id.
        getData(getIntent().getLongExtra(KEY_MEMBERID, 0));
    }

    private void getData(long memberId) {
        // The base request from BasicBean gets the token, user id and member id added.
        JsonObject request = BasicBean.newInstance(mCtx);
        request.addProperty("token", Setting.getInstance(mCtx).getToken());
        request.addProperty("userId", Setting.getInstance(mCtx).getUserId());
        request.addProperty("memberId", memberId);
        ((YunApplation) getApplication()).getNetManager().getApiDataFirstNet("vip/vipAreaMore", request)
                .subscribe(new YunduoProgressSubscriber<Response<String>>(this) {
                    @Override
                    protected void onHandleSuccess(Response<String> response) {
                        YunduoApiResult<VipAreaMoreBean> result = JsonUtil.json2Bean(response.body(),
                                new TypeToken<YunduoApiResult<VipAreaMoreBean>>() {
                                });
                        // Only flag 0 with non-null data counts as success; anything else shows
                        // the returned message.
                        if (result.getFlag() == 0 && result.getData() != null) {
                            showData(result.getData());
                        } else {
                            noticeError(result.getMsg());
                        }
                    }
                });
    }

    private void showData(VipAreaMoreBean bean) {
        mName.setText(bean.getName());
        // Clears old rows so repeated loads don't stack.
        mDetails.removeAllViews();
        // Null details leave only the name shown.
        if (bean.getDetails() == null) {
            return;
        }
        for (String detail : bean.getDetails()) {
            // The item layout's root must be a TextView for this cast.
            TextView tv = (TextView) View.inflate(mCtx, R.layout.item_vip_detail, null);
            tv.setText(detail);
            mDetails.addView(tv);
        }
    }
}
