/*
 * Looks up the dialog's fl_all and sb_ks views, stores fl_all on the dialog and sends clicks on
 * both to its viewClick; unbind undoes all of this and may run only once.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class TopicOptionDialog_ViewBinding implements Unbinder {
  private TopicOptionDialog target;

  private View view2131296682;

  private View view2131296927;

  @UiThread
  public TopicOptionDialog_ViewBinding(TopicOptionDialog target) {
    // Without an explicit source, the views are searched in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicOptionDialog_ViewBinding(final TopicOptionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.fl_all, "field 'fl_all' and method 'viewClick'");
    target.fl_all = view;
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_ks, "method 'viewClick'");
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicOptionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_all = null;

    // The listeners are removed so the views no longer call back into the released dialog.
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
  }
}
