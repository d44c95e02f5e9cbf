/*
 * Holds typed references for a ConstraintLayout-rooted order detail row. The row has five value
 * TextViews, each paired with a label TextView (amount, fee, money, price and role), plus a time
 * TextView and a divider. inflate creates the tree and bind finds the twelve children in
 * declaration order. bind throws on the first missing id, so the private constructor never
 * receives null. The root is cast to ConstraintLayout, so the top element of the layout must be
 * that type.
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

public final class ListItemOrderDetailBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout, which is also the type getRoot returns, so callers get the
   * ConstraintLayout API without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each value field has a matching label field, and bind checks them in turn: the value first,
   * then its label.
   */
  @NonNull
  public final TextView dealAmount;

  @NonNull
  public final TextView dealAmountLabel;

  @NonNull
  public final TextView dealFee;

  @NonNull
  public final TextView dealFeeLabel;

  @NonNull
  public final TextView dealMoney;

  @NonNull
  public final TextView dealMoneyLabel;

  @NonNull
  public final TextView dealPrice;

  @NonNull
  public final TextView dealPriceLabel;

  @NonNull
  public final TextView dealRole;

  @NonNull
  public final TextView dealRoleLabel;

  @NonNull
  public final TextView time;

  @NonNull
  public final View divider;

  /**
   * Private, so instances come only from bind, after every argument has been checked to be
   * non-null.
   */
  private ListItemOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dealAmount, @NonNull TextView dealAmountLabel, @NonNull TextView dealFee,
      @NonNull TextView dealFeeLabel, @NonNull TextView dealMoney,
      @NonNull TextView dealMoneyLabel, @NonNull TextView dealPrice,
      @NonNull TextView dealPriceLabel, @NonNull TextView dealRole,
      @NonNull TextView dealRoleLabel, @NonNull TextView time, @NonNull View divider) {
    this.rootView = rootView;
    this.dealAmount = dealAmount;
    this.dealAmountLabel = dealAmountLabel;
    this.dealFee = dealFee;
    this.dealFeeLabel = dealFeeLabel;
    this.dealMoney = dealMoney;
    this.dealMoneyLabel = dealMoneyLabel;
    this.dealPrice = dealPrice;
    this.dealPriceLabel = dealPriceLabel;
    this.dealRole = dealRole;
    this.dealRoleLabel = dealRoleLabel;
    this.time = time;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument stays false whatever attachToParent is. Attaching happens only through the
    // addView call that follows.
    View root = inflater.inflate(R.layout.list_item_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrderDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the exception can name the missing view.
    int id;
    // Each break inside this block skips straight to the throw below, and the failing id stays in
    // the local variable.
    missingId: {
      // Every id carries the order_detail_ prefix except view_divider, so renaming an id in XML
      // means updating the matching lookup here.
      id = R.id.order_detail_deal_amount;
      TextView dealAmount = ViewBindings.findChildViewById(rootView, id);
      if (dealAmount == null) {
        break missingId;
      }

      id = R.id.order_detail_deal_amount_label;
      TextView dealAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealAmountLabel == null) {
        break missingId;
      }

      id = R.id.order_detail_deal_fee;
      TextView dealFee = ViewBindings.findChildViewById(rootView, id);
      if (dealFee == null) {
        break missingId;
      }

      id = R.id.order_detail_deal_fee_label;
      TextView dealFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealFeeLabel == null) {
        break missingId;
      }

      id = R.id.order_detail_deal_money;
      TextView dealMoney = ViewBindings.findChildViewById(rootView, id);
      if (dealMoney == null) {
        break missingId;
      }

      id = R.id.order_detail_deal_money_label;
      TextView dealMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealMoneyLabel == null) {
        break missingId;
      }

      id = R.id.order_detail_deal_price;
      TextView dealPrice = ViewBindings.findChildViewById(rootView, id);
      if (dealPrice == null) {
        break missingId;
      }

      id = R.id.order_detail_deal_price_label;
      TextView dealPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealPriceLabel == null) {
        break missingId;
      }

      id = R.id.order_detail_deal_role;
      TextView dealRole = ViewBindings.findChildViewById(rootView, id);
      if (dealRole == null) {
        break missingId;
      }

      id = R.id.order_detail_deal_role_label;
      TextView dealRoleLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealRoleLabel == null) {
        break missingId;
      }

      id = R.id.order_detail_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is anything other than a ConstraintLayout, even when
      // all twelve children were found.
      return new ListItemOrderDetailBinding((ConstraintLayout) rootView, dealAmount, dealAmountLabel,
          dealFee, dealFeeLabel, dealMoney, dealMoneyLabel, dealPrice, dealPriceLabel, dealRole,
          dealRoleLabel, time, divider);
    }
    // For example, if everything is present except order_detail_deal_role_label, that id reaches
    // here and the message names id/order_detail_deal_role_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
