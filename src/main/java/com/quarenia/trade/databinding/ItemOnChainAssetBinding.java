/*
 * Binds the item_on_chain_asset layout: the root plus two image views and three text views found
 * by id. Each child is stored under two field names set from one constructor argument, so both
 * names always reach the same view. bind reuses the root as layout, then looks up the five
 * children in a fixed order and throws naming the first one absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemOnChainAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This points to the same ConstraintLayout as rootView and is public, so callers can reach the
   * root without getRoot.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivChain;


  /** ivChain under the name its callers use. */

  @NonNull

  public final ImageView chainIcon;

  @NonNull
  public final ImageView ivCoin;


  /** ivCoin under the name its callers use. */

  @NonNull

  public final ImageView coinIcon;

  @NonNull
  public final TextView tvAvailableAmount;


  /** tvAvailableAmount under the name its callers use. */

  @NonNull

  public final TextView availableAmount;

  @NonNull
  public final TextView tvCoinName;


  /** tvCoinName under the name its callers use. */

  @NonNull

  public final TextView coinName;

  @NonNull
  public final TextView tvCurrencyAmount;


  /** tvCurrencyAmount under the name its callers use. */

  @NonNull

  public final TextView currencyAmount;

  /**
   * Seven arguments fill twelve fields. rootView and layout receive separate arguments, though
   * bind passes the root for both, and each of the five child views is written to two fields.
   */
  private ItemOnChainAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView ivChain, @NonNull ImageView ivCoin,
      @NonNull TextView tvAvailableAmount, @NonNull TextView tvCoinName,
      @NonNull TextView tvCurrencyAmount) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivChain = ivChain;
    this.chainIcon = ivChain;
    this.ivCoin = ivCoin;
    this.coinIcon = ivCoin;
    this.tvAvailableAmount = tvAvailableAmount;
    this.availableAmount = tvAvailableAmount;
    this.tvCoinName = tvCoinName;
    this.coinName = tvCoinName;
    this.tvCurrencyAmount = tvCurrencyAmount;
    this.currencyAmount = tvCurrencyAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnChainAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnChainAssetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters while attachToRoot stays false. The later addView needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_on_chain_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnChainAssetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Lookups run in the order iv_chain, iv_coin, tv_available_amount, tv_coin_name,
      // tv_currency_amount, and id is updated before each one. With both images present but
      // tv_available_amount absent, the error names tv_available_amount.
      id = R.id.iv_chain;
      ImageView ivChain = ViewBindings.findChildViewById(rootView, id);
      if (ivChain == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_available_amount;
      TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.tv_coin_name;
      TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinName == null) {
        break missingId;
      }

      id = R.id.tv_currency_amount;
      TextView tvCurrencyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyAmount == null) {
        break missingId;
      }

      // The cast root and the layout variable are the same view, so the binding's rootView and
      // layout fields are identical.
      return new ItemOnChainAssetBinding((ConstraintLayout) rootView, layout, ivChain, ivCoin,
          tvAvailableAmount, tvCoinName, tvCurrencyAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
