/*
 * Binds SubjectContinueDialog's button, CircleBar, background view and percentage text from a root
 * view. Debounced button clicks go to the dialog's buttonClick. unbind can run only once: it
 * clears target, nulls the four fields and detaches the button listener through buttonView. The
 * click listener on fl_all is set by the dialog itself, not here, so unbind leaves it attached.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.CircleBar;

public class SubjectContinueDialog_ViewBinding implements Unbinder {
  private SubjectContinueDialog target;

  private View buttonView;

  @UiThread
  public SubjectContinueDialog_ViewBinding(SubjectContinueDialog target) {
    // Uses the window's decor view as the root, so the content view must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectContinueDialog_ViewBinding(final SubjectContinueDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source; castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.exam_dialog_button, "field 'mButton' and method 'buttonClick'");
    target.mButton = Utils.castView(view, R.id.exam_dialog_button, "field 'mButton'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircleBar.class);
    target.fl_all = Utils.findRequiredView(source, R.id.fl_all, "field 'fl_all'");
    target.tv_percentum = Utils.findRequiredViewAsType(source, R.id.tv_percentum, "field 'tv_percentum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectContinueDialog target = this.target;
    // A repeated unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
    target.progress = null;
    target.fl_all = null;
    target.tv_percentum = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
