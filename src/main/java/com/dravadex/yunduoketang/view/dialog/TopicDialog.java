/*
 * A dialog on the topic screen that offers three text sizes and a collect or mark toggle. It
 * reports each choice to a TopicDialogListener and then closes. onCreate binds the views with
 * ButterKnife and highlights the middle size. showWidthStatus stores the current state and calls
 * show(), which picks the toggle's icon and label from mMode and that state. A toggle click sends
 * mMode and the inverted state, a checked size sends 14, 16 or 18, and a background tap only
 * closes the dialog.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.util.TikuUtil;
import com.dravadex.yunduoketang.view.activity.TopicActivity;

import java.util.List;

public class TopicDialog extends BasicDialog {
	/**
	 * The activity passed to the constructor; show() reads its drawables and strings through this
	 * activity's resources.
	 */
	private TopicActivity mTopicActivity;
	/**
	 * mMode only decides which icon and label show() puts on the toggle. The review, wrong and
	 * collect modes use the collect wording, the exercise mode uses the mark wording, and any other
	 * value keeps the layout's own label.
	 */
	public TopicDialog(TopicActivity context,int mMode,TopicDialogListener listener) {
		super(context);
		this.mTopicActivity=context;
		this.mMode=mMode;
		this.listener=listener;
	}

	/**
	 * The three size buttons in small, middle, big order; initAllRadioColor walks this list to
	 * recolor them.
	 */
	@BindViews({R.id.topic_dialog_small, R.id.topic_dialog_middle, R.id.topic_dialog_big}) List<RadioButton> radioViews;
	@BindColor(R.color.blue) int blue;
	@BindColor(R.color.gray_two) int gray_two;
	/**
	 * Values handed to changeTextSize for the small, middle and big buttons; the listener decides
	 * what they mean.
	 */
	public static final int TEXTSIZE_SMALL=14;
	public static final int TEXTSIZE_MIDDLE=16;
	public static final int TEXTSIZE_BIG=18;

	int mMode;
	@BindView(R.id.topic_dialog_collect) SuperTextView topic_dialog_collect;
	@BindView(R.id.rl_item_all) View rl_item_all;

	/**
	 * Closes the dialog without calling the listener, so no size or state change is reported.
	 */
	@OnClick(R.id.back_ground) void clickBack(){
		dismiss();
	}

	/**
	 * May be null; every call on it is guarded with CheckUtil.isNotEmpty, and the dialog still
	 * dismisses when it is missing.
	 */
	TopicDialogListener listener;
	/**
	 * Only showWidthStatus sets this. viewClick sends its inverse but does not store it, so a
	 * plain show() reuses the last value, which is false before the first showWidthStatus.
	 */
	boolean isCollect;

	/**
	 * A button that loses its check also fires with check false, and that call is ignored. Only
	 * the button that becomes checked reports its size, closes the dialog and gets the blue color.
	 */
	@OnCheckedChanged({R.id.topic_dialog_small,R.id.topic_dialog_middle,R.id.topic_dialog_big})
	void sizeChange(CompoundButton view,boolean check){
		if(check){
			switch (view.getId()){
				case R.id.topic_dialog_small:
					if(CheckUtil.isNotEmpty(listener)){
						listener.changeTextSize(TEXTSIZE_SMALL);
					}
					dismiss();
					break;
				case R.id.topic_dialog_middle:
					if(CheckUtil.isNotEmpty(listener)){
						listener.changeTextSize(TEXTSIZE_MIDDLE);
					}
					dismiss();
					break;
				case R.id.topic_dialog_big:
					if(CheckUtil.isNotEmpty(listener)){
						listener.changeTextSize(TEXTSIZE_BIG);
					}
					dismiss();
					break;
			}
			// Runs after dismiss() on views the dialog still holds, so the chosen size is already
			// blue if this same dialog is shown again.
			initAllRadioColor(view.getId());
		}
	}

	/**
	 * Colors by id match, for example radioid = middle gives small gray, middle blue and big gray;
	 * an id that matches no button leaves all three gray.
	 */
	private void initAllRadioColor(int radioid){
		for (RadioButton rb:radioViews){
			if(rb.getId()==radioid){
				rb.setTextColor(blue);
			}else {
				rb.setTextColor(gray_two);
			}
		}
	}

	/**
	 * Asks the listener for the opposite state: with isCollect true it sends (mMode, false). The
	 * new state only shows after the caller passes it back through showWidthStatus.
	 */
	@OnClick({R.id.topic_dialog_collect}) protected void viewClick(View view){
		switch (view.getId()) {
			case R.id.topic_dialog_collect:
				if(CheckUtil.isNotEmpty(listener)){
					listener.changeCollectState(mMode, !isCollect);
				}
				dismiss();
				break;
			default:
				break;
		}
	}

	/**
	 * Use this instead of show() whenever the state may have changed, because show() draws the
	 * toggle from isCollect.
	 */
	public void showWidthStatus(boolean isCollect){
		this.isCollect=isCollect;
		show();
	}

	@Override
	public void show() {
		// super.show() must come first: on the first show it runs onCreate, which binds
		// topic_dialog_collect, and before that the field is still null.
		super.show();
		Resources rs=mTopicActivity.getResources();
		Drawable draw1;
		// the exercise mode marks the topic, the review, wrong and collect modes collect it
		switch (mMode) {
			case TikuUtil.MODE_REVIEW:
			case TikuUtil.MODE_WRONG:
			case TikuUtil.MODE_COLLECT:
				// For example MODE_COLLECT with isCollect true shows shoucang_active with the
				// uncollection string.
				if(isCollect){
					draw1=rs.getDrawable(R.mipmap.shoucang_active);
					topic_dialog_collect.setLeftTvDrawableLeft(draw1);
					topic_dialog_collect.setLeftString(rs.getString(R.string.uncollection));
				}else{
					draw1=rs.getDrawable(R.mipmap.shoucang_default);
					topic_dialog_collect.setLeftTvDrawableLeft(draw1);
					topic_dialog_collect.setLeftString(rs.getString(R.string.collection));
				}
				break;
			case TikuUtil.MODE_EXERCISE:
				if(isCollect){
					draw1=rs.getDrawable(R.mipmap.sign_active);
					topic_dialog_collect.setLeftTvDrawableLeft(draw1);
					topic_dialog_collect.setLeftString(rs.getString(R.string.unsign_topic));
				}else{
					draw1=rs.getDrawable(R.mipmap.sign_default);
					topic_dialog_collect.setLeftTvDrawableLeft(draw1);
					topic_dialog_collect.setLeftString(rs.getString(R.string.sign_topic));
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content must be set before ButterKnife.bind, which looks the ids up in the dialog's
		// window.
		setContentView(R.layout.dialog_topic);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		// Only the text color marks the middle size here; no button is checked.
		initAllRadioColor(R.id.topic_dialog_middle);
	}

	/**
	 * changeCollectState gets the dialog's mode and the requested new state; changeTextSize gets
	 * one of the TEXTSIZE constants.
	 */
	public interface TopicDialogListener{
		void changeCollectState(int mode,boolean flg);
		void changeTextSize(int sizeType);
	}
}
