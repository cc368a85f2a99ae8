/*
 * Connects ModifyPWdActivity to its layout. The constructor finds each required view by id under
 * the source view and assigns it to the activity's field. It also attaches listeners that forward
 * clicks and checked changes to the activity's annotated methods. Each view that gets a listener
 * is also kept in its own field, so unbind can detach it later. unbind clears the activity's
 * fields and listeners and works once; a second call throws IllegalStateException.
 */
package com.dravadex.yunduoketang.view.activity.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class ModifyPWdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private ModifyPWdActivity target;

  private View view2131822135;

  private View view2131822509;

  private View view2131821002;

  private View view2131821004;

  private View view2131821006;

  @UiThread
  public ModifyPWdActivity_ViewBinding(ModifyPWdActivity target) {
    // Searches from the window's decor view, so setContentView must run first, as it does in
    // onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPWdActivity_ViewBinding(final ModifyPWdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so
    // dropping one of these ids from the layout breaks the screen at binding time.
    target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.modify_old_pwd_text, "field 'mOldPwd'", EditText.class);
    target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.modify_new_pwd_text, "field 'mNewPwd'", EditText.class);
    target.mConfirmPwd = Utils.findRequiredViewAsType(source, R.id.modify_confirm_text, "field 'mConfirmPwd'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The toolbar-left view is looked up once and serves as both the mReturn field and the click
    // source for clickLeft.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mReturn' and method 'clickLeft'");
    target.mReturn = Utils.castView(view, R.id.toolbar_left, "field 'mReturn'", Button.class);
    view2131822135 = view;
    // The debouncing listener ignores a second click that arrives before its reset runs, so a
    // quick double tap calls clickLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mModify' and method 'clickRight'");
    target.mModify = Utils.castView(view, R.id.toolbar_right, "field 'mModify'", Button.class);
    view2131822509 = view;
    // Debounced like the left button, which keeps a double tap from running clickRight twice and
    // sending two change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
    // The toggles are bound only to methods, not to fields. The cast assumes each toggle view is a
    // CompoundButton.
    view = Utils.findRequiredView(source, R.id.modify_old_pwd_visible, "method 'onOldChanged'");
    view2131821002 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onOldChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_new_pwd_visible, "method 'onNewChanged'");
    view2131821004 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onNewChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_confirm_visible, "method 'onCheckedChanged'");
    view2131821006 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPWdActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity is left holding no view references after unbinding.
    target.mOldPwd = null;
    target.mNewPwd = null;
    target.mConfirmPwd = null;
    target.mTitle = null;
    target.mReturn = null;
    target.mModify = null;

    // Listeners are removed so no callback can reach the activity through this binding any more.
    view2131822135.setOnClickListener(null);
    view2131822135 = null;
    view2131822509.setOnClickListener(null);
    view2131822509 = null;
    ((CompoundButton) view2131821002).setOnCheckedChangeListener(null);
    view2131821002 = null;
    ((CompoundButton) view2131821004).setOnCheckedChangeListener(null);
    view2131821004 = null;
    ((CompoundButton) view2131821006).setOnCheckedChangeListener(null);
    view2131821006 = null;
  }
}
