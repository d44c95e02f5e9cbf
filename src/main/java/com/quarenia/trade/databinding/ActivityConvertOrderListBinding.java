/*
 * Binds the activity_convert_order_list layout to typed view references. The one-argument inflate
 * delegates to the three-argument inflate, which reads the layout resource and hands the resulting
 * tree to bind. bind finds each required child under the root and passes them to the private
 * constructor. Callers may also call bind directly on an already inflated tree, but its root must
 * be a LinearLayout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AutoUnEvenlyTabLayout;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;

public final class ActivityConvertOrderListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot, while the child references below
   * are public and final.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final AutoUnEvenlyTabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SupportRTLViewPager viewPager;

  private ActivityConvertOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull ImageView ivBack,
      @NonNull ImageView ivFilter, @NonNull AutoUnEvenlyTabLayout tabLayout,
      @NonNull TextView tvTitle, @NonNull SupportRTLViewPager viewPager) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvertOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes from the XML produce no layout params;
    // whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertOrderListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the view is added afterwards,
    // so parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_convert_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvertOrderListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      AutoUnEvenlyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      SupportRTLViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after every child lookup succeeds; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ActivityConvertOrderListBinding((LinearLayout) rootView, clStatusAndAction, ivBack,
          ivFilter, tabLayout, tvTitle, viewPager);
    }
    // id still holds the last ID tried, so getResourceName gives a package:id/name string; for
    // example, a missing tab_layout yields a message ending in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
