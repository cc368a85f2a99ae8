/*
 * Connects ModifySignActivity to its layout. The constructor finds the text field, title, and both
 * toolbar buttons under the source view and assigns them to the activity. The two buttons get
 * debounced click listeners that call clickLeft and clickRight. Both buttons are kept in fields so
 * unbind can remove their listeners after clearing the activity's fields. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class ModifySignActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null marks the binding as already released.
   */
  private ModifySignActivity target;

  private View view2131822135;

  private View view2131822509;

  @UiThread
  public ModifySignActivity_ViewBinding(ModifySignActivity target) {
    // The decor view is the search root, so setContentView has to come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySignActivity_ViewBinding(final ModifySignActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type makes this lookup throw, stopping the screen at binding
    // time.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.modify_sign_text, "field 'mEditText'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mReturn' and method 'clickLeft'");
    target.mReturn = Utils.castView(view, R.id.toolbar_left, "field 'mReturn'", Button.class);
    view2131822135 = view;
    // Debounced, so a rapid double tap runs clickLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mModify' and method 'clickRight'");
    target.mModify = Utils.castView(view, R.id.toolbar_right, "field 'mModify'", Button.class);
    view2131822509 = view;
    // Debounced, so a rapid double tap cannot call clickRight twice and set the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySignActivity target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mTitle = null;
    target.mReturn = null;
    target.mModify = null;

    // Detaches both click listeners so the activity cannot be called back after unbinding.
    view2131822135.setOnClickListener(null);
    view2131822135 = null;
    view2131822509.setOnClickListener(null);
    view2131822509 = null;
  }
}
