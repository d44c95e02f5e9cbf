/*
 * Binds the fragment_invest_account_main layout, whose root is a swipe-refresh container holding
 * an app bar, four account cards, tabs, a pager and several text and icon views. bind resolves
 * each id under the root in a fixed order and stops at the first that is missing. Each card
 * container it finds is passed to the included layout's own binding class, and the fields keep
 * those nested bindings rather than the raw views. Several views are also exposed under a second
 * field name, and each pair holds one shared reference.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.VpSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentInvestAccountMainBinding implements ViewBinding {
  /**
   * Declared as a VpSwipeRefreshLayout, so bind needs the inflated root to be that type.
   * swipeRefreshLayout holds this same object.
   */
  @NonNull
  private final VpSwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Assigned first in the constructor but looked up last in bind. Since all fields are final and
   * set before the constructor returns, the order of assignment has no effect.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The dual-invest, flexible and staking cards share LayoutInvestAccountCardItemBinding, while
   * the fixed card uses LayoutFixedInvestAccountCardItemBinding. Each one wraps the container view
   * found under its id.
   */
  @NonNull
  public final LayoutInvestAccountCardItemBinding clDualInvest;

  @NonNull
  public final LayoutFixedInvestAccountCardItemBinding clFixedInvest;

  @NonNull
  public final LayoutInvestAccountCardItemBinding clFlexible;

  @NonNull
  public final LayoutInvestAccountCardItemBinding clStaking;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivAssetsRecord;


  /** ivAssetsRecord under the name its callers use. */

  @NonNull

  public final ImageView assetsRecordIcon;

  @NonNull
  public final ImageView ivSecret;


  /** ivSecret under the name its callers use. */

  @NonNull

  public final ImageView secretIcon;

  @NonNull
  public final HorizontalScrollView slScrollView;

  /**
   * Refers to the same object as rootView. bind takes it from the root cast instead of an id
   * lookup.
   */
  @NonNull
  public final VpSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvConvertCoinAmount;


  /** tvConvertCoinAmount under the name its callers use. */

  @NonNull

  public final TextView convertCoinAmount;

  @NonNull
  public final TextWithDrawableView tvConvertCoinUnit;


  /** tvConvertCoinUnit under the name its callers use. */

  @NonNull

  public final TextWithDrawableView convertCoinUnit;

  @NonNull
  public final TextView tvCurrency;


  /** tvCurrency under the name its callers use. */

  @NonNull

  public final TextView currency;

  @NonNull
  public final TextView tvTotalAssets;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives views that bind has already resolved and does no checks of its own. Its non-null
   * parameters rely on bind's lookups having succeeded.
   */
  private FragmentInvestAccountMainBinding(@NonNull VpSwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LayoutInvestAccountCardItemBinding clDualInvest,
      @NonNull LayoutFixedInvestAccountCardItemBinding clFixedInvest,
      @NonNull LayoutInvestAccountCardItemBinding clFlexible,
      @NonNull LayoutInvestAccountCardItemBinding clStaking,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivAssetsRecord,
      @NonNull ImageView ivSecret, @NonNull HorizontalScrollView slScrollView,
      @NonNull VpSwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView tvConvertCoinAmount, @NonNull TextWithDrawableView tvConvertCoinUnit,
      @NonNull TextView tvCurrency, @NonNull TextView tvTotalAssets, @NonNull ViewPager2 viewPager, @NonNull NestedScrollView scrollView) {
    this.scrollView = scrollView;
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clDualInvest = clDualInvest;
    this.clFixedInvest = clFixedInvest;
    this.clFlexible = clFlexible;
    this.clStaking = clStaking;
    this.coordinatorLayout = coordinatorLayout;
    this.ivAssetsRecord = ivAssetsRecord;
    // Each alias in this constructor is assigned the same reference as its iv or tv counterpart,
    // so writes through either name reach one view.
    this.assetsRecordIcon = ivAssetsRecord;
    this.ivSecret = ivSecret;
    this.secretIcon = ivSecret;
    this.slScrollView = slScrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tvConvertCoinAmount = tvConvertCoinAmount;
    this.convertCoinAmount = tvConvertCoinAmount;
    this.tvConvertCoinUnit = tvConvertCoinUnit;
    this.convertCoinUnit = tvConvertCoinUnit;
    this.tvCurrency = tvCurrency;
    this.currency = tvCurrency;
    this.tvTotalAssets = tvTotalAssets;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public VpSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvestAccountMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvestAccountMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind expects. The
    // parent only supplies layout parameters, and attaching is done explicitly below when
    // requested.
    View root = inflater.inflate(R.layout.fragment_invest_account_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvestAccountMainBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so at a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_dual_invest;
      View clDualInvest = ViewBindings.findChildViewById(rootView, id);
      if (clDualInvest == null) {
        break missingId;
      }
      // The card binding is built as soon as its container is found, before the later lookups run.
      // If a later view is missing, this binding is dropped when the exception is thrown.
      LayoutInvestAccountCardItemBinding binding_clDualInvest = LayoutInvestAccountCardItemBinding.bind(clDualInvest);

      id = R.id.cl_fixed_invest;
      View clFixedInvest = ViewBindings.findChildViewById(rootView, id);
      if (clFixedInvest == null) {
        break missingId;
      }
      LayoutFixedInvestAccountCardItemBinding binding_clFixedInvest = LayoutFixedInvestAccountCardItemBinding.bind(clFixedInvest);

      id = R.id.cl_flexible;
      View clFlexible = ViewBindings.findChildViewById(rootView, id);
      if (clFlexible == null) {
        break missingId;
      }
      LayoutInvestAccountCardItemBinding binding_clFlexible = LayoutInvestAccountCardItemBinding.bind(clFlexible);

      id = R.id.cl_staking;
      View clStaking = ViewBindings.findChildViewById(rootView, id);
      if (clStaking == null) {
        break missingId;
      }
      LayoutInvestAccountCardItemBinding binding_clStaking = LayoutInvestAccountCardItemBinding.bind(clStaking);

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_assets_record;
      ImageView ivAssetsRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetsRecord == null) {
        break missingId;
      }

      id = R.id.iv_secret;
      ImageView ivSecret = ViewBindings.findChildViewById(rootView, id);
      if (ivSecret == null) {
        break missingId;
      }

      id = R.id.sl_scroll_view;
      HorizontalScrollView slScrollView = ViewBindings.findChildViewById(rootView, id);
      if (slScrollView == null) {
        break missingId;
      }

      // The root itself serves as the swipe-refresh layout. The cast throws ClassCastException
      // before the remaining lookups if the root is of another type.
      VpSwipeRefreshLayout swipeRefreshLayout = (VpSwipeRefreshLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_convert_coin_amount;
      TextView tvConvertCoinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertCoinAmount == null) {
        break missingId;
      }

      id = R.id.tv_convert_coin_unit;
      TextWithDrawableView tvConvertCoinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertCoinUnit == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_total_assets;
      TextView tvTotalAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssets == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // scroll_view is checked last, so a layout missing both it and an earlier view reports the
      // earlier one.
      id = R.id.scroll_view;





      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);





      if (scrollView == null) {





        break missingId;





      }






      // Reached only after all sixteen id lookups succeed. rootView is cast here a second time,
      // for the root field, and this cast yields the same object as swipeRefreshLayout.
      return new FragmentInvestAccountMainBinding((VpSwipeRefreshLayout) rootView, appBarLayout,
          binding_clDualInvest, binding_clFixedInvest, binding_clFlexible, binding_clStaking,
          coordinatorLayout, ivAssetsRecord, ivSecret, slScrollView, swipeRefreshLayout, tabLayout,
          tvConvertCoinAmount, tvConvertCoinUnit, tvCurrency, tvTotalAssets, viewPager, scrollView);
    }
    // Worked case: if tab_layout is missing, the nine lookups before it succeed and the root cast
    // passes. id then still holds R.id.tab_layout, so the message names tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
