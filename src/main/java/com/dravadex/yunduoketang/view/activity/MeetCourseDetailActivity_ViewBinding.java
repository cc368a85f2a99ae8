/*
 * Binds the views of MeetCourseDetailActivity's layout to its fields and sends clicks on three of
 * them to its viewClick method. Either constructor finds every view by id under a root view and
 * casts each one to its field's type. The three clickable views are also kept in private fields so
 * that unbind can later detach their listeners. unbind undoes the work once: it nulls all
 * seventeen view fields on the activity, then clears and drops the three listeners.
 */
package com.dravadex.yunduoketang.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.MeetCourseDetailBottomView;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import ru.noties.scrollable.ScrollableLayout;

public class MeetCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private MeetCourseDetailActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view; the two fields below serve
   * the same purpose.
   */
  private View view2131822135;

  private View view2131820975;

  private View view2131822509;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content; it has to run after the layout is set or the lookups fail.
   */
  @UiThread
  public MeetCourseDetailActivity_ViewBinding(MeetCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetCourseDetailActivity_ViewBinding(final MeetCourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout that drops any of these ids fails at bind time
    // rather than later with a null.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // The toolbar button is looked up once as a plain View and cast to Button for mMenu, and the
    // same instance gets the listener; the quoted text appears only in the exception message.
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mMenu' and method 'viewClick'");
    target.mMenu = Utils.castView(view, R.id.toolbar_right, "field 'mMenu'", Button.class);
    view2131822509 = view;
    // All three listeners forward to the activity's single viewClick, which must tell the views
    // apart by id; the debouncing listener stops a rapid double tap from calling it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.slidingtablayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'slidingtablayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar_double_layout, "field 'toolBar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'viewClick'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    view2131822135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.mShow = Utils.findRequiredViewAsType(source, R.id.detail_show_image, "field 'mShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.li_live_hint, "field 'li_live_hint' and method 'viewClick'");
    // li_live_hint is declared as a plain View, so no cast is needed here.
    target.li_live_hint = view;
    view2131820975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tv_live_state = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tv_live_state'", TextView.class);
    target.tv_live_time = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tv_live_time'", TextView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.meetbottomview = Utils.findRequiredViewAsType(source, R.id.meetbottomview, "field 'meetbottomview'", MeetCourseDetailBottomView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", FrameLayout.class);
    target.webParent = Utils.findRequiredViewAsType(source, R.id.web_parent, "field 'webParent'", FrameLayout.class);
    target.videoWeb = Utils.findRequiredViewAsType(source, R.id.video_web, "field 'videoWeb'", X5WebView.class);
    target.mShowLayout = Utils.findRequiredViewAsType(source, R.id.detail_show_view, "field 'mShowLayout'", FrameLayout.class);
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before nulling the field, so the activity's views can still be
    // cleared; a second call finds null and throws.
    MeetCourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.mMenu = null;
    target.slidingtablayout = null;
    target.mViewPager = null;
    target.toolBar = null;
    target.mBack = null;
    target.mShow = null;
    target.li_live_hint = null;
    target.tv_live_state = null;
    target.tv_live_time = null;
    target.scrollableLayout = null;
    target.meetbottomview = null;
    target.header = null;
    target.webParent = null;
    target.videoWeb = null;
    target.mShowLayout = null;
    target.mSuperPlayerView = null;

    // Each anonymous listener holds the activity, so clearing them stops the views from keeping it
    // reachable.
    view2131822509.setOnClickListener(null);
    view2131822509 = null;
    view2131822135.setOnClickListener(null);
    view2131822135 = null;
    view2131820975.setOnClickListener(null);
    view2131820975 = null;
  }
}
