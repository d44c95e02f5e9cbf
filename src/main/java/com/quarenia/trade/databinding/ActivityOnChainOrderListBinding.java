/*
 * Binds the on-chain order list layout to typed view references. Either inflate overload loads the
 * layout and passes its root to bind. Bind finds the constraint layout, two image views, tab
 * layout and pager among the root's descendants, then builds an immutable holder. If a lookup
 * finds nothing, bind stops with a NullPointerException naming the first absent ID. IDs are
 * checked in resource-name order, and the root must be a LinearLayout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOnChainOrderListBinding implements ViewBinding {

  /**
   * Root of the inflated hierarchy, stored exactly as bind received it; every public field is one
   * of its descendants.
   */
  @NonNull private final LinearLayout rootLayout;

  @NonNull public final ConstraintLayout statusAndActionLayout;

  @NonNull public final ImageView backButton;

  @NonNull public final ImageView filterButton;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final ViewPager2 viewPager;

  private ActivityOnChainOrderListBinding(@NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout statusAndActionLayout, @NonNull ImageView backButton,
      @NonNull ImageView filterButton, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.statusAndActionLayout = statusAndActionLayout;
    this.backButton = backButton;
    this.filterButton = filterButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityOnChainOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnChainOrderListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and a
    // non-null parent still supplies its layout params. The explicit addView then does the
    // attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_on_chain_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnChainOrderListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // code after the block knows which view was absent.
    missingId: {
      id = R.id.cl_status_and_action;
      ConstraintLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusAndActionLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityOnChainOrderListBinding((LinearLayout) rootView, statusAndActionLayout,
          backButton, filterButton, tabLayout, viewPager);
    }
    // getResourceName gives the package:type/name form, so an absent filter image yields a message
    // ending in ":id/iv_filter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
