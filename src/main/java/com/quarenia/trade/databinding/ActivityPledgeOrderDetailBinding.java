/*
 * Holds typed references to the pledge order detail screen's six required child views, under a
 * LinearLayout root. The inflate methods build the layout and pass its root to bind. bind resolves
 * each id in order and throws naming the first absent one; otherwise it builds the instance
 * through the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPledgeOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SupportRTLViewPager viewPager;

  private ActivityPledgeOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContent, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle,
      @NonNull SupportRTLViewPager viewPager) {
    this.rootView = rootView;
    this.clStatusAndAction = clStatusAndAction;
    this.ivBack = ivBack;
    this.llContent = llContent;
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
  public static ActivityPledgeOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPledgeOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies the root's layout params and the layout's own root
    // comes back. Attaching happens next, only if asked, and needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_pledge_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPledgeOrderDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was null. For
    // example, if tab_layout is absent, tv_title and view_pager are never looked up.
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Typed as SupportRTLViewPager, so a plain ViewPager at view_pager fails with
      // ClassCastException rather than the missing-view error.
      SupportRTLViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after all six lookups succeed.
      return new ActivityPledgeOrderDetailBinding((LinearLayout) rootView, clStatusAndAction,
          ivBack, llContent, tabLayout, tvTitle, viewPager);
    }
    // Converts the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
