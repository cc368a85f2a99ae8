/*
 * Connects BaseCourseTypeFragment's fields and click handler to views under the source view after
 * the base fragment's bindings are made. Twelve views are found and cast into fields. Five
 * clickable views, the three type_more images plus reset and confirm, get debounced listeners that
 * all call onViewClicked, which switches on the view id. Those five views are kept privately so
 * unbind can detach their listeners before it runs the base unbind; a second call throws.
 */
package com.dravadex.yunduoketang.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.courseTag.CourseTagFlowLayout;

public class BaseCourseTypeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private BaseCourseTypeFragment target;

  /**
   * Each of these five fields holds one clickable view, in the order they are bound: type_moreA,
   * type_moreB, type_moreC, reset, confirm.
   */
  private View view2131821982;

  private View view2131821986;

  private View view2131821990;

  private View view2131821596;

  private View view2131821286;

  @UiThread
  public BaseCourseTypeFragment_ViewBinding(final BaseCourseTypeFragment target, View source) {
    // The base binding runs first, so the parent fragment's own views are bound before this
    // class's views.
    super(target, source);
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleA = Utils.findRequiredViewAsType(source, R.id.titleA, "field 'titleA'", TextView.class);
    target.flowlayoutA = Utils.findRequiredViewAsType(source, R.id.flowlayoutA, "field 'flowlayoutA'", CourseTagFlowLayout.class);
    target.titleB = Utils.findRequiredViewAsType(source, R.id.titleB, "field 'titleB'", TextView.class);
    target.flowlayoutB = Utils.findRequiredViewAsType(source, R.id.flowlayoutB, "field 'flowlayoutB'", CourseTagFlowLayout.class);
    target.partB = Utils.findRequiredViewAsType(source, R.id.partB, "field 'partB'", LinearLayout.class);
    target.titleC = Utils.findRequiredViewAsType(source, R.id.titleC, "field 'titleC'", TextView.class);
    target.flowlayoutC = Utils.findRequiredViewAsType(source, R.id.flowlayoutC, "field 'flowlayoutC'", CourseTagFlowLayout.class);
    target.partC = Utils.findRequiredViewAsType(source, R.id.partC, "field 'partC'", LinearLayout.class);
    target.titleD = Utils.findRequiredViewAsType(source, R.id.titleD, "field 'titleD'", TextView.class);
    target.recyclerSort = Utils.findRequiredViewAsType(source, R.id.recycler_sort, "field 'recyclerSort'", RecyclerView.class);
    target.titleE = Utils.findRequiredViewAsType(source, R.id.titleE, "field 'titleE'", TextView.class);
    target.recyclerType = Utils.findRequiredViewAsType(source, R.id.recycler_type, "field 'recyclerType'", RecyclerView.class);
    // Found once, this view is both cast into the typeMoreA field and given the click listener.
    view = Utils.findRequiredView(source, R.id.type_moreA, "field 'typeMoreA' and method 'onViewClicked'");
    target.typeMoreA = Utils.castView(view, R.id.type_moreA, "field 'typeMoreA'", ImageView.class);
    view2131821982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_moreB, "field 'typeMoreB' and method 'onViewClicked'");
    target.typeMoreB = Utils.castView(view, R.id.type_moreB, "field 'typeMoreB'", ImageView.class);
    view2131821986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_moreC, "field 'typeMoreC' and method 'onViewClicked'");
    target.typeMoreC = Utils.castView(view, R.id.type_moreC, "field 'typeMoreC'", ImageView.class);
    view2131821990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // reset and confirm have no field on the fragment; they are bound only so their clicks reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    view2131821596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    view2131821286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseCourseTypeFragment target = this.target;
    // A second unbind throws instead of touching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleA = null;
    target.flowlayoutA = null;
    target.titleB = null;
    target.flowlayoutB = null;
    target.partB = null;
    target.titleC = null;
    target.flowlayoutC = null;
    target.partC = null;
    target.titleD = null;
    target.recyclerSort = null;
    target.titleE = null;
    target.recyclerType = null;
    target.typeMoreA = null;
    target.typeMoreB = null;
    target.typeMoreC = null;

    // The anonymous listeners capture the fragment, so detaching them stops these views from
    // holding on to it.
    view2131821982.setOnClickListener(null);
    view2131821982 = null;
    view2131821986.setOnClickListener(null);
    view2131821986 = null;
    view2131821990.setOnClickListener(null);
    view2131821990 = null;
    view2131821596.setOnClickListener(null);
    view2131821596 = null;
    view2131821286.setOnClickListener(null);
    view2131821286 = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
