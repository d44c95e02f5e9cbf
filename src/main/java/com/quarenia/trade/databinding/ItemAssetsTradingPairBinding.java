/*
 * Exposes the five text views of the item_assets_trading_pair layout as typed final fields.
 * inflate builds the view tree and delegates to bind. bind resolves each child by id and stops at
 * the first one absent, throwing with its resource name; otherwise it builds the instance through
 * the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemAssetsTradingPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names drop the tv_ prefix of their ids: tradeMargin is found under tv_trade_margin, and
   * the same holds for the four fields below.
   */
  @NonNull
  public final TextView tradeMargin;

  @NonNull
  public final TextView tradeMarket;

  @NonNull
  public final TextView tradePrice;

  @NonNull
  public final TextView tradeRate;

  @NonNull
  public final TextView tradeType;

  private ItemAssetsTradingPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tradeMargin, @NonNull TextView tradeMarket, @NonNull TextView tradePrice,
      @NonNull TextView tradeRate, @NonNull TextView tradeType) {
    this.rootView = rootView;
    this.tradeMargin = tradeMargin;
    this.tradeMarket = tradeMarket;
    this.tradePrice = tradePrice;
    this.tradeRate = tradeRate;
    this.tradeType = tradeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetsTradingPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetsTradingPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to the step below, so the
    // root is never added twice.
    View root = inflater.inflate(R.layout.item_assets_trading_pair, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetsTradingPairBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id always holds the last id tried, so the exception after the block reports the first
    // missing child. With tv_trade_price absent, the message names tv_trade_price and neither
    // tv_trade_rate nor tv_trade_type is searched.
    missingId: {
      id = R.id.tv_trade_margin;
      TextView tradeMargin = ViewBindings.findChildViewById(rootView, id);
      if (tradeMargin == null) {
        break missingId;
      }

      id = R.id.tv_trade_market;
      TextView tradeMarket = ViewBindings.findChildViewById(rootView, id);
      if (tradeMarket == null) {
        break missingId;
      }

      id = R.id.tv_trade_price;
      TextView tradePrice = ViewBindings.findChildViewById(rootView, id);
      if (tradePrice == null) {
        break missingId;
      }

      id = R.id.tv_trade_rate;
      TextView tradeRate = ViewBindings.findChildViewById(rootView, id);
      if (tradeRate == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tradeType = ViewBindings.findChildViewById(rootView, id);
      if (tradeType == null) {
        break missingId;
      }

      // Casting the root means a top element that is not a ConstraintLayout fails here, even when
      // all five children exist.
      return new ItemAssetsTradingPairBinding((ConstraintLayout) rootView, tradeMargin, tradeMarket,
          tradePrice, tradeRate, tradeType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
