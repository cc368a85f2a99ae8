/*
 * Connects ModifyUserInfoActivity to its personal-info layout. The constructor looks up eight
 * display views (title, avatar image, account, nickname, signature, email, name and address) by id
 * and assigns them to the activity's fields. It then finds nine clickable views: the back button
 * and eight row layouts. Each of these forwards a debounced click to a matching no-argument
 * method, such as back, modifyLogo or nick. The clickable views are kept only in this object's
 * fields, so unbind can detach their listeners after clearing the activity's fields; a second
 * unbind throws.
 */
package com.dravadex.yunduoketang.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

/**
 *   修改个人信息
 */

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  private ModifyUserInfoActivity target;

  /**
   * Each view field below holds one click target: here the back button, then the logo, nickname,
   * signature, email, password, name, address and other rows. They are kept only so that unbind
   * can remove their listeners.
   */
  private View view2131227002;

  private View view2131228537;

  private View view2131228791;

  private View view2131228064;

  private View view2131228057;

  private View view2131228456;

  private View view2131228535;

  private View view2131228975;

  private View view2131228058;

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    // Without an explicit source view, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required and typed, so a missing id or a wrong view class fails at bind time
    // with the field name in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mUserLogoImage = Utils.findRequiredViewAsType(source, R.id.userInfo_logo_image, "field 'mUserLogoImage'", ImageView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.userInfo_account_name, "field 'mAccountName'", TextView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.userInfo_nick_name, "field 'mNickName'", TextView.class);
    target.mSignText = Utils.findRequiredViewAsType(source, R.id.userInfo_sign_text, "field 'mSignText'", TextView.class);
    target.mEmailText = Utils.findRequiredViewAsType(source, R.id.userInfo_email_text, "field 'mEmailText'", TextView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.userInfo_name_text, "field 'mNameText'", TextView.class);
    target.mAddressText = Utils.findRequiredViewAsType(source, R.id.userInfo_address_name, "field 'mAddressText'", TextView.class);
    // Click-only views are not assigned to any activity field. Their description names just the
    // method they trigger.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131227002 = view;
    // Debounced, so a rapid second tap on back does not call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Each row layout, rather than its text view, receives the click, and the click calls the
    // activity method that edits that item.
    view = Utils.findRequiredView(source, R.id.userInfo_modify_logo_layout, "method 'modifyLogo'");
    view2131228537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyLogo();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_nick_layout, "method 'nick'");
    view2131228791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nick();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_sign_layout, "method 'sign'");
    view2131228064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_email_layout, "method 'email'");
    view2131228057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.email();
      }
    });
    // The password row has no display field; it only triggers modifyPassWord.
    view = Utils.findRequiredView(source, R.id.userInfo_modify_password_layout, "method 'modifyPassWord'");
    view2131228456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPassWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_name_layout, "method 'name'");
    view2131228535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.name();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_address_layout, "method 'address'");
    view2131228975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_other_layout, "method 'other'");
    view2131228058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.other();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    // target is set to null on the first call, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the display views.
    target.mTitle = null;
    target.mUserLogoImage = null;
    target.mAccountName = null;
    target.mNickName = null;
    target.mSignText = null;
    target.mEmailText = null;
    target.mNameText = null;
    target.mAddressText = null;

    // Each click target's listener is removed before its reference is dropped, so the views stop
    // calling into the activity.
    view2131227002.setOnClickListener(null);
    view2131227002 = null;
    view2131228537.setOnClickListener(null);
    view2131228537 = null;
    view2131228791.setOnClickListener(null);
    view2131228791 = null;
    view2131228064.setOnClickListener(null);
    view2131228064 = null;
    view2131228057.setOnClickListener(null);
    view2131228057 = null;
    view2131228456.setOnClickListener(null);
    view2131228456 = null;
    view2131228535.setOnClickListener(null);
    view2131228535 = null;
    view2131228975.setOnClickListener(null);
    view2131228975 = null;
    view2131228058.setOnClickListener(null);
    view2131228058 = null;
  }
}
