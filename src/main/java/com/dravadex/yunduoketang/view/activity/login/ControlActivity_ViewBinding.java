/*
 * Binds the shared login screen's views into the fields of a ControlActivity and wires the top
 * delete view's click to the activity's OnTopViewClick handler. The constructor looks up every
 * view inside the given source view, which is the window's decor view by default, and stores each
 * one in the activity. unbind later nulls those fields and detaches the click listener. The
 * binding holds the only target reference, so unbind can run once. Subclasses that bind extra
 * views clear their own first and then call super.unbind.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class ControlActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private ControlActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View imgTopDeleteView;

  @UiThread
  public ControlActivity_ViewBinding(ControlActivity target) {
    // Convenience form for an activity: it binds against the whole window, so every id below must
    // exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlActivity_ViewBinding(final ControlActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout missing any of these ids cannot be bound.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'mBackBtn'", Button.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.toolbar_register, "field 'mRegister'", Button.class);
    target.mNumLayout = Utils.findRequiredViewAsType(source, R.id.login_num_layout, "field 'mNumLayout'", FrameLayout.class);
    target.mNumEdit = Utils.findRequiredViewAsType(source, R.id.login_num_edit, "field 'mNumEdit'", EditText.class);
    target.mNumClear = Utils.findRequiredViewAsType(source, R.id.login_num_clear, "field 'mNumClear'", Button.class);
    target.mUsernameLayout = Utils.findRequiredViewAsType(source, R.id.login_username_layout, "field 'mUsernameLayout'", FrameLayout.class);
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.login_username_edit, "field 'mUsernameEdit'", EditText.class);
    target.mUsernameClear = Utils.findRequiredViewAsType(source, R.id.login_username_clear, "field 'mUsernameClear'", Button.class);
    target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.login_password_layout, "field 'mPasswordLayout'", FrameLayout.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.login_password_edit, "field 'mPasswordEdit'", EditText.class);
    target.mPasswordVisibleBtn = Utils.findRequiredViewAsType(source, R.id.login_password_visible, "field 'mPasswordVisibleBtn'", CheckBox.class);
    target.mConfirmLayout = Utils.findRequiredViewAsType(source, R.id.login_confirm_layout, "field 'mConfirmLayout'", FrameLayout.class);
    target.mConfirmEdit = Utils.findRequiredViewAsType(source, R.id.login_confirm_edit, "field 'mConfirmEdit'", EditText.class);
    target.mConfirmVisibleBtn = Utils.findRequiredViewAsType(source, R.id.login_confirm_visible, "field 'mConfirmVisibleBtn'", CheckBox.class);
    target.mValidateLayout = Utils.findRequiredViewAsType(source, R.id.login_validate_layout, "field 'mValidateLayout'", FrameLayout.class);
    target.mValidateEdit = Utils.findRequiredViewAsType(source, R.id.login_validate_edit, "field 'mValidateEdit'", EditText.class);
    target.mValidateGet = Utils.findRequiredViewAsType(source, R.id.login_validate_get, "field 'mValidateGet'", TextView.class);
    target.mForgotPasswordText = Utils.findRequiredViewAsType(source, R.id.login_forgot_password_text, "field 'mForgotPasswordText'", TextView.class);
    target.mEnterBtn = Utils.findRequiredViewAsType(source, R.id.login_enter_btn, "field 'mEnterBtn'", Button.class);
    target.mPassWordText = Utils.findRequiredViewAsType(source, R.id.password_text, "field 'mPassWordText'", TextView.class);
    target.mTvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_hint, "field 'mTvPhoneHint'", TextView.class);
    // li_top is bound as a plain View, without a type cast.
    target.li_top = Utils.findRequiredView(source, R.id.li_top, "field 'li_top'");
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_top_delete, "method 'OnTopViewClick'");
    imgTopDeleteView = view;
    // The debouncing listener collapses rapid repeat clicks before it forwards the clicked view to
    // the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTopViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlActivity target = this.target;
    // Guards against a double unbind. Clearing target on the next line makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not held through the activity after
    // unbinding.
    target.mTitle = null;
    target.mBackBtn = null;
    target.mRegister = null;
    target.mNumLayout = null;
    target.mNumEdit = null;
    target.mNumClear = null;
    target.mUsernameLayout = null;
    target.mUsernameEdit = null;
    target.mUsernameClear = null;
    target.mPasswordLayout = null;
    target.mPasswordEdit = null;
    target.mPasswordVisibleBtn = null;
    target.mConfirmLayout = null;
    target.mConfirmEdit = null;
    target.mConfirmVisibleBtn = null;
    target.mValidateLayout = null;
    target.mValidateEdit = null;
    target.mValidateGet = null;
    target.mForgotPasswordText = null;
    target.mEnterBtn = null;
    target.mPassWordText = null;
    target.mTvPhoneHint = null;
    target.li_top = null;
    target.tv_top_title = null;

    // The listener is removed before the view reference is dropped, because it captures target and
    // would otherwise keep the activity reachable from the view.
    imgTopDeleteView.setOnClickListener(null);
    imgTopDeleteView = null;
  }
}
