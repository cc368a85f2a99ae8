/*
 * Binds ModifyAdrrActivity's views. The constructor assigns the three edit fields and the title by
 * id and type. It then binds the two toolbar buttons both to fields and to click listeners that
 * call clickLeft and clickRight. unbind clears those fields on the activity and removes the two
 * listeners, and it may run only once per binding.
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

public class ModifyAdrrActivity_ViewBinding implements Unbinder {
  private ModifyAdrrActivity target;

  private View view2131822135;

  private View view2131822509;

  @UiThread
  public ModifyAdrrActivity_ViewBinding(ModifyAdrrActivity target) {
    // The root is the window's decor view, covering the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAdrrActivity_ViewBinding(final ModifyAdrrActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or is not of the stated class, so a
    // layout change that drops or retypes one fails at bind time.
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.modify_province_text, "field 'mProvince'", EditText.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.modify_city_text, "field 'mCity'", EditText.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.modify_detail_text, "field 'mDetail'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The same view feeds both the mReturn field and the click handler; castView checks it is a
    // Button before assigning it.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mReturn' and method 'clickLeft'");
    target.mReturn = Utils.castView(view, R.id.toolbar_left, "field 'mReturn'", Button.class);
    view2131822135 = view;
    // Debouncing filters rapid repeat taps, so one quick double tap calls clickLeft only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mModify' and method 'clickRight'");
    target.mModify = Utils.castView(view, R.id.toolbar_right, "field 'mModify'", Button.class);
    view2131822509 = view;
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
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled;
    // a second call then finds null and throws.
    ModifyAdrrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvince = null;
    target.mCity = null;
    target.mDetail = null;
    target.mTitle = null;
    target.mReturn = null;
    target.mModify = null;

    view2131822135.setOnClickListener(null);
    view2131822135 = null;
    view2131822509.setOnClickListener(null);
    view2131822509 = null;
  }
}
