/*
 * View binding for CacheManageActivity. The constructor finds views by id, casts them into the
 * activity's fields and wires six click targets to back, option, choseAll, delete, stopAll and
 * startAll, and unbind undoes all of it. Views that are used only for a click are still kept here
 * so unbind can detach their listeners. Binding needs the layout to be in place, because a missing
 * id throws.
 */
package com.dravadex.yunduoketang.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

public class CacheManageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null to detect a second call.
   */
  private CacheManageActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener.
   */
  private View toolbarLeftView;

  private View toolbarRightView;

  private View favoriteChoseAllView;

  private View favoriteDeleteView;

  private View downloadStopView;

  private View downloadStartView;

  @UiThread
  public CacheManageActivity_ViewBinding(CacheManageActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheManageActivity_ViewBinding(final CacheManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field and method, when the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    toolbarLeftView = view;
    // DebouncingOnClickListener ignores clicks until the previous click's posted reset runs, so a
    // rapid double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'toolbar_right' and method 'option'");
    target.toolbar_right = Utils.castView(view, R.id.toolbar_right, "field 'toolbar_right'", Button.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.option();
      }
    });
    // Plain fields without a click handler are found and type-checked in one call.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.my_course_empty, "field 'empty'", EmptyHintView.class);
    target.download_option_layout = Utils.findRequiredViewAsType(source, R.id.download_option_layout, "field 'download_option_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.favorite_chose_all, "field 'favorite_chose_all' and method 'choseAll'");
    target.favorite_chose_all = Utils.castView(view, R.id.favorite_chose_all, "field 'favorite_chose_all'", Button.class);
    favoriteChoseAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choseAll();
      }
    });
    target.favorite_option_layout = Utils.findRequiredViewAsType(source, R.id.favorite_option_layout, "field 'favorite_option_layout'", LinearLayout.class);
    // A view bound only for its method gets no field, only the listener and this reference.
    view = Utils.findRequiredView(source, R.id.favorite_delete, "method 'delete'");
    favoriteDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_stop, "method 'stopAll'");
    downloadStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_start, "method 'startAll'");
    downloadStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheManageActivity target = this.target;
    // A second unbind throws instead of silently clearing already-cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first so the activity stops holding the views, then each kept view
    // loses its listener and is dropped.
    target.mBack = null;
    target.toolbar_right = null;
    target.mTitle = null;
    target.swipe_target = null;
    target.empty = null;
    target.download_option_layout = null;
    target.favorite_chose_all = null;
    target.favorite_option_layout = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
    favoriteChoseAllView.setOnClickListener(null);
    favoriteChoseAllView = null;
    favoriteDeleteView.setOnClickListener(null);
    favoriteDeleteView = null;
    downloadStopView.setOnClickListener(null);
    downloadStopView = null;
    downloadStartView.setOnClickListener(null);
    downloadStartView = null;
  }
}
