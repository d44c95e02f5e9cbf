/*
 * Holds typed references to the thirteen child views of the item_trade_main_margin_poisition
 * layout under a ConstraintLayout root: one plain View, two ImageViews and ten TextViews. The
 * inflate overloads build the tree and hand it to bind, which looks each child up in a fixed order
 * and either returns an instance through the private constructor or throws a NullPointerException
 * naming the first missing ID. The fields are final and public, so callers fill the row by setting
 * these views directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemTradeMainMarginPoisitionBinding implements ViewBinding {
  /**
   * Root of the inflated item, kept private and returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class for divider.
   */
  @NonNull
  public final View divider;

  /**
   * Both ImageView fields require the layout to use an ImageView or subclass under their IDs, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ivExchangeAccountRightType;

  @NonNull
  public final ImageView ivGoDetail;

  @NonNull
  public final TextView tvAccountRight;

  @NonNull
  public final TextView tvAccountRightLabel;

  @NonNull
  public final TextView tvIndexPrice;

  @NonNull
  public final TextView tvIndexPriceLabel;

  @NonNull
  public final TextView tvLiqPrice;

  @NonNull
  public final TextView tvLiqPriceLabel;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvRiskRate;

  @NonNull
  public final TextView tvRiskRateLabel;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ItemTradeMainMarginPoisitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView ivExchangeAccountRightType,
      @NonNull ImageView ivGoDetail, @NonNull TextView tvAccountRight,
      @NonNull TextView tvAccountRightLabel, @NonNull TextView tvIndexPrice,
      @NonNull TextView tvIndexPriceLabel, @NonNull TextView tvLiqPrice,
      @NonNull TextView tvLiqPriceLabel, @NonNull TextView tvMargin, @NonNull TextView tvMarket,
      @NonNull TextView tvRiskRate, @NonNull TextView tvRiskRateLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivExchangeAccountRightType = ivExchangeAccountRightType;
    this.ivGoDetail = ivGoDetail;
    this.tvAccountRight = tvAccountRight;
    this.tvAccountRightLabel = tvAccountRightLabel;
    this.tvIndexPrice = tvIndexPrice;
    this.tvIndexPriceLabel = tvIndexPriceLabel;
    this.tvLiqPrice = tvLiqPrice;
    this.tvLiqPriceLabel = tvLiqPriceLabel;
    this.tvMargin = tvMargin;
    this.tvMarket = tvMarket;
    this.tvRiskRate = tvRiskRate;
    this.tvRiskRateLabel = tvRiskRateLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeMainMarginPoisitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeMainMarginPoisitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from the parent while
    // still returning the item's root for bind.
    View root = inflater.inflate(R.layout.item_trade_main_margin_poisition, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeMainMarginPoisitionBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // A break from any lookup exits this block with id left at the failing ID, skipping the
    // return.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_exchange_account_right_type;
      // The cast throws ClassCastException, not the missing-ID error, if this ID belongs to a view
      // that is not an ImageView.
      ImageView ivExchangeAccountRightType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExchangeAccountRightType == null) {
        break missingId;
      }

      id = R.id.iv_go_detail;
      ImageView ivGoDetail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGoDetail == null) {
        break missingId;
      }

      id = R.id.tv_account_right;
      TextView tvAccountRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRight == null) {
        break missingId;
      }

      id = R.id.tv_account_right_label;
      TextView tvAccountRightLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRightLabel == null) {
        break missingId;
      }

      id = R.id.tv_index_price;
      TextView tvIndexPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndexPrice == null) {
        break missingId;
      }

      id = R.id.tv_index_price_label;
      TextView tvIndexPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndexPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_liq_price;
      TextView tvLiqPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPrice == null) {
        break missingId;
      }

      id = R.id.tv_liq_price_label;
      TextView tvLiqPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiqPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_margin;
      TextView tvMargin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_risk_rate;
      TextView tvRiskRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRiskRate == null) {
        break missingId;
      }

      id = R.id.tv_risk_rate_label;
      TextView tvRiskRateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRiskRateLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the layout's root to
      // be a ConstraintLayout.
      return new ItemTradeMainMarginPoisitionBinding((ConstraintLayout) rootView, divider,
          ivExchangeAccountRightType, ivGoDetail, tvAccountRight, tvAccountRightLabel,
          tvIndexPrice, tvIndexPriceLabel, tvLiqPrice, tvLiqPriceLabel, tvMargin, tvMarket,
          tvRiskRate, tvRiskRateLabel);
    }
    // Reports the first missing ID by resource name; with iv_go_detail and tv_market both absent,
    // only iv_go_detail is named, since the lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
