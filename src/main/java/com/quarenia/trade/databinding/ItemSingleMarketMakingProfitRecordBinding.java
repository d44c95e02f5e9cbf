/*
 * Binds the single market-making profit record item layout, a ConstraintLayout root holding an
 * icon, a divider, two Groups and pairs of label and value text views. Either inflate method
 * passes the root to bind, which looks up all twenty child views in a fixed order and throws
 * naming the first one missing. A returned instance therefore has every field set. Labels that are
 * UnderLineTextView are separate from the plain TextViews that hold the matching values, so each
 * pair is set through two fields.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.UnderLineTextView;

public final class ItemSingleMarketMakingProfitRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing this one
   * shows or hides that whole set at once. Which views belong to it is defined in the layout, not
   * in this class.
   */
  @NonNull
  public final Group groupMyMarket;

  /**
   * Works like groupMyMarket for a separate set of views, so the two sets can be shown or hidden
   * on their own.
   */
  @NonNull
  public final Group groupTotalMarket;

  @NonNull
  public final ImageView ivCoin;

  /**
   * A custom TextView subclass; the value it labels is in tvDayApyValue.
   */
  @NonNull
  public final UnderLineTextView tvDayApyLabel;

  @NonNull
  public final TextView tvDayApyValue;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final UnderLineTextView tvMyLiquidityLabel;

  @NonNull
  public final TextView tvMyLiquidityValue;

  @NonNull
  public final UnderLineTextView tvMyTxFeeDividendLabel;

  @NonNull
  public final TextView tvMyTxFeeDividendValue;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTimeValue;

  @NonNull
  public final TextView tvTotalDealLabel;

  @NonNull
  public final TextView tvTotalDealValue;

  @NonNull
  public final UnderLineTextView tvTotalLiquidityLabel;

  @NonNull
  public final TextView tvTotalLiquidityValue;

  @NonNull
  public final UnderLineTextView tvTotalTxFeeDividendLabel;

  @NonNull
  public final TextView tvTotalTxFeeDividendValue;

  /**
   * Private, so an instance exists only after bind has found all twenty views.
   */
  private ItemSingleMarketMakingProfitRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull Group groupMyMarket, @NonNull Group groupTotalMarket,
      @NonNull ImageView ivCoin, @NonNull UnderLineTextView tvDayApyLabel,
      @NonNull TextView tvDayApyValue, @NonNull TextView tvMarket, @NonNull TextView tvMonth,
      @NonNull UnderLineTextView tvMyLiquidityLabel, @NonNull TextView tvMyLiquidityValue,
      @NonNull UnderLineTextView tvMyTxFeeDividendLabel,
      @NonNull TextView tvMyTxFeeDividendValue, @NonNull TextView tvTimeLabel,
      @NonNull TextView tvTimeValue, @NonNull TextView tvTotalDealLabel,
      @NonNull TextView tvTotalDealValue, @NonNull UnderLineTextView tvTotalLiquidityLabel,
      @NonNull TextView tvTotalLiquidityValue,
      @NonNull UnderLineTextView tvTotalTxFeeDividendLabel,
      @NonNull TextView tvTotalTxFeeDividendValue) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.groupMyMarket = groupMyMarket;
    this.groupTotalMarket = groupTotalMarket;
    this.ivCoin = ivCoin;
    this.tvDayApyLabel = tvDayApyLabel;
    this.tvDayApyValue = tvDayApyValue;
    this.tvMarket = tvMarket;
    this.tvMonth = tvMonth;
    this.tvMyLiquidityLabel = tvMyLiquidityLabel;
    this.tvMyLiquidityValue = tvMyLiquidityValue;
    this.tvMyTxFeeDividendLabel = tvMyTxFeeDividendLabel;
    this.tvMyTxFeeDividendValue = tvMyTxFeeDividendValue;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTimeValue = tvTimeValue;
    this.tvTotalDealLabel = tvTotalDealLabel;
    this.tvTotalDealValue = tvTotalDealValue;
    this.tvTotalLiquidityLabel = tvTotalLiquidityLabel;
    this.tvTotalLiquidityValue = tvTotalLiquidityValue;
    this.tvTotalTxFeeDividendLabel = tvTotalTxFeeDividendLabel;
    this.tvTotalTxFeeDividendValue = tvTotalTxFeeDividendValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleMarketMakingProfitRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params, and the caller must add it to a
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleMarketMakingProfitRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so layout params come from parent while attaching happens
    // below; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_single_market_making_profit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleMarketMakingProfitRecordBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Breaking out skips the return and reaches the exception; because the order is fixed, only
    // the first missing view is reported.
    missingId: {
      id = R.id.divider_line;
      // findChildViewById searches the root's descendants, not the root, and gives null when no
      // view has the id.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.group_my_market;
      // Groups are views in the tree, so they are found by id like any other child.
      Group groupMyMarket = ViewBindings.findChildViewById(rootView, id);
      if (groupMyMarket == null) {
        break missingId;
      }

      id = R.id.group_total_market;
      Group groupTotalMarket = ViewBindings.findChildViewById(rootView, id);
      if (groupTotalMarket == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_day_apy_label;
      // The lookup is generic, so its result is cast to UnderLineTextView at this assignment; a
      // view of another class with this id fails with a ClassCastException, not the missing-view
      // message.
      UnderLineTextView tvDayApyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDayApyLabel == null) {
        break missingId;
      }

      id = R.id.tv_day_apy_value;
      TextView tvDayApyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDayApyValue == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_my_liquidity_label;
      UnderLineTextView tvMyLiquidityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLiquidityLabel == null) {
        break missingId;
      }

      id = R.id.tv_my_liquidity_value;
      TextView tvMyLiquidityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLiquidityValue == null) {
        break missingId;
      }

      id = R.id.tv_my_tx_fee_dividend_label;
      UnderLineTextView tvMyTxFeeDividendLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTxFeeDividendLabel == null) {
        break missingId;
      }

      id = R.id.tv_my_tx_fee_dividend_value;
      TextView tvMyTxFeeDividendValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTxFeeDividendValue == null) {
        break missingId;
      }

      // Time label and value are plain TextViews, unlike the underlined labels above.
      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_total_deal_label;
      TextView tvTotalDealLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDealLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_deal_value;
      TextView tvTotalDealValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDealValue == null) {
        break missingId;
      }

      id = R.id.tv_total_liquidity_label;
      UnderLineTextView tvTotalLiquidityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLiquidityLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_liquidity_value;
      TextView tvTotalLiquidityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLiquidityValue == null) {
        break missingId;
      }

      id = R.id.tv_total_tx_fee_dividend_label;
      UnderLineTextView tvTotalTxFeeDividendLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTxFeeDividendLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_tx_fee_dividend_value;
      TextView tvTotalTxFeeDividendValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTxFeeDividendValue == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root is cast here, so a root that is
      // not a ConstraintLayout fails only at this point.
      return new ItemSingleMarketMakingProfitRecordBinding((ConstraintLayout) rootView, dividerLine,
          groupMyMarket, groupTotalMarket, ivCoin, tvDayApyLabel, tvDayApyValue, tvMarket, tvMonth,
          tvMyLiquidityLabel, tvMyLiquidityValue, tvMyTxFeeDividendLabel, tvMyTxFeeDividendValue,
          tvTimeLabel, tvTimeValue, tvTotalDealLabel, tvTotalDealValue, tvTotalLiquidityLabel,
          tvTotalLiquidityValue, tvTotalTxFeeDividendLabel, tvTotalTxFeeDividendValue);
    }
    // Resolves the id to its resource name so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means no partly bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
