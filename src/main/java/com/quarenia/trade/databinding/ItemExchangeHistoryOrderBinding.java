/*
 * Gives callers direct field access to twenty-nine views of the exchange history order item, under
 * a ConstraintLayout root: one plain View, two image views and twenty-six text views. Many values
 * come as separate label and value fields. inflate builds the tree from the layout resource and
 * passes it to bind. bind looks each child up by id in a fixed order, aborts at the first one
 * missing, and only then calls the private constructor with every reference. The binding holds
 * references only; it sets no text, listeners or visibility, so all such state lives in the views
 * and is owned by whoever fills them.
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

/**
 * The views of item exchange history order that the code reads.
 */
public final class ItemExchangeHistoryOrderBinding implements ViewBinding {
  /**
   * The view given to bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so only View methods such as visibility are reachable without a cast,
   * and a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivStatusTips;

  @NonNull
  public final ImageView ivSystemOrder;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountLabel;

  /**
   * Bound like any other TextView; the binding attaches no click handling, so any action on it
   * must be set by the caller.
   */
  @NonNull
  public final TextView tvCancelOrder;

  @NonNull
  public final TextView tvDealAmount;

  @NonNull
  public final TextView tvDealAmountLabel;

  @NonNull
  public final TextView tvDelegationAmount;

  @NonNull
  public final TextView tvDelegationAmountLabel;

  @NonNull
  public final TextView tvDelegationPrice;

  @NonNull
  public final TextView tvDelegationPriceLabel;

  /**
   * The label and the value are separate views, so changing the text or visibility of one leaves
   * the other unchanged.
   */
  @NonNull
  public final TextView tvExtraColumnLabel;

  @NonNull
  public final TextView tvExtraColumnValue;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLabel;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTradeOrderType;

  @NonNull
  public final TextView tvTradeSide;

  @NonNull
  public final TextView tvTradeType;

  @NonNull
  public final TextView tvTriggerPrice;

  @NonNull
  public final TextView tvTriggerPriceLabel;

