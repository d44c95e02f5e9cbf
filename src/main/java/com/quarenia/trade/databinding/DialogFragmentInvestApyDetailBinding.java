/*
 * Binds a layout whose ConstraintLayout root holds a FrameLayout, a constraint Group, an
 * ImageView, a TabLayout, a ViewPager2 and three TextViews. bind resolves each of the eight
 * children by id in a fixed order. It stops at the first absent one with a NullPointerException
 * that names it, and otherwise builds the binding around the cast root. Both inflate overloads
 * load the layout and delegate to bind, so every route gives either a binding with all fields
 * non-null or an exception. Nothing here connects tabLayout to viewPager; the caller links them.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogFragmentInvestApyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final Group groupTabs;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvApyLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalRate;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives views that bind has already resolved; each one is stored as it is, without further
   * checks.
   */
  private DialogFragmentInvestApyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull Group groupTabs, @NonNull ImageView ivClose,
      @NonNull TabLayout tabLayout, @NonNull TextView tvApyLabel, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalRate, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.groupTabs = groupTabs;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.tvApyLabel = tvApyLabel;
    this.tvTitle = tvTitle;
    this.tvTotalRate = tvTotalRate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentInvestApyDetailBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      // A constraint Group is a helper that controls the visibility of the views it references,
      // yet bind still requires it by id like any other child.
      id = R.id.group_tabs;
      Group groupTabs = ViewBindings.findChildViewById(rootView, id);
      if (groupTabs == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_apy_label;
      TextView tvApyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvApyLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_rate;
      TextView tvTotalRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRate == null) {
        break missingId;
      }

      // Last lookup. If only view_pager is missing, the seven views found before it are dropped
      // and the exception names view_pager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast without a check, so any root that is not a ConstraintLayout throws
      // ClassCastException here, after all eight lookups have passed.
      return new DialogFragmentInvestApyDetailBinding((ConstraintLayout) rootView, flContent,
          groupTabs, ivClose, tabLayout, tvApyLabel, tvTitle, tvTotalRate, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFragmentInvestApyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a parent and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentInvestApyDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind sees the layout root and not the parent. When
    // attachToParent is true the root is added by hand, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_invest_apy_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
