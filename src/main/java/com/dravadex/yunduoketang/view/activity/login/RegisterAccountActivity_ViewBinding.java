/*
 * Wires the views of RegisterAccountActivity to its handler methods by id: one checked-change
 * listener, six debounced click listeners and three text watchers, each passing the event on to
 * the matching method of the target. Each bound view and each watcher is kept in a field, so
 * unbind can detach exactly what was attached. The one-argument constructor binds against the
 * activity's window decor view. The two-argument one first lets ControlActivity_ViewBinding bind
 * the parent's views. unbind may run once; a second call throws.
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

public class RegisterAccountActivity_ViewBinding extends ControlActivity_ViewBinding {
  /**
   * unbind clears this field; null marks the bindings as already released.
   */
  private RegisterAccountActivity target;

  /**
   * Each view field keeps the view found for one id so unbind can remove its listener. The watcher
   * fields keep the exact TextWatcher instances, because removeTextChangedListener needs the same
   * instance that was added.
   */
  private View view2131821233;

  private View view2131821088;

  private View view2131821225;

  private View view2131821229;

  private View view2131821239;

  private View view2131822511;

  private View view2131822507;

  private View view2131821223;

  private TextWatcher view2131821223TextWatcher;

  private View view2131821227;

  private TextWatcher view2131821227TextWatcher;

  private View view2131821231;

  private TextWatcher view2131821231TextWatcher;

  /**
   * Binds against the whole window, so any id in the activity's content can be found.
   */
  @UiThread
  public RegisterAccountActivity_ViewBinding(RegisterAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAccountActivity_ViewBinding(final RegisterAccountActivity target, View source) {
    // The parent binding runs first, before this class adds its own listeners.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, rather than
    // returning null.
    view = Utils.findRequiredView(source, R.id.login_password_visible, "method 'onCheckedChanged'");
    view2131821233 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_enter_btn, "method 'registerClick'");
    view2131821088 = view;
    // A debounced listener, so a quick repeat tap does not call registerClick again while the
    // first tap is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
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
    view = Utils.findRequiredView(source, R.id.login_username_clear, "method 'ueClear'");
    view2131821229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ueClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_validate_get, "method 'getVerification'");
    view2131821239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerification();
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
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view2131822507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_num_edit, "method 'numChanged'");
    view2131821223 = view;
    // Only onTextChanged passes the event on. castParam casts the text to Editable and fails,
    // naming both methods, when it is of another type.
    view2131821223TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131821223TextWatcher);
    view = Utils.findRequiredView(source, R.id.login_username_edit, "method 'userNameChanged'");
    view2131821227 = view;
    view2131821227TextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(view2131821227TextWatcher);
    view = Utils.findRequiredView(source, R.id.login_password_edit, "method 'passWordChanged'");
    view2131821231 = view;
    view2131821231TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.passWordChanged(Utils.castParam(p0, "onTextChanged", 0, "passWordChanged", 0, Editable.class));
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

  /**
   * Throws on a second call. Listeners are removed and references dropped before super.unbind
   * releases the parent's bindings.
   */
  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((CompoundButton) view2131821233).setOnCheckedChangeListener(null);
    view2131821233 = null;
    view2131821088.setOnClickListener(null);
    view2131821088 = null;
    view2131821225.setOnClickListener(null);
    view2131821225 = null;
    view2131821229.setOnClickListener(null);
    view2131821229 = null;
    view2131821239.setOnClickListener(null);
    view2131821239 = null;
    view2131822511.setOnClickListener(null);
    view2131822511 = null;
    view2131822507.setOnClickListener(null);
    view2131822507 = null;
    ((TextView) view2131821223).removeTextChangedListener(view2131821223TextWatcher);
    view2131821223TextWatcher = null;
    view2131821223 = null;
    ((TextView) view2131821227).removeTextChangedListener(view2131821227TextWatcher);
    view2131821227TextWatcher = null;
    view2131821227 = null;
    ((TextView) view2131821231).removeTextChangedListener(view2131821231TextWatcher);
    view2131821231TextWatcher = null;
    view2131821231 = null;

    super.unbind();
  }
}
