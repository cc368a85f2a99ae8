/*
 * Extends the shared login binding with the forgot-password screen's handlers. The parent
 * constructor runs first, filling the activity's view fields and the top delete click. This class
 * then attaches debounced click listeners for the clear, get-code, next, register and back views.
 * It also adds text watchers on the number and username fields that forward each change to
 * numChanged or userNameChanged. Every view given a listener is kept in a field, so unbind can
 * detach it before handing over to the parent's unbind.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class ForgotPassWordActivity_ViewBinding extends ControlActivity_ViewBinding {
  /**
   * Separate from the parent's target field. It is cleared here, and the parent clears its own in
   * super.unbind.
   */
  private ForgotPassWordActivity target;

  private View numClearView;
  private View numEditView;
  private TextWatcher numEditTextWatcher;
  private View usernameClearView;
  private View usernameEditView;
  private TextWatcher usernameEditTextWatcher;
  private View validateGetView;
  private View enterBtnView;
  private View registerView;
  private View backView;

  @UiThread
  public ForgotPassWordActivity_ViewBinding(ForgotPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassWordActivity_ViewBinding(final ForgotPassWordActivity target, View source) {
    // The parent binding fills the view fields that these handlers read, such as mNumEdit and
    // mValidateGet.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_num_clear, "method 'clear'");
    numClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_username_clear, "method 'ueClear'");
    usernameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ueClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_validate_get, "method 'getVerification'");
    validateGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerification();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_enter_btn, "method 'nextClick'");
    enterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_num_edit, "method 'numChanged'");
    numEditView = view;
    // Only onTextChanged forwards, and the before and after callbacks are empty. castParam hands
    // the CharSequence on as the Editable the handler expects, which an EditText's text is.
    numEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.numChanged(Utils.castParam(p0, "onTextChanged", 0, "numChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(numEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.login_username_edit, "method 'userNameChanged'");
    usernameEditView = view;
    usernameEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.userNameChanged(Utils.castParam(p0, "onTextChanged", 0, "userNameChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(usernameEditTextWatcher);
  }

  @Override
  public void unbind() {
    // A second unbind throws here, before the parent's own check is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed from its view before the field is dropped, because the anonymous
    // listeners hold the activity.
    numClearView.setOnClickListener(null);
    numClearView = null;
    ((TextView) numEditView).removeTextChangedListener(numEditTextWatcher);
    numEditTextWatcher = null;
    numEditView = null;
    usernameClearView.setOnClickListener(null);
    usernameClearView = null;
    ((TextView) usernameEditView).removeTextChangedListener(usernameEditTextWatcher);
    usernameEditTextWatcher = null;
    usernameEditView = null;
    validateGetView.setOnClickListener(null);
    validateGetView = null;
    enterBtnView.setOnClickListener(null);
    enterBtnView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    backView.setOnClickListener(null);
    backView = null;

    // The parent's CallSuper contract requires this call, which clears the shared view fields and
    // the top delete listener.
    super.unbind();
  }
}
