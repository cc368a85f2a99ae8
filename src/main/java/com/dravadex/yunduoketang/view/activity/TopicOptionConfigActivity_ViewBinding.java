/*
 * Connects a TopicOptionConfigActivity to the views under a source view, and later undoes that.
 * The constructor finds each required view by id and stores the ones the activity keeps as fields.
 * For each clickable view it also keeps a private reference and attaches a
 * DebouncingOnClickListener that forwards the click to a method on the activity. unbind clears the
 * activity's fields, then removes every listener through those private references. It may be
 * called only once after a successful construction.
 */
package com.dravadex.yunduoketang.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.dravadex.yunduoketang.R;

public class TopicOptionConfigActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets this to null and uses that null to reject a second call.
   */
  private TopicOptionConfigActivity target;

  /**
   * This field and the fifteen below each keep one view that got a click listener, so unbind can
   * remove it. They hold views only, never the activity.
   */
  private View view2131296948;

  private View view2131297143;

  private View view2131296817;

  private View view2131296837;

  private View view2131296838;

  private View view2131296839;

  private View view2131296840;

  private View view2131296841;

  private View view2131296842;

  private View view2131296752;

  private View view2131296753;

  private View view2131296754;

  private View view2131296760;

  private View view2131296761;

  private View view2131296762;

  private View view2131296822;

  /**
   * Binds against the window's decor view, so lookups search the activity's whole view tree. The
   * content view must already be set, or the required lookups fail.
   */
  @UiThread
  public TopicOptionConfigActivity_ViewBinding(TopicOptionConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an id missing from source makes the constructor fail before the
   * remaining views are bound.
   */
  @UiThread
  public TopicOptionConfigActivity_ViewBinding(final TopicOptionConfigActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when toolbar_left is absent. The same
    // view is then cast to Button, so a different widget type also fails here.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    view2131296948 = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs. As a result, back()
    // is not invoked several times from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // mTitle and tv_top_title are fields only. Since they get no listener, no private reference is
    // kept and unbind has nothing to detach for them.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_title, "field 'tv_bottom_title' and method 'OnBottomViewClick'");
    target.tv_bottom_title = Utils.castView(view, R.id.tv_bottom_title, "field 'tv_bottom_title'", TextView.class);
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBottomViewClick(p0);
      }
    });
    // img_lx and img_ks both route to OnCTViewClick, so the activity must tell them apart by the
    // view it is passed.
    view = Utils.findRequiredView(source, R.id.img_lx, "field 'img_lx' and method 'OnCTViewClick'");
    target.img_lx = Utils.castView(view, R.id.img_lx, "field 'img_lx'", ImageView.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCTViewClick(p0);
      }
    });
    // All six topic type buttons share onTypeViewClick. castParam casts the clicked view to
    // SuperButton and throws, naming doClick and onTypeViewClick, if the view is another type.
    view = Utils.findRequiredView(source, R.id.sb_topictype1, "method 'onTypeViewClick'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_topictype2, "method 'onTypeViewClick'");
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_topictype3, "method 'onTypeViewClick'");
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_topictype4, "method 'onTypeViewClick'");
    view2131296840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_topictype5, "method 'onTypeViewClick'");
    view2131296841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_topictype6, "method 'onTypeViewClick'");
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeViewClick(Utils.castParam(p0, "doClick", 0, "onTypeViewClick", 0, SuperButton.class));
      }
    });
    // The three category buttons share onCategoryViewClick with the same SuperButton cast as the
    // type buttons.
    view = Utils.findRequiredView(source, R.id.sb_category1, "method 'onCategoryViewClick'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryViewClick(Utils.castParam(p0, "doClick", 0, "onCategoryViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_category2, "method 'onCategoryViewClick'");
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryViewClick(Utils.castParam(p0, "doClick", 0, "onCategoryViewClick", 0, SuperButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_category3, "method 'onCategoryViewClick'");
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryViewClick(Utils.castParam(p0, "doClick", 0, "onCategoryViewClick", 0, SuperButton.class));
      }
    });
    // The number buttons pass the clicked View as is, with no cast, unlike the type and category
    // handlers.
    view = Utils.findRequiredView(source, R.id.sb_topicnumber1, "method 'onNumberViewClick'");
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_topicnumber2, "method 'onNumberViewClick'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_topicnumber3, "method 'onNumberViewClick'");
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNumberViewClick(p0);
      }
    });
    // img_ks gets a listener but no activity field, so it is reachable only through the clicked
    // view passed to OnCTViewClick.
    view = Utils.findRequiredView(source, R.id.img_ks, "method 'OnCTViewClick'");
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCTViewClick(p0);
      }
    });
    // These lists are looked up again by id, so they hold the same views that already have
    // listeners. List order follows the id order, so sb_topicnumber2 sits at index 1.
    target.numberViews = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.sb_topicnumber1, "field 'numberViews'", SuperButton.class), Utils.findRequiredViewAsType(source, R.id.sb_topicnumber2, "field 'numberViews'", SuperButton.class), Utils.findRequiredViewAsType(source, R.id.sb_topicnumber3, "field 'numberViews'", SuperButton.class));
    target.categoryViews = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.sb_category1, "field 'categoryViews'", SuperButton.class), Utils.findRequiredViewAsType(source, R.id.sb_category2, "field 'categoryViews'", SuperButton.class), Utils.findRequiredViewAsType(source, R.id.sb_category3, "field 'categoryViews'", SuperButton.class));
    // typeViews holds six entries, and each index is the id's suffix minus one. For example,
    // sb_topictype5 sits at index 4.
    target.typeViews = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.sb_topictype1, "field 'typeViews'", SuperButton.class), Utils.findRequiredViewAsType(source, R.id.sb_topictype2, "field 'typeViews'", SuperButton.class), Utils.findRequiredViewAsType(source, R.id.sb_topictype3, "field 'typeViews'", SuperButton.class), Utils.findRequiredViewAsType(source, R.id.sb_topictype4, "field 'typeViews'", SuperButton.class), Utils.findRequiredViewAsType(source, R.id.sb_topictype5, "field 'typeViews'", SuperButton.class), Utils.findRequiredViewAsType(source, R.id.sb_topictype6, "field 'typeViews'", SuperButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is cleared before any other work. A repeated
    // call therefore hits the null check and throws instead of clearing twice.
    TopicOptionConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views. The lists are dropped whole
    // rather than emptied.
    target.mBack = null;
    target.mTitle = null;
    target.tv_top_title = null;
    target.tv_bottom_title = null;
    target.img_lx = null;
    target.numberViews = null;
    target.categoryViews = null;
    target.typeViews = null;

    // Each private reference is dereferenced here, so unbind relies on the constructor having
    // completed. Each listener is removed before its field is cleared.
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296840.setOnClickListener(null);
    view2131296840 = null;
    view2131296841.setOnClickListener(null);
    view2131296841 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
  }
}
