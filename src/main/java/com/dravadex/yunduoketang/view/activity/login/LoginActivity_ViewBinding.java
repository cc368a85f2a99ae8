/*
 * Connects LoginActivity's handler methods to its views. For each id it finds the required view,
 * keeps it in a field and attaches a listener that calls the matching LoginActivity method. Clicks
 * go through DebouncingOnClickListener. Each edit text gets one TextWatcher that calls its field's
 * handler and then edChange. unbind removes every listener attached here, clears the fields and
 * then lets the superclass clear its own bindings.
 */
package com.dravadex.yunduoketang.view.activity.login;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class LoginActivity_ViewBinding extends ControlActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats a null target as bindings already
   * cleared.
   */
  private LoginActivity target;

  /**
   * Each view field is set once in the constructor and kept only so unbind can remove the listener
   * attached to it.
   */
  private View view2131821233;

  private View view2131821225;

  private View view2131822511;

  private View view2131821088;

  private View view2131822507;

  private View view2131821240;

  private View view2131821223;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher view2131821223TextWatcher;

  private View view2131821231;

  private TextWatcher view2131821231TextWatcher;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root that view ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The superclass binds the views declared by ControlActivity first, which LoginActivity's own
    // setup relies on.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with the description naming the handler method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.login_password_visible, "method 'onCheckedChanged'");
    view2131821233 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_num_clear, "method 'clear'");
    view2131821225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_register, "method 'register'");
    view2131822511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_enter_btn, "method 'loginClick'");
    view2131821088 = view;
    // The debouncing listener drops further clicks until a posted reset runs, so a quick double
    // tap starts only one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131822507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forgot_password_text, "method 'forgetPassword'");
    view2131821240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_num_edit, "method 'numChanged' and method 'edChange'");
    view2131821223 = view;
    view2131821223TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged acts. castParam casts the text to Editable for numChanged before
        // edChange re-evaluates the login button.
        target.numChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "numChanged", 0, Editable.class));
        target.edChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131821223TextWatcher);
    view = Utils.findRequiredView(source, R.id.login_password_edit, "method 'passWordChanged' and method 'edChange'");
    view2131821231 = view;
    view2131821231TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Same pattern as the account field: the password handler runs first, then edChange.
        target.passWordChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "passWordChanged", 0, Editable.class));
        target.edChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131821231TextWatcher);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((CompoundButton) view2131821233).setOnCheckedChangeListener(null);
    view2131821233 = null;
    view2131821225.setOnClickListener(null);
    view2131821225 = null;
    view2131822511.setOnClickListener(null);
    view2131822511 = null;
    view2131821088.setOnClickListener(null);
    view2131821088 = null;
    view2131822507.setOnClickListener(null);
    view2131822507 = null;
    view2131821240.setOnClickListener(null);
    view2131821240 = null;
    ((TextView) view2131821223).removeTextChangedListener(view2131821223TextWatcher);
    view2131821223TextWatcher = null;
    view2131821223 = null;
    ((TextView) view2131821231).removeTextChangedListener(view2131821231TextWatcher);
    view2131821231TextWatcher = null;
    view2131821231 = null;

    // The superclass clears its bindings only after this class's own listeners are gone.
    super.unbind();
  }
}
