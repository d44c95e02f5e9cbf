/*
 * Inflates or wraps the item_coin_perpetual_market row, whose root is a ConstraintLayout, and
 * gives callers typed references to its two guidelines and six text views. Both inflate overloads
 * build the view tree and pass it to bind, which finds every child by id and creates the instance
 * through the private constructor. bind can also be called directly on a tree inflated elsewhere.
 * Lookups run in a fixed order, and the first id that matches no view ends the bind with a
 * NullPointerException, so no instance is ever built with a missing view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Instances cannot change after creation: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class ItemCoinPerpetualMarketBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as ConstraintLayout to match the
   * cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView tv24hChangeRate;

  @NonNull
  public final TextView tvLastExchangePrice;

  @NonNull
  public final TextView tvLastPrice;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTransactionAmount;

  /**
   * Receives views that bind has already checked for null; it does no checks of its own.
   */
  private ItemCoinPerpetualMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull TextView tv24hChangeRate, @NonNull TextView tvLastExchangePrice,
      @NonNull TextView tvLastPrice, @NonNull TextView tvMarket, @NonNull TextView tvTitle,
      @NonNull TextView tvTransactionAmount) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.tv24hChangeRate = tv24hChangeRate;
    this.tvLastExchangePrice = tvLastExchangePrice;
    this.tvLastPrice = tvLastPrice;
    this.tvMarket = tvMarket;
    this.tvTitle = tvTitle;
    this.tvTransactionAmount = tvTransactionAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemCoinPerpetualMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinPerpetualMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params without
    // attaching the row. With true, inflate would return parent rather than the row, and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.item_coin_perpetual_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout; a root of another type makes the cast
   * below throw ClassCastException, but only after all eight lookups succeed.
   */
  @NonNull
  public static ItemCoinPerpetualMarketBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // The labelled block gives every failure one exit. Each null result jumps past the block while
    // id still holds the id that failed, and only the path where every lookup succeeds returns
    // from inside it.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.tv_24h_change_rate;
      TextView tv24hChangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tv24hChangeRate == null) {
        break missingId;
      }

      id = R.id.tv_last_exchange_price;
      TextView tvLastExchangePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastExchangePrice == null) {
        break missingId;
      }

      id = R.id.tv_last_price;
      TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPrice == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transaction_amount;
      TextView tvTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAmount == null) {
        break missingId;
      }

      return new ItemCoinPerpetualMarketBinding((ConstraintLayout) rootView, guideline1, guideline2,
          tv24hChangeRate, tvLastExchangePrice, tvLastPrice, tvMarket, tvTitle,
          tvTransactionAmount);
    }
    // Example: if tv_market is absent, the first five lookups succeed, id is left at
    // R.id.tv_market, and the message ends with that entry's full name in the package:id/tv_market
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
