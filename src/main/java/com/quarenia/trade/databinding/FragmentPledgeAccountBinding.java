/*
 * Turns the pledge account screen's layout into a holder of typed view fields, so other code uses
 * fields instead of repeated id lookups. An instance comes from one of the inflate methods or from
 * bind. Inflate builds the view tree and passes its root to bind, which looks up each required
 * child in a fixed order and fails with the first id it cannot find. The root must be a
 * SwipeRefreshLayout, and both getRoot and the swipeRefreshLayout field expose it. Every field is
 * final and set once in the private constructor, so an instance always matches the tree it was
 * bound to.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CommonCheckBox;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The constructor is private, so instances exist only through bind, whether called directly or
 * through inflate.
 */
public final class FragmentPledgeAccountBinding implements ViewBinding {

  /** The tv_pledge_topic view, looked up by id. */
  @NonNull
  public final android.widget.TextView pledgeTopicText;


  /**
   * The layout's top view, which getRoot returns; it is the same object as swipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrierCenter;

  @NonNull
  public final CommonCheckBox cbOnlyShowLoanedAssets;

  @NonNull
  public final ConstraintLayout clCollateralPendingAssets;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivAssetsSecret;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvAccount;

  @NonNull
  public final Space spaceCenter;

  /**
   * Not found by id: bind fills it with the root view itself, cast to SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCollateralAssets;

  @NonNull
  public final TextView tvCollateralAssetsTitle;

  @NonNull
  public final TextView tvConvertCoinAmount;

  @NonNull
  public final TextWithDrawableView tvConvertCoinUnit;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextWithDrawableView tvIntroduction;

  @NonNull
  public final TextView tvPendingAssets;

  @NonNull
  public final TextView tvPendingAssetsTitle;

  @NonNull
  public final UnderLineTextView tvTotalAssetsTitle;

  /**
   * Takes every view bind has already found. The parameters are positional and many share a type
   * such as TextView or ImageView, so a swapped pair still compiles and only shows up at run time
   * as the wrong view.
   */
  private FragmentPledgeAccountBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Barrier barrier3, @NonNull Barrier barrierCenter,
      @NonNull CommonCheckBox cbOnlyShowLoanedAssets,
      @NonNull ConstraintLayout clCollateralPendingAssets,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ClearEditText etSearch,
      @NonNull ImageView ivAssetsSecret, @NonNull ImageView ivRecord, @NonNull ImageView ivSearch,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvAccount, @NonNull Space spaceCenter,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvCollateralAssets,
      @NonNull TextView tvCollateralAssetsTitle, @NonNull TextView tvConvertCoinAmount,
      @NonNull TextWithDrawableView tvConvertCoinUnit, @NonNull TextView tvCurrency,
      @NonNull TextWithDrawableView tvIntroduction, @NonNull TextView tvPendingAssets,
      @NonNull TextView tvPendingAssetsTitle, @NonNull UnderLineTextView tvTotalAssetsTitle) {
    this.rootView = rootView;
    // Unlike the other fields, this view is not checked in bind. findViewById searches the root's
    // tree here and returns null when no view has that id, so bind succeeds either way.
    this.pledgeTopicText = rootView.findViewById(R.id.tv_pledge_topic);
    this.appBarLayout = appBarLayout;
    this.barrier3 = barrier3;
    this.barrierCenter = barrierCenter;
    this.cbOnlyShowLoanedAssets = cbOnlyShowLoanedAssets;
    this.clCollateralPendingAssets = clCollateralPendingAssets;
    this.coordinatorLayout = coordinatorLayout;
    this.etSearch = etSearch;
    this.ivAssetsSecret = ivAssetsSecret;
    this.ivRecord = ivRecord;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.rvAccount = rvAccount;
    this.spaceCenter = spaceCenter;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCollateralAssets = tvCollateralAssets;
    this.tvCollateralAssetsTitle = tvCollateralAssetsTitle;
    this.tvConvertCoinAmount = tvConvertCoinAmount;
    this.tvConvertCoinUnit = tvConvertCoinUnit;
    this.tvCurrency = tvCurrency;
    this.tvIntroduction = tvIntroduction;
    this.tvPendingAssets = tvPendingAssets;
    this.tvPendingAssetsTitle = tvPendingAssetsTitle;
    this.tvTotalAssetsTitle = tvTotalAssetsTitle;
  }

  /**
   * Returns the same view that was passed to bind, which callers hand to the framework as the
   * screen's content.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * container.
   */
  @NonNull
  public static FragmentPledgeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPledgeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent;
    // when asked, attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_pledge_account, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The view is added before bind runs, so it stays attached even if bind
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPledgeAccountBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails, the break leaves it set to that id, so
    // the error below can name it.
    int id;
    // Any break jumps past the return to the throw at the end; the block returns a binding only
    // when every lookup succeeds.
    missingId: {
      // findChildViewById searches the root's children, not the root itself. The order of these
      // lookups decides which id is reported when several are missing.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrier_center;
      Barrier barrierCenter = ViewBindings.findChildViewById(rootView, id);
      if (barrierCenter == null) {
        break missingId;
      }

      id = R.id.cb_only_show_loaned_assets;
      CommonCheckBox cbOnlyShowLoanedAssets = ViewBindings.findChildViewById(rootView, id);
      if (cbOnlyShowLoanedAssets == null) {
        break missingId;
      }

      id = R.id.cl_collateral_pending_assets;
      ConstraintLayout clCollateralPendingAssets = ViewBindings.findChildViewById(rootView, id);
      if (clCollateralPendingAssets == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_assets_secret;
      ImageView ivAssetsSecret = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetsSecret == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_account;
      RecyclerView rvAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvAccount == null) {
        break missingId;
      }

      id = R.id.space_center;
      Space spaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root of any other type throws ClassCastException here
      // instead of the missing-view error.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_collateral_assets;
      TextView tvCollateralAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralAssets == null) {
        break missingId;
      }

      id = R.id.tv_collateral_assets_title;
      TextView tvCollateralAssetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralAssetsTitle == null) {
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

      id = R.id.tv_introduction;
      TextWithDrawableView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_pending_assets;
      TextView tvPendingAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingAssets == null) {
        break missingId;
      }

      id = R.id.tv_pending_assets_title;
      TextView tvPendingAssetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingAssetsTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_assets_title;
      UnderLineTextView tvTotalAssetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssetsTitle == null) {
        break missingId;
      }

      // Reached only after every required view was found; the root is cast again to match the
      // constructor's parameter type.
      return new FragmentPledgeAccountBinding((SwipeRefreshLayout) rootView, appBarLayout, barrier3,
          barrierCenter, cbOnlyShowLoanedAssets, clCollateralPendingAssets, coordinatorLayout,
          etSearch, ivAssetsSecret, ivRecord, ivSearch, llSearch, rvAccount, spaceCenter,
          swipeRefreshLayout, tvCollateralAssets, tvCollateralAssetsTitle, tvConvertCoinAmount,
          tvConvertCoinUnit, tvCurrency, tvIntroduction, tvPendingAssets, tvPendingAssetsTitle,
          tvTotalAssetsTitle);
    }
    // Turns the failed id into its full resource name, of the form package:id/entry. For example,
    // if et_search was absent, the message ends with the package name, a colon and id/et_search.
    // Only the first missing id in lookup order is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
