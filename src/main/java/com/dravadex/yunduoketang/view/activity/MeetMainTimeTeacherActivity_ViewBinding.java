/*
 * Connects MeetMainTimeTeacherActivity's fields to the views in its layout. The constructor looks
 * up each required view by id in the source view and casts it to the field's type. It attaches
 * debounced click listeners to the back button and the background overlay, and both forward to
 * viewClick. unbind clears the fields and the listeners and can run only once.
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;
import com.dravadex.yunduoketang.view.widget.MeetShopCartContentView;
import com.dravadex.yunduoketang.view.widget.MeetShopCartHeadView;
import com.dravadex.yunduoketang.view.widget.slidingdrawer.SlidingDrawer;

public class MeetMainTimeTeacherActivity_ViewBinding implements Unbinder {
  private MeetMainTimeTeacherActivity target;

  /**
   * Kept so that unbind can detach the back button's click listener; view2131225444 does the same
   * for view_bg.
   */
  private View view2131227002;

  private View view2131225444;

  @UiThread
  public MeetMainTimeTeacherActivity_ViewBinding(MeetMainTimeTeacherActivity target) {
    // Without an explicit source view, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetMainTimeTeacherActivity_ViewBinding(final MeetMainTimeTeacherActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing. The description names both the field and the
    // click method bound to this view.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mBack' and method 'viewClick'");
    target.mBack = Utils.castView(view, R.id.toolbar_back, "field 'mBack'", Button.class);
    view2131227002 = view;
    // A debouncing listener passes on one click and suppresses rapid repeats before forwarding the
    // view to viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The remaining views are only assigned, with no click handling.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", SlidingDrawer.class);
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg' and method 'viewClick'");
    target.view_bg = view;
    view2131225444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.handle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'handle'", MeetShopCartHeadView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", MeetShopCartContentView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.my_course_empty, "field 'empty'", EmptyHintView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetMainTimeTeacherActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.drawer = null;
    target.view_bg = null;
    target.handle = null;
    target.content = null;
    target.empty = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131227002.setOnClickListener(null);
    view2131227002 = null;
    view2131225444.setOnClickListener(null);
    view2131225444 = null;
  }
}
