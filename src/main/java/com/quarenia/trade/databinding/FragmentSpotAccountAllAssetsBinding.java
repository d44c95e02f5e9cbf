/*
 * Binds the spot-account all-assets layout, whose root is a ConstraintLayout, to ten child views:
 * a constraint barrier, a hide-small-assets check box, a search field with its icon and container,
 * sort and exchange icons, a coin icon, an asset list and an exchange-count text. inflate passes
 * the new root to bind, which looks up the children by id in a fixed order. It stops with an
 * exception naming the first id it cannot find. No field is an alias of another; each holds the
 * view from its own lookup.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CommonCheckBox;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class FragmentSpotAccountAllAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a helper view that positions other children and draws nothing, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final ImageView ivCoinIcon;

  @NonNull
  public final CommonCheckBox cbHideSmallAsset;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSmallCoinExchange;

  @NonNull
  public final ImageView ivSortType;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RecyclerView rvAssets;

  @NonNull
  public final TextView tvSmallCoinExchangeCount;

  /**
   * ivCoinIcon comes last in the parameter list although its field is declared second, so
   * arguments must keep this order; bind passes them in matching order.
   */
  private FragmentSpotAccountAllAssetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier3, @NonNull CommonCheckBox cbHideSmallAsset,
      @NonNull ClearEditText etSearch, @NonNull ImageView ivSearch,
      @NonNull ImageView ivSmallCoinExchange, @NonNull ImageView ivSortType,
      @NonNull LinearLayout llSearch, @NonNull RecyclerView rvAssets,
      @NonNull TextView tvSmallCoinExchangeCount, @NonNull ImageView ivCoinIcon) {
    this.ivCoinIcon = ivCoinIcon;
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.cbHideSmallAsset = cbHideSmallAsset;
    this.etSearch = etSearch;
    this.ivSearch = ivSearch;
    this.ivSmallCoinExchange = ivSmallCoinExchange;
    this.ivSortType = ivSortType;
    this.llSearch = llSearch;
    this.rvAssets = rvAssets;
    this.tvSmallCoinExchangeCount = tvSmallCoinExchangeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpotAccountAllAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is created detached and with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpotAccountAllAssetsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout's root comes back because attachToRoot is false; it is attached afterwards only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_spot_account_all_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotAccountAllAssetsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // On a break, control leaves this block with id set to the failed lookup; for example, a
    // layout lacking only iv_coin_icon passes nine lookups and reports iv_coin_icon.
    missingId: {
      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.cb_hide_small_asset;
      CommonCheckBox cbHideSmallAsset = ViewBindings.findChildViewById(rootView, id);
      if (cbHideSmallAsset == null) {
        break missingId;
      }

      id = R.id.et_search;
      // etSearch is typed as ClearEditText, so the view with id et_search must be that class or a
      // subclass, or the assignment throws ClassCastException.
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_small_coin_exchange;
      ImageView ivSmallCoinExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallCoinExchange == null) {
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

      id = R.id.rv_assets;
      RecyclerView rvAssets = ViewBindings.findChildViewById(rootView, id);
      if (rvAssets == null) {
        break missingId;
      }

      id = R.id.tv_small_coin_exchange_count;
      TextView tvSmallCoinExchangeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallCoinExchangeCount == null) {
        break missingId;
      }

      id = R.id.iv_coin_icon;
      ImageView ivCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw.
      return new FragmentSpotAccountAllAssetsBinding((ConstraintLayout) rootView, barrier3,
          cbHideSmallAsset, etSearch, ivSearch, ivSmallCoinExchange, ivSortType, llSearch, rvAssets,
          tvSmallCoinExchangeCount, ivCoinIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
