/*
 * A dialog that inflates dialog_topic_option in its constructor, binds it and sets it as content;
 * a click on fl_all or sb_ks only dismisses it.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravadex.yunduoketang.R;

public class TopicOptionDialog extends BasicDialog {
	@BindView(R.id.fl_all) View fl_all;

	public TopicOptionDialog(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// Inflated with no parent and bound before setContentView, so the fields are ready as soon
		// as the constructor returns.
		View view= View.inflate(context, R.layout.dialog_topic_option, null);
		ButterKnife.bind(this, view);
		setContentView(view);
	}

	@OnClick({ R.id.fl_all,R.id.sb_ks}) protected void viewClick(View view){
		switch (view.getId()) {
			case R.id.sb_ks:
				dismiss();
				break;
			case R.id.fl_all:
				dismiss();
				break;
			default:
				break;
		}
	}

}
