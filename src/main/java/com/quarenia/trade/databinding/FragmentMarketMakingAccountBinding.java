/*
 * Gives typed access to the views of the fragment_market_making_account layout, whose root is a
 * LinearLayout. inflate builds the tree from that layout, attaches it to a parent if asked, and
 * passes it to bind, which also accepts a tree inflated elsewhere. bind looks up twenty-four
 * children by id in declaration order and throws at the first one that is absent, naming it. Only
 * a complete set reaches the private constructor, so every public field of an instance is
 * non-null. No field aliases the root: coordinatorLayout is a child found by its own id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CommonCheckBox;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Each instance is tied to a single inflated tree, and its final fields cannot be pointed at
 * another.
 */
public final class FragmentMarketMakingAccountBinding implements ViewBinding {
  /**
   * Root LinearLayout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Barrier and the Space below are layout helpers that draw no content; the binding holds them
   * like any other child, and they must be present for bind to succeed.
   */
  @NonNull
  public final Barrier barrierThree;

  @NonNull
  public final Barrier barrierCenter;

  @NonNull
  public final CommonCheckBox cbHideSmallAsset;

  @NonNull
  public final ConstraintLayout clMarketMakingAsset;

  /**
   * A child of the root, looked up by id; it is not the root itself.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivAssetsRecord;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSecret;

  @NonNull
  public final ImageView ivSortType;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvMarketMakingAccount;

  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final TextView tvConvertCoinAmount;

  /**
   * Typed as TextWithDrawableView, as is tvIntroduction, so the lookups for both ids are inferred
   * at that class and a plain TextView under either id fails with ClassCastException.
   */
  @NonNull
  public final TextWithDrawableView tvConvertCoinUnit;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextWithDrawableView tvIntroduction;

  @NonNull
  public final TextView tvTotalAssets;

  @NonNull
  public final TextView tvTotalDividendLabel;

  @NonNull
  public final TextView tvTotalDividendValue;

  @NonNull
  public final TextView tvYesterdayTotalDividendLabel;

  @NonNull
  public final TextView tvYesterdayTotalDividendValue;

  /**
   * Typed as plain View, so any view class under view_block satisfies its lookup.
   */
  @NonNull
  public final View viewBlock;

