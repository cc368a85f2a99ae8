/*
 * Wires SetPasswordActivity's annotated handlers to its views. The constructor looks up the two
 * visibility toggles, the two password fields, the confirm button and the two toolbar buttons
 * under the given root. It attaches a listener to each that calls the matching activity method,
 * and keeps each view in a field. unbind later detaches every one of those listeners and drops the
 * references, so each call must happen once, constructor first.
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

public class SetPasswordActivity_ViewBinding extends ControlActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SetPasswordActivity target;

  /**
   * Each view field holds a bound view only so unbind can remove the listener it was given; the
   * watcher fields keep the exact TextWatcher instance because removal needs that same object.
   */
  private View view2131821233;

  private View view2131821231;

  private TextWatcher view2131821231TextWatcher;

  private View view2131821236;

  private View view2131821235;

  private TextWatcher view2131821235TextWatcher;

  private View view2131821088;

  private View view2131822511;

  private View view2131822507;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    // The parent binding runs first, before this class adds its own listeners.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the text string names the method
    // that needed the view in that error.
    view = Utils.findRequiredView(source, R.id.login_password_visible, "method 'onCheckedChanged'");
    view2131821233 = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_password_edit, "method 'passWordChanged'");
    view2131821231 = view;
    // Only onTextChanged forwards to the activity, and the other two callbacks do nothing;
    // castParam turns the CharSequence into the Editable the handler expects and throws if it is
    // not one.
    view2131821231TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.passWordChanged(
          Utils.<Editable>castParam(s, "onTextChanged", 0, "passWordChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131821231TextWatcher);
    view = Utils.findRequiredView(source, R.id.login_confirm_visible, "method 'onConfirmChanged'");
    view2131821236 = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onConfirmChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_confirm_edit, "method 'confirmChanged'");
    view2131821235 = view;
    view2131821235TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.confirmChanged(
          Utils.<Editable>castParam(s, "onTextChanged", 0, "confirmChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131821235TextWatcher);
    view = Utils.findRequiredView(source, R.id.login_enter_btn, "method 'confirmClick'");
    view2131821088 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a fast
    // double tap sends one change request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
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
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated call fail here rather than touch views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) view2131821233).setOnCheckedChangeListener(null);
    view2131821233 = null;
    ((CompoundButton) view2131821236).setOnCheckedChangeListener(null);
    view2131821236 = null;
    view2131821088.setOnClickListener(null);
    view2131821088 = null;
    view2131822511.setOnClickListener(null);
    view2131822511 = null;
    view2131822507.setOnClickListener(null);
    view2131822507 = null;
    ((TextView) view2131821231).removeTextChangedListener(view2131821231TextWatcher);
    view2131821231TextWatcher = null;
    view2131821231 = null;
    ((TextView) view2131821235).removeTextChangedListener(view2131821235TextWatcher);
    view2131821235TextWatcher = null;
    view2131821235 = null;

    // Parent unbinding runs last, after this class's own listeners are gone.
    super.unbind();
  }
}
