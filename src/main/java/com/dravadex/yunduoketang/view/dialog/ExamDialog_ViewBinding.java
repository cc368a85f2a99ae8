/*
 * Wires an ExamDialog's views and click handlers to its fields. The constructor finds each view by
 * id under the given root view and stores it in the dialog's package-visible fields. It attaches
 * debouncing listeners that forward taps on the single button and on the left and right buttons to
 * buttonClick, leftClick and rightClick. unbind reverses this exactly once: it nulls the dialog's
 * fields and then detaches the three listeners, and a second call throws because target is already
 * null.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class ExamDialog_ViewBinding implements Unbinder {
  private ExamDialog target;

  /**
   * Kept apart from target.mButton so that unbind can still detach the listener after the dialog's
   * field has been nulled; the same holds for mLeftView and mRightView.
   */
  private View mButtonView;

  private View mLeftView;

  private View mRightView;

  @UiThread
  public ExamDialog_ViewBinding(ExamDialog target) {
    // Uses the window's decor view as the root, so the dialog's content view must already be set
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamDialog_ViewBinding(final ExamDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.exam_dialog_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.exam_dialog_content, "field 'mContent'", TextView.class);
    // findRequiredView throws if the id is missing under source, so every id here must exist in
    // the dialog's layout; castView then checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.exam_dialog_button, "field 'mButton' and method 'buttonClick'");
    target.mButton = Utils.castView(view, R.id.exam_dialog_button, "field 'mButton'", Button.class);
    mButtonView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches buttonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_dialog_left, "field 'mLeft' and method 'leftClick'");
    target.mLeft = Utils.castView(view, R.id.exam_dialog_left, "field 'mLeft'", Button.class);
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_dialog_right, "field 'mRight' and method 'rightClick'");
    target.mRight = Utils.castView(view, R.id.exam_dialog_right, "field 'mRight'", Button.class);
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
    target.mDoubleButton = Utils.findRequiredViewAsType(source, R.id.double_button_layout, "field 'mDoubleButton'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // Bound as a plain View, so no cast is done, and no listener is attached here.
    target.fl_all = Utils.findRequiredView(source, R.id.fl_all, "field 'fl_all'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamDialog target = this.target;
    // target doubles as the bound flag: it is cleared before any view is touched, so a repeated
    // unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mButton = null;
    target.mLeft = null;
    target.mRight = null;
    target.mDoubleButton = null;
    target.mProgressBar = null;
    target.fl_all = null;

    // Listeners are removed through the saved views because the dialog's fields were nulled just
    // above.
    mButtonView.setOnClickListener(null);
    mButtonView = null;
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    mRightView.setOnClickListener(null);
    mRightView = null;
  }
}
