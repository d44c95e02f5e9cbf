/*
 * Binds the views of the activity_copy_trading_trader_detail layout to typed public fields so
 * callers can reach them without their own lookups. Either inflate overload reads the layout and
 * passes its root to bind. bind finds each required child by id, casts it to its declared class,
 * wraps three header subtrees in their own binding classes and hands everything to the private
 * constructor. An instance only holds these references and keeps no other state. If any required
 * child is absent, bind throws instead of returning a partly filled binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.VpSwipeRefreshLayout;
import com.quarenia.uicommon.view.button.FillButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCopyTradingTraderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a FrameLayout, so the layout's top element must be
   * a FrameLayout for the cast in bind to succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FillButton btnCopyTrading;

  /**
   * A nested binding over the view found at cl_follower_header, not a view itself; its own fields
   * come from that subtree.
   */
  @NonNull
  public final LayoutCopyTradingFollowerViewHeaderBinding followerHeader;

  @NonNull
  public final LayoutCopyTradingTraderDetailHeaderBinding header;

  @NonNull
  public final LayoutCopyTradingTraderViewHeaderBinding traderHeader;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout flFavorite;

  @NonNull
  public final ConstraintLayout flGoTrade;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final LinearLayout llTabLayout;

  /**
   * Declared with the project class VpSwipeRefreshLayout, so the cast in bind throws
   * ClassCastException if the layout puts another class at srl_refresh_layout.
   */
  @NonNull
  public final VpSwipeRefreshLayout srlRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvGoTrade;

  @NonNull
  public final TextView tvPerpetualCopyTrading;

  /**
   * Typed as a plain View, so any class at view_divider_3 is accepted without a cast.
   */
  @NonNull
  public final View viewDivider3;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, and it has already checked every argument for null; the constructor just
   * stores them.
   */
  private ActivityCopyTradingTraderDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FillButton btnCopyTrading,
      @NonNull LayoutCopyTradingFollowerViewHeaderBinding followerHeader,
      @NonNull LayoutCopyTradingTraderDetailHeaderBinding header,
      @NonNull LayoutCopyTradingTraderViewHeaderBinding traderHeader,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout flFavorite,
      @NonNull ConstraintLayout flGoTrade, @NonNull ImageView ivFavorite, @NonNull ImageView ivTime,
      @NonNull LinearLayout llTabLayout, @NonNull VpSwipeRefreshLayout srlRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView tvFavorite, @NonNull TextView tvGoTrade,
      @NonNull TextView tvPerpetualCopyTrading, @NonNull View viewDivider3,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnCopyTrading = btnCopyTrading;
    this.followerHeader = followerHeader;
    this.header = header;
    this.traderHeader = traderHeader;
    this.coordinatorLayout = coordinatorLayout;
    this.flFavorite = flFavorite;
    this.flGoTrade = flGoTrade;
    this.ivFavorite = ivFavorite;
    this.ivTime = ivTime;
    this.llTabLayout = llTabLayout;
    this.srlRefreshLayout = srlRefreshLayout;
    this.tabLayout = tabLayout;
    this.tvFavorite = tvFavorite;
    this.tvGoTrade = tvGoTrade;
    this.tvPerpetualCopyTrading = tvPerpetualCopyTrading;
    this.viewDivider3 = viewDivider3;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyTradingTraderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyTradingTraderDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the call returns the layout's own
    // root rather than parent, which bind needs; parent, when given, still supplies layout params.
    // The view is added by hand below, so attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_copy_trading_trader_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyTradingTraderDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labeled block lets each failed check jump straight to the error path after it; a normal
    // run leaves only through the return inside.
    missingId: {
      // Because the order is fixed, only the earliest missing view is reported. For example, if
      // both app_bar_layout and viewPager are absent, the message names app_bar_layout.
      id = R.id.app_bar_layout;
      // If a view exists at this id but has another class, the cast throws ClassCastException
      // rather than the NullPointerException below.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_copy_trading;
      FillButton btnCopyTrading = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCopyTrading == null) {
        break missingId;
      }

      id = R.id.cl_follower_header;
      View clFollowerHeader = ViewBindings.findChildViewById(rootView, id);
      if (clFollowerHeader == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, and it can throw its own missing-view
      // error for views inside the follower header subtree.
      LayoutCopyTradingFollowerViewHeaderBinding followerHeader = LayoutCopyTradingFollowerViewHeaderBinding.bind(clFollowerHeader);

      id = R.id.cl_header;
      View clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }
      LayoutCopyTradingTraderDetailHeaderBinding header = LayoutCopyTradingTraderDetailHeaderBinding.bind(clHeader);

      id = R.id.cl_trader_header;
      View clTraderHeader = ViewBindings.findChildViewById(rootView, id);
      if (clTraderHeader == null) {
        break missingId;
      }
      LayoutCopyTradingTraderViewHeaderBinding traderHeader = LayoutCopyTradingTraderViewHeaderBinding.bind(clTraderHeader);

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.fl_favorite;
      FrameLayout flFavorite = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flFavorite == null) {
        break missingId;
      }

      id = R.id.fl_go_trade;
      ConstraintLayout flGoTrade = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (flGoTrade == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.ll_tab_layout;
      LinearLayout llTabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTabLayout == null) {
        break missingId;
      }

      id = R.id.srl_refresh_layout;
      VpSwipeRefreshLayout srlRefreshLayout = (VpSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_go_trade;
      TextView tvGoTrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoTrade == null) {
        break missingId;
      }

      id = R.id.tv_perpetual_copy_trading;
      TextView tvPerpetualCopyTrading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPerpetualCopyTrading == null) {
        break missingId;
      }

      id = R.id.view_divider_3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast on rootView throws ClassCastException if the layout's root is not a FrameLayout,
      // even when every child was found.
      return new ActivityCopyTradingTraderDetailBinding((FrameLayout) rootView, appBarLayout,
          btnCopyTrading, followerHeader, header, traderHeader, coordinatorLayout, flFavorite,
          flGoTrade, ivFavorite, ivTime, llTabLayout, srlRefreshLayout, tabLayout, tvFavorite,
          tvGoTrade, tvPerpetualCopyTrading, viewDivider3, viewPager);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so a
    // missing app bar gives a message ending in id/app_bar_layout. It throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time instead of later, when a null field would first be
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
