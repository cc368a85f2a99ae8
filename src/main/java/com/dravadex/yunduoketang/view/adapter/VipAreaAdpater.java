/*
 * convert builds each row only from the level bean and the stored memberId, so a row changes only
 * when the data or memberId changes and the list is rebound.
 */
package com.dravadex.yunduoketang.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.net.response.bean.VipAreabBean;

import java.util.List;

/**
 * The member levels of the member area, each with its price and details; the user's own level
 * (memberId) is marked.
 */
public class VipAreaAdpater extends BaseQuickAdapter<VipAreabBean.CompanyMemberLevelAndLevelDetial, BaseViewHolder> {
    private long memberId;

    public VipAreaAdpater(Context context, int isVip, long memberId, VipAreabBean.CompanyMemberConfig config,
                          List<VipAreabBean.CompanyMemberLevelAndLevelDetial> data) {
        super(R.layout.item_vip_area, data);
        this.memberId = memberId;
    }

    /**
     * Only stores the id; rows show the new mark after the caller rebinds them, for example with
     * notifyDataSetChanged.
     */
    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipAreabBean.CompanyMemberLevelAndLevelDetial item) {
        helper.setText(R.id.tv_level_name, item.getLevelName());
        // A null or empty price leaves the field blank; "199" shows as "¥199".
        helper.setText(R.id.tv_level_price, TextUtils.isEmpty(item.getPrice()) ? "" : "¥" + item.getPrice());
        helper.getView(R.id.tv_level_mine).setVisibility(item.getId() == memberId ? View.VISIBLE : View.GONE);
        StringBuilder details = new StringBuilder();
        if (item.getLevelDetial() != null) {
            for (String detail : item.getLevelDetial()) {
                // A newline goes before every line but the first, so ["A", "B"] becomes "· A\n· B"
                // with no trailing newline; a null list leaves the text empty.
                if (details.length() > 0) {
                    details.append('\n');
                }
                details.append("· ").append(detail);
            }
        }
        helper.setText(R.id.tv_level_details, details);
    }
}
