/*
 * Connects TopicDialog's annotated fields and handlers to the views in its content. Each required
 * view is found by id, cast and stored on the dialog. Listeners forward clicks to viewClick or
 * clickBack and check changes to sizeChange. The two colors are read from the source view's
 * context. unbind undoes this once: it clears the dialog's fields and detaches the listeners held
 * in the private view fields, and a second call throws.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.dravadex.yunduoketang.R;

public class TopicDialog_ViewBinding implements Unbinder {
  private TopicDialog target;

  @UiThread
  public TopicDialog_ViewBinding(TopicDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be
    // set; TopicDialog binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDialog_ViewBinding(final TopicDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error. The same view is cast to SuperTextView for the field and kept raw for the
    // listener.
    target.topic_dialog_collect = Utils.castView(view = Utils
        .findRequiredView(source, R.id.topic_dialog_collect, "field 'topic_dialog_collect' and method 'viewClick'"), R.id.topic_dialog_collect, "field 'topic_dialog_collect'", SuperTextView.class);
    // Kept so unbind can remove the click listener after the dialog's field is cleared.
    collectView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap on the toggle reports a
    // single state change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.rl_item_all = Utils.findRequiredView(source, R.id.rl_item_all, "field 'rl_item_all'");
    // The size buttons are found here as plain views only to attach check listeners; they are
    // looked up again at the end as RadioButtons for radioViews.
    view = Utils.findRequiredView(source, R.id.topic_dialog_small, "method 'sizeChange'");
    smallView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.sizeChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_dialog_middle, "method 'sizeChange'");
    middleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.sizeChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_dialog_big, "method 'sizeChange'");
    bigView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.sizeChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ground, "method 'clickBack'");
    backGroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });

    // The list order small, middle, big matches the order in the dialog's @BindViews annotation.
    target.radioViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.topic_dialog_small, "field 'radioViews'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.topic_dialog_middle, "field 'radioViews'", RadioButton.class),
        Utils.findRequiredViewAsType(source, R.id.topic_dialog_big, "field 'radioViews'", RadioButton.class));

    // Colors are resolved once at bind time from the source view's context.
    Context context = source.getContext();
    target.blue = ContextCompat.getColor(context, R.color.blue);
    target.gray_two = ContextCompat.getColor(context, R.color.gray_two);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDialog target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topic_dialog_collect = null;
    target.rl_item_all = null;
    target.radioViews = null;

    // The anonymous listeners capture the dialog, so they are detached through these saved
    // references.
    collectView.setOnClickListener(null);
    collectView = null;
    ((CompoundButton) smallView).setOnCheckedChangeListener(null);
    smallView = null;
    ((CompoundButton) middleView).setOnCheckedChangeListener(null);
    middleView = null;
    ((CompoundButton) bigView).setOnCheckedChangeListener(null);
    bigView = null;
    backGroundView.setOnClickListener(null);
    backGroundView = null;
  }

  /**
   * These fields hold every view that got a listener, including the three size buttons and the
   * background, which have no field on the dialog.
   */
  private View collectView;
  private View smallView;
  private View middleView;
  private View bigView;
  private View backGroundView;
}
