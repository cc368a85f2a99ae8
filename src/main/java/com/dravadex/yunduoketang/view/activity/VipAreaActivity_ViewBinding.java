/*
 * Connects VipAreaActivity's bound fields to views found under a source view and wires the back
 * button, then clears both in unbind. Only toolbar_left gets a listener, so it is the only view
 * kept privately. unbind may be called once.
 */
package com.dravadex.yunduoketang.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

public class VipAreaActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private VipAreaActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view2131296948;

  @UiThread
  public VipAreaActivity_ViewBinding(VipAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipAreaActivity_ViewBinding(final VipAreaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // li_vip_disable_hint and emptyView are plain View fields, so they are looked up without a
    // type cast.
    target.li_vip_disable_hint = Utils.findRequiredView(source, R.id.li_vip_disable_hint, "field 'li_vip_disable_hint'");
    target.emptyView = Utils.findRequiredView(source, R.id.li_empty, "field 'emptyView'");
    target.myEmptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'myEmptyView'", EmptyHintView.class);
    target.tv_vip_disable_hint = Utils.findRequiredViewAsType(source, R.id.tv_vip_disable_hint, "field 'tv_vip_disable_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipAreaActivity target = this.target;
    // The second call fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.recyclerview = null;
    target.li_vip_disable_hint = null;
    target.emptyView = null;
    target.myEmptyView = null;
    target.tv_vip_disable_hint = null;

    // The listener is removed after the fields are cleared. This works through the private
    // reference, not through target.mBack.
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
  }
}
