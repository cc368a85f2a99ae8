/*
 * Binds IDCSOptionDialog's title, list and confirm button from a root view. Debouncing listeners
 * route the confirm and cancel buttons to the dialog's confirm and cancelClick. unbind may run
 * only once: it nulls the dialog's three fields and then detaches both listeners.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class IDCSOptionDialog_ViewBinding implements Unbinder {
  private IDCSOptionDialog target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public IDCSOptionDialog_ViewBinding(IDCSOptionDialog target) {
    // Takes the window's decor view as the root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IDCSOptionDialog_ViewBinding(final IDCSOptionDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.confirm_dialog_title, "field 'title'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirm_dialog_configm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm_dialog_configm, "field 'confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // Looked up only for its listener; the dialog has no field for this view, which leaves
    // cancelView as the only handle unbind has for detaching it.
    view = Utils.findRequiredView(source, R.id.confirm_dialog_cancel, "method 'cancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IDCSOptionDialog target = this.target;
    // A second unbind throws here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerview = null;
    target.confirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
