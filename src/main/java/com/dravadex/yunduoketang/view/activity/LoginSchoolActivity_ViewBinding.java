/*
 * Binds LoginSchoolActivity's views in the ButterKnife style: the constructor finds the title, the
 * address field and the develop label under a root view and stores them in the activity's fields.
 * It also wires three debounced click handlers, for the develop label, the search button and the
 * back button, to the matching activity methods. unbind clears the fields, removes the listeners
 * and throws if it is called twice.
 */
package com.dravadex.yunduoketang.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;

public class LoginSchoolActivity_ViewBinding implements Unbinder {
  private LoginSchoolActivity target;

  private View devSettingView;

  private View searchSchoolView;

  private View toolbarBackView;

  @UiThread
  public LoginSchoolActivity_ViewBinding(LoginSchoolActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSchoolActivity_ViewBinding(final LoginSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mUrl = Utils.findRequiredViewAsType(source, R.id.school_url_edit, "field 'mUrl'", EditText.class);
    // tv_develop is both a bound field and a click target, so it is found once, cast into the
    // field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_develop, "field 'tv_develop' and method 'toDevelopSetting'");
    target.tv_develop = Utils.castView(view, R.id.tv_develop, "field 'tv_develop'", TextView.class);
    devSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDevelopSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_school_btn, "method 'searchSchool'");
    searchSchoolView = view;
    // The search button is only a click target, so no activity field is set for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchSchool();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mUrl = null;
    target.tv_develop = null;

    // Each listener is removed before the stored view is dropped, so the button no longer calls
    // into the released activity.
    devSettingView.setOnClickListener(null);
    devSettingView = null;
    searchSchoolView.setOnClickListener(null);
    searchSchoolView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
