/*
 * Binds the views of the on-chain search row layout to typed fields, so callers reach them without
 * repeated lookups. An instance comes from either inflate overload, which builds the view tree and
 * hands it to bind, or from bind called directly on a row that is already inflated. bind resolves
 * eleven child views in a fixed order and fails on the first one that is absent. Every field is
 * final and set once, in the constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemOnChainSearchBinding implements ViewBinding {
  /**
   * Root of the row, kept private and exposed only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final ImageView ivChain;

  @NonNull
  public final ImageView ivFavorite;

  @NonNull
  public final ImageView ivPinnedFlame;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvChangeRate;

  @NonNull
  public final TextView tvHoldersCount;

  @NonNull
  public final TextView tvMarketValue;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTurnover;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemOnChainSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivAsset, @NonNull ImageView ivChain,
      @NonNull ImageView ivFavorite, @NonNull ImageView ivPinnedFlame, @NonNull TextView tvAsset,
      @NonNull TextView tvChangeRate, @NonNull TextView tvHoldersCount,
      @NonNull TextView tvMarketValue, @NonNull TextView tvPrice, @NonNull TextView tvTurnover) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivAsset = ivAsset;
    this.ivChain = ivChain;
    this.ivFavorite = ivFavorite;
    this.ivPinnedFlame = ivPinnedFlame;
    this.tvAsset = tvAsset;
    this.tvChangeRate = tvChangeRate;
    this.tvHoldersCount = tvHoldersCount;
    this.tvMarketValue = tvMarketValue;
    this.tvPrice = tvPrice;
    this.tvTurnover = tvTurnover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnChainSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes from XML are not applied; use the three-argument form when the row will
    // sit in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnChainSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it;
    // attachToRoot stays false and attaching is done by hand below, so bind always receives the
    // layout's own root view.
    View root = inflater.inflate(R.layout.item_on_chain_search, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnChainSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below; on success,
    // the return inside the block is the only way out.
    missingId: {
      // id is assigned before each lookup so that, on a break, it still holds the id that was not
      // found; for example, if guideline and iv_asset resolve but iv_chain does not, the error
      // names iv_chain.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.iv_chain;
      ImageView ivChain = ViewBindings.findChildViewById(rootView, id);
      if (ivChain == null) {
        break missingId;
      }

      id = R.id.iv_favorite;
      ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.iv_pinned_flame;
      ImageView ivPinnedFlame = ViewBindings.findChildViewById(rootView, id);
      if (ivPinnedFlame == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_change_rate;
      TextView tvChangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRate == null) {
        break missingId;
      }

      id = R.id.tv_holders_count;
      TextView tvHoldersCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldersCount == null) {
        break missingId;
      }

      id = R.id.tv_market_value;
      TextView tvMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketValue == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_turnover;
      TextView tvTurnover = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child view was found.
      return new ItemOnChainSearchBinding((ConstraintLayout) rootView, guideline, ivAsset, ivChain,
          ivFavorite, ivPinnedFlame, tvAsset, tvChangeRate, tvHoldersCount, tvMarketValue, tvPrice,
          tvTurnover);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable, and the failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