  /**
   * Parameters are positional and most share the TextView type, so their order must match the call
   * in bind exactly; swapping two arguments still compiles but binds the wrong views.
   */
  private ItemExchangeHistoryOrderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider, @NonNull ImageView ivStatusTips, @NonNull ImageView ivSystemOrder, @NonNull TextView tvAmount, @NonNull TextView tvAmountLabel, @NonNull TextView tvCancelOrder, @NonNull TextView tvDealAmount, @NonNull TextView tvDealAmountLabel, @NonNull TextView tvDelegationAmount, @NonNull TextView tvDelegationAmountLabel, @NonNull TextView tvDelegationPrice, @NonNull TextView tvDelegationPriceLabel, @NonNull TextView tvExtraColumnLabel, @NonNull TextView tvExtraColumnValue, @NonNull TextView tvFooter, @NonNull TextView tvLeverage, @NonNull TextView tvMargin, @NonNull TextView tvMarket, @NonNull TextView tvOrderType, @NonNull TextView tvPrice, @NonNull TextView tvPriceLabel, @NonNull TextView tvStatus, @NonNull TextView tvStatusLabel, @NonNull TextView tvTime, @NonNull TextView tvTradeOrderType, @NonNull TextView tvTradeSide, @NonNull TextView tvTradeType, @NonNull TextView tvTriggerPrice, @NonNull TextView tvTriggerPriceLabel) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivStatusTips = ivStatusTips;
    this.ivSystemOrder = ivSystemOrder;
    this.tvAmount = tvAmount;
    this.tvAmountLabel = tvAmountLabel;
    this.tvCancelOrder = tvCancelOrder;
    this.tvDealAmount = tvDealAmount;
    this.tvDealAmountLabel = tvDealAmountLabel;
    this.tvDelegationAmount = tvDelegationAmount;
    this.tvDelegationAmountLabel = tvDelegationAmountLabel;
    this.tvDelegationPrice = tvDelegationPrice;
    this.tvDelegationPriceLabel = tvDelegationPriceLabel;
    this.tvExtraColumnLabel = tvExtraColumnLabel;
    this.tvExtraColumnValue = tvExtraColumnValue;
    this.tvFooter = tvFooter;
    this.tvLeverage = tvLeverage;
    this.tvMargin = tvMargin;
    this.tvMarket = tvMarket;
    this.tvOrderType = tvOrderType;
    this.tvPrice = tvPrice;
    this.tvPriceLabel = tvPriceLabel;
    this.tvStatus = tvStatus;
    this.tvStatusLabel = tvStatusLabel;
    this.tvTime = tvTime;
    this.tvTradeOrderType = tvTradeOrderType;
    this.tvTradeSide = tvTradeSide;
    this.tvTradeType = tvTradeType;
    this.tvTriggerPrice = tvTriggerPrice;
    this.tvTriggerPriceLabel = tvTriggerPriceLabel;
  }

  /**
   * Returns the ConstraintLayout root that was given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached item with no parent and no parent layout parameters.
   */
  @NonNull
  public static ItemExchangeHistoryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExchangeHistoryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.item_exchange_history_order, parent, false);
    // addView is called on the parent directly, so true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every id is checked right after inflation, so an incomplete layout fails at creation.
    return bind(root);
  }

  @NonNull
  public static ItemExchangeHistoryOrderBinding bind(@NonNull View rootView) {
    // Updated before each of the twenty-nine lookups so that the error path knows which one
    // failed.
    int id;
    // A break leaves this block and skips the return; the block itself can only end by returning.
    missingId: {
      id = R.id.divider;
      // Searches the children of rootView and returns null when no view with this id exists.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_status_tips;
      // The result is cast to ImageView at the assignment, so a view with this id but another
      // class throws ClassCastException rather than the missing-id error.
      ImageView ivStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusTips == null) {
        break missingId;
      }

      id = R.id.iv_system_order;
      ImageView ivSystemOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemOrder == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_order;
      TextView tvCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelOrder == null) {
        break missingId;
      }

      id = R.id.tv_deal_amount;
      TextView tvDealAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAmount == null) {
        break missingId;
      }

      id = R.id.tv_deal_amount_label;
      TextView tvDealAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_delegation_amount;
      TextView tvDelegationAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmount == null) {
        break missingId;
      }

      id = R.id.tv_delegation_amount_label;
      TextView tvDelegationAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price;
      TextView tvDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPrice == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price_label;
      TextView tvDelegationPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_extra_column_label;
      TextView tvExtraColumnLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraColumnLabel == null) {
        break missingId;
      }

      id = R.id.tv_extra_column_value;
      TextView tvExtraColumnValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraColumnValue == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_margin;
      TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvMargin == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_label;
      TextView tvStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trade_order_type;
      TextView tvTradeOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeOrderType == null) {
        break missingId;
      }

      id = R.id.tv_trade_side;
      TextView tvTradeSide = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeSide == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price;
      TextView tvTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPrice == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_label;
      TextView tvTriggerPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceLabel == null) {
        break missingId;
      }

      // All twenty-nine references are passed in the constructor's parameter order. The root cast
      // throws ClassCastException if bind was given something other than a ConstraintLayout.
      return new ItemExchangeHistoryOrderBinding((ConstraintLayout) rootView, divider, ivStatusTips, ivSystemOrder, tvAmount, tvAmountLabel, tvCancelOrder, tvDealAmount, tvDealAmountLabel, tvDelegationAmount, tvDelegationAmountLabel, tvDelegationPrice, tvDelegationPriceLabel, tvExtraColumnLabel, tvExtraColumnValue, tvFooter, tvLeverage, tvMargin, tvMarket, tvOrderType, tvPrice, tvPriceLabel, tvStatus, tvStatusLabel, tvTime, tvTradeOrderType, tvTradeSide, tvTradeType, tvTriggerPrice, tvTriggerPriceLabel);
    }
    // Only the first missing id is named: with tv_amount and tv_footer both absent, the message
    // names tv_amount, because it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view as NullPointerException, with the resource name in the
    // package:id/entry form appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
