/*
 * Binds the fourteen views of the layout activity_copy_trading_follower_home, under a
 * ConstraintLayout root. inflate inflates the layout unattached, optionally adds it to the parent,
 * and always finishes with bind, which is also the entry point for a root that is already
 * inflated. bind looks up each view by id in a fixed order, so a layout missing several views
 * reports only the first of them in that order. The constructor runs only after all fourteen
 * lookups succeed, which is why every field can be @NonNull and final.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.quarenia.trade.play.R;

/**
 * The views of activity copy trading follower home that the code reads.
 */
public final class ActivityCopyTradingFollowerHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so whatever view carries app_bar in the layout passes the lookup.
   */
  @NonNull
  public final View appBar;

  /**
   * The screen's SwipeRefreshLayout, found under the id ci_refresh.
   */
  @NonNull
  public final SwipeRefreshLayout ciRefresh;

  @NonNull
  public final ImageView ivBackLeft;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivService;

  /**
   * tab and tabLayout are two separate TabLayouts under different ids; both must exist in the
   * layout.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvFavoriteGuide;

  @NonNull
  public final TextView tvRightEntry;

  /**
   * A TextView found under the id tv_tab, separate from both TabLayouts.
   */
  @NonNull
  public final TextView tvTab;

  @NonNull
  public final TextView tvTotalPlValue;

  @NonNull
  public final TextView tvTotalProfit;

  /**
   * The ViewPager2 found under the id view_pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityCopyTradingFollowerHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View appBar, @NonNull SwipeRefreshLayout ciRefresh, @NonNull ImageView ivBackLeft, @NonNull ImageView ivMore, @NonNull ImageView ivSearch, @NonNull ImageView ivService, @NonNull TabLayout tab, @NonNull TabLayout tabLayout, @NonNull TextView tvFavoriteGuide, @NonNull TextView tvRightEntry, @NonNull TextView tvTab, @NonNull TextView tvTotalPlValue, @NonNull TextView tvTotalProfit, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ciRefresh = ciRefresh;
    this.ivBackLeft = ivBackLeft;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.ivService = ivService;
    this.tab = tab;
    this.tabLayout = tabLayout;
    this.tvFavoriteGuide = tvFavoriteGuide;
    this.tvRightEntry = tvRightEntry;
    this.tvTab = tvTab;
    this.tvTotalPlValue = tvTotalPlValue;
    this.tvTotalProfit = tvTotalProfit;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyTradingFollowerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching; the caller adds the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyTradingFollowerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the root is added to the parent by hand below, so inflate gets
    // back the layout's own root.
    View root = inflater.inflate(R.layout.activity_copy_trading_follower_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyTradingFollowerHomeBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: break skips the return and falls through to the throw, with id naming the
    // view that failed.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.ci_refresh;
      SwipeRefreshLayout ciRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ciRefresh == null) {
        break missingId;
      }

      id = R.id.iv_back_left;
      ImageView ivBackLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBackLeft == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.tab;
      // The TabLayout found under the id tab, separate from tab_layout.
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_favorite_guide;
      TextView tvFavoriteGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteGuide == null) {
        break missingId;
      }

      id = R.id.tv_right_entry;
      TextView tvRightEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvRightEntry == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.tv_total_pl_value;
      TextView tvTotalPlValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPlValue == null) {
        break missingId;
      }

      id = R.id.tv_total_profit;
      TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfit == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityCopyTradingFollowerHomeBinding((ConstraintLayout) rootView, appBar, ciRefresh, ivBackLeft, ivMore, ivSearch, ivService, tab, tabLayout, tvFavoriteGuide, tvRightEntry, tvTab, tvTotalPlValue, tvTotalProfit, viewPager);
    }
    // The message ends with the full resource name, such as one ending in ":id/view_pager" when
    // only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
