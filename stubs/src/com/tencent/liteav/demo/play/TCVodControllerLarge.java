// Stand-in for the Tencent SuperPlayer demo's full-screen controller (demo source, not a served artifact): a top
// bar with the back button (id iv_back) and the title, and the danmaku switch.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Built in code in this stub; the back button and danmaku switch get no click listeners here, so
 * tapping them does nothing.
 */
class TCVodControllerLarge extends RelativeLayout {
    private final RelativeLayout mLayoutTop;
    private final ImageView mIvDanmuku;
    private final TextView mTitle;

    TCVodControllerLarge(Context context) {
        super(context);
        mLayoutTop = new RelativeLayout(context);
        mLayoutTop.setBackgroundColor(0x80000000);
        ImageView back = new ImageView(context);
        // getIdentifier returns 0 when the app has no id resource with this name.
        back.setId(SuperPlayerView.id(context, "iv_back"));
        back.setImageResource(android.R.drawable.ic_media_previous);
        mLayoutTop.addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tp.addRule(CENTER_IN_PARENT);
        mLayoutTop.addView(mTitle, tp);
        mIvDanmuku = new ImageView(context);
        mIvDanmuku.setImageResource(android.R.drawable.ic_menu_edit);
        LayoutParams dp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dp.addRule(ALIGN_PARENT_RIGHT);
        mLayoutTop.addView(mIvDanmuku, dp);
        addView(mLayoutTop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void setTitle(String title) {
        mTitle.setText(title);
    }
}
