// Stand-in for the Tencent SuperPlayer demo's window-mode controller (demo source, not a served artifact): a bottom
// bar with the title and the full-screen button (id iv_fullscreen).
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Built in code in this stub, with only a title and the full-screen button; there are no play,
 * pause or seek controls.
 */
class TCVodControllerSmall extends RelativeLayout {
    private final LinearLayout mLayoutBottom;
    private final TextView mTitle;

    TCVodControllerSmall(Context context, OnClickListener fullScreen) {
        super(context);
        mLayoutBottom = new LinearLayout(context);
        mLayoutBottom.setGravity(Gravity.CENTER_VERTICAL);
        mLayoutBottom.setBackgroundColor(0x80000000);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mLayoutBottom.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView full = new ImageView(context);
        full.setId(SuperPlayerView.id(context, "iv_fullscreen"));
        full.setImageResource(android.R.drawable.ic_menu_crop);
        full.setOnClickListener(fullScreen);
        mLayoutBottom.addView(full);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mLayoutBottom, lp);
    }

    void setTitle(String title) {
        mTitle.setText(title);
    }
}
