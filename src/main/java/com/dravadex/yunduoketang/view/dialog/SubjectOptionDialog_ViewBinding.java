/*
 * Binds SubjectOptionDialog's three entry labels from a root view. Debounced clicks on them and on
 * back_ground go to collectClick, wrongClick, historyClick and backClick. back_ground is looked up
 * only for its listener, and the dialog has no field for it. unbind runs only once: it clears
 * target, nulls the three fields, then detaches the four listeners.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class SubjectOptionDialog_ViewBinding implements Unbinder {
  private SubjectOptionDialog target;

  /**
   * Each saved view lets unbind remove its listener after the matching dialog field has been
   * nulled; backView is the only reference held for back_ground.
   */
  private View collectView;

  private View wrongView;

  private View historyView;

  private View backView;

  @UiThread
  public SubjectOptionDialog_ViewBinding(SubjectOptionDialog target) {
    // Takes the window's decor view as the root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectOptionDialog_ViewBinding(final SubjectOptionDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks the TextView type
    // before assigning mCollect.
    view = Utils.findRequiredView(source, R.id.subject_dialog_collect, "field 'mCollect' and method 'collectClick'");
    target.mCollect = Utils.castView(view, R.id.subject_dialog_collect, "field 'mCollect'", TextView.class);
    collectView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so one rapid double tap does not start TopicActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.subject_dialog_wrong, "field 'mWrong' and method 'wrongClick'");
    target.mWrong = Utils.castView(view, R.id.subject_dialog_wrong, "field 'mWrong'", TextView.class);
    wrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wrongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.subject_dialog_history, "field 'mHistory' and method 'historyClick'");
    target.mHistory = Utils.castView(view, R.id.subject_dialog_history, "field 'mHistory'", TextView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.historyClick();
      }
    });
    // Bound for the listener only, so there is no castView step.
    view = Utils.findRequiredView(source, R.id.back_ground, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectOptionDialog target = this.target;
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollect = null;
    target.mWrong = null;
    target.mHistory = null;

    collectView.setOnClickListener(null);
    collectView = null;
    wrongView.setOnClickListener(null);
    wrongView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