  /**
   * Private, so instances come only from bind once all twenty-four lookups have succeeded; the
   * constructor only stores references.
   */
  private FragmentMarketMakingAccountBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Barrier barrierThree,
      @NonNull Barrier barrierCenter, @NonNull CommonCheckBox cbHideSmallAsset,
      @NonNull ConstraintLayout clMarketMakingAsset, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivAssetsRecord, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSecret, @NonNull ImageView ivSortType, @NonNull LinearLayout llSearch,
      @NonNull RecyclerView rvMarketMakingAccount, @NonNull Space spaceCenter,
      @NonNull TextView tvConvertCoinAmount, @NonNull TextWithDrawableView tvConvertCoinUnit,
      @NonNull TextView tvCurrency, @NonNull TextWithDrawableView tvIntroduction,
      @NonNull TextView tvTotalAssets, @NonNull TextView tvTotalDividendLabel,
      @NonNull TextView tvTotalDividendValue, @NonNull TextView tvYesterdayTotalDividendLabel,
      @NonNull TextView tvYesterdayTotalDividendValue, @NonNull View viewBlock) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.barrierThree = barrierThree;
    this.barrierCenter = barrierCenter;
    this.cbHideSmallAsset = cbHideSmallAsset;
    this.clMarketMakingAsset = clMarketMakingAsset;
    this.coordinatorLayout = coordinatorLayout;
    this.etSearch = etSearch;
    this.ivAssetsRecord = ivAssetsRecord;
    this.ivSearch = ivSearch;
    this.ivSecret = ivSecret;
    this.ivSortType = ivSortType;
    this.llSearch = llSearch;
    this.rvMarketMakingAccount = rvMarketMakingAccount;
    this.spaceCenter = spaceCenter;
    this.tvConvertCoinAmount = tvConvertCoinAmount;
    this.tvConvertCoinUnit = tvConvertCoinUnit;
    this.tvCurrency = tvCurrency;
    this.tvIntroduction = tvIntroduction;
    this.tvTotalAssets = tvTotalAssets;
    this.tvTotalDividendLabel = tvTotalDividendLabel;
    this.tvTotalDividendValue = tvTotalDividendValue;
    this.tvYesterdayTotalDividendLabel = tvYesterdayTotalDividendLabel;
    this.tvYesterdayTotalDividendValue = tvYesterdayTotalDividendValue;
    this.viewBlock = viewBlock;
  }

  /**
   * Covariant override: callers get the LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container layout parameters and stays unattached until
   * the caller adds it.
   */
  @NonNull
  public static FragmentMarketMakingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentMarketMakingAccountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent, when given, only supplies layout parameters,
    // and the attach happens below.
    View root = inflater.inflate(R.layout.fragment_market_making_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root that was just added to parent remains attached.
    return bind(root);
  }

  /**
   * Fills each field from the given tree; the root must be a LinearLayout for the final cast.
   */
  @NonNull
  public static FragmentMarketMakingAccountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup that returns null breaks out of this block to the throw below, so later ids are
    // not checked and the message names the first absent one in this order.
    missingId: {
      id = R.id.app_bar_layout;
      // Example: with app_bar_layout absent, id holds R.id.app_bar_layout at the break, so the
      // exception names it even if other views are also absent.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The field is barrierThree but the id is barrier3; the lookup goes by the id.
      id = R.id.barrier3;
      Barrier barrierThree = ViewBindings.findChildViewById(rootView, id);
      if (barrierThree == null) {
        break missingId;
      }

      id = R.id.barrier_center;
      Barrier barrierCenter = ViewBindings.findChildViewById(rootView, id);
      if (barrierCenter == null) {
        break missingId;
      }

      id = R.id.cb_hide_small_asset;
      // The inferred type is CommonCheckBox, so a view of another class under this id throws
      // ClassCastException at the assignment instead of breaking out.
      CommonCheckBox cbHideSmallAsset = ViewBindings.findChildViewById(rootView, id);
      if (cbHideSmallAsset == null) {
        break missingId;
      }

      id = R.id.cl_market_making_asset;
      ConstraintLayout clMarketMakingAsset = ViewBindings.findChildViewById(rootView, id);
      if (clMarketMakingAsset == null) {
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

      id = R.id.iv_assets_record;
      ImageView ivAssetsRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetsRecord == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_secret;
      ImageView ivSecret = ViewBindings.findChildViewById(rootView, id);
      if (ivSecret == null) {
        break missingId;
      }

      id = R.id.iv_sort_type;
      ImageView ivSortType = ViewBindings.findChildViewById(rootView, id);
      if (ivSortType == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_market_making_account;
      // Found like any other child; the binding gives no adapter or layout manager to the list.
      RecyclerView rvMarketMakingAccount = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketMakingAccount == null) {
        break missingId;
      }

      id = R.id.space_center;
      Space spaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter == null) {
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

      id = R.id.tv_total_assets;
      TextView tvTotalAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAssets == null) {
        break missingId;
      }

      id = R.id.tv_total_dividend_label;
      TextView tvTotalDividendLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDividendLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_dividend_value;
      TextView tvTotalDividendValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDividendValue == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_total_dividend_label;
      TextView tvYesterdayTotalDividendLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayTotalDividendLabel == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_total_dividend_value;
      TextView tvYesterdayTotalDividendValue = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterdayTotalDividendValue == null) {
        break missingId;
      }

      id = R.id.view_block;
      View viewBlock = ViewBindings.findChildViewById(rootView, id);
      if (viewBlock == null) {
        break missingId;
      }

      // This is the only cast of the root, made after every lookup, so a root of another class
      // passes all lookups and then throws ClassCastException here.
      return new FragmentMarketMakingAccountBinding((LinearLayout) rootView, appBarLayout,
          barrierThree, barrierCenter, cbHideSmallAsset, clMarketMakingAsset, coordinatorLayout,
          etSearch, ivAssetsRecord, ivSearch, ivSecret, ivSortType, llSearch, rvMarketMakingAccount,
          spaceCenter, tvConvertCoinAmount, tvConvertCoinUnit, tvCurrency, tvIntroduction,
          tvTotalAssets, tvTotalDividendLabel, tvTotalDividendValue, tvYesterdayTotalDividendLabel,
          tvYesterdayTotalDividendValue, viewBlock);
    }
    // Converts the int id into its resource name, package:id/entry, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
