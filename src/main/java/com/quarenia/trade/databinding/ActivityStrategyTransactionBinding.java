/*
 * Binds the strategy transaction layout, rooted in a LinearLayout, to nine child views, among them
 * a SmartTabLayout and a SupportRTLViewPager. Both inflate overloads create the view from
 * R.layout.activity_strategy_transaction and hand it to bind. bind resolves the nine ids in a
 * fixed order and throws on the first one missing. The binding only finds views; this class
 * neither connects the tab layout to the pager nor fills any text.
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
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityStrategyTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout clScrollable;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivHelper;

  /**
   * SmartTabLayout comes from an external tab library and is only located here; this class does
   * not link it to viewPager.
   */
  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SupportRTLViewPager viewPager;

  /**
   * Three ImageView and two TextView parameters share types, so swapping two of them in bind's
   * constructor call would compile and silently put a view in the wrong field.
   */
  private ActivityStrategyTransactionBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout clScrollable, @NonNull ConstraintLayout clStatusAndAction,
      @NonNull ImageView ivBack, @NonNull ImageView ivFilter, @NonNull ImageView ivHelper,
      @NonNull SmartTabLayout tabLayout, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull SupportRTLViewPager viewPager) {
    this.root = root;
    this.clScrollable = clScrollable;
    this.clStatusAndAction = clStatusAndAction;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.ivHelper = ivHelper;
    this.tabLayout = tabLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityStrategyTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout attributes have no parent to build
    // LayoutParams against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStrategyTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent; attaching, when requested,
    // happens through addView.
    View root = inflater.inflate(R.layout.activity_strategy_transaction, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStrategyTransactionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    // id is assigned before every lookup, so after a break it names the child that failed.
    missingId: {
      id = R.id.cl_scrollable;
      ConstraintLayout clScrollable = ViewBindings.findChildViewById(rootView, id);
      if (clScrollable == null) {
        break missingId;
      }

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

      id = R.id.iv_helper;
      ImageView ivHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivHelper == null) {
        break missingId;
      }

      // tab_layout is checked before view_pager, so if both are missing the error names
      // tab_layout.
      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // The root is cast to LinearLayout only here, after every child was found; a different root
      // type throws ClassCastException at this point.
      return new ActivityStrategyTransactionBinding((LinearLayout) rootView, clScrollable,
          clStatusAndAction, ivBack, ivFilter, ivHelper, tabLayout, tvContent, tvTitle, viewPager);
    }
    // Converts the numeric id to its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
