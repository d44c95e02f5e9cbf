/*
 * Gives typed access to the fifteen child views of the item_perpetual_order_detail layout, whose
 * root is a ConstraintLayout. The children are fourteen TextViews, named in value and label pairs
 * for amount, fee, money, price, role, time and real profit, plus a divider View. bind resolves
 * them in the order the constructor takes them and stops at the first missing id, so a partly
 * matching layout never yields an instance. Either inflate overload ends in bind, which is also
 * the entry point for a view inflated elsewhere.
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

public final class ItemPerpetualOrderDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind casts rootView to it.
   */
  @NonNull
  private final ConstraintLayout root;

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
  public final TextView timeLabel;

  /**
   * realProfit and realProfitLabel come from ids with the perpetual_position_ prefix, while the
   * other TextViews use order_detail_ ids; renaming either set in the layout requires matching
   * changes in bind.
   */
  @NonNull
  public final TextView realProfit;

  @NonNull
  public final TextView realProfitLabel;

  /**
   * Declared as plain View, so a view of any type with id view_divider satisfies the lookup
   * without a ClassCastException.
   */
  @NonNull
  public final View divider;

  /**
   * Private, so an instance only comes from bind, with all fifteen views non-null.
   */
  private ItemPerpetualOrderDetailBinding(@NonNull ConstraintLayout root,
      @NonNull TextView dealAmount, @NonNull TextView dealAmountLabel,
      @NonNull TextView dealFee, @NonNull TextView dealFeeLabel, @NonNull TextView dealMoney,
      @NonNull TextView dealMoneyLabel, @NonNull TextView dealPrice,
      @NonNull TextView dealPriceLabel, @NonNull TextView dealRole,
      @NonNull TextView dealRoleLabel, @NonNull TextView time, @NonNull TextView timeLabel,
      @NonNull TextView realProfit, @NonNull TextView realProfitLabel, @NonNull View divider) {
    this.root = root;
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
    this.timeLabel = timeLabel;
    this.realProfit = realProfit;
    this.realProfitLabel = realProfitLabel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPerpetualOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not converted into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; attaching through the inflater would make
    // it return parent, which bind would then try to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_perpetual_order_detail, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerpetualOrderDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Each lookup searches rootView's descendants and casts the result to the variable's type; a
      // wrongly typed view at the id throws ClassCastException rather than breaking out.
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

      id = R.id.order_detail_time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.perpetual_position_real_profit;
      TextView realProfit = ViewBindings.findChildViewById(rootView, id);
      if (realProfit == null) {
        break missingId;
      }

      id = R.id.perpetual_position_real_profit_label;
      TextView realProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (realProfitLabel == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given view is not a ConstraintLayout.
      return new ItemPerpetualOrderDetailBinding((ConstraintLayout) rootView, dealAmount,
          dealAmountLabel, dealFee, dealFeeLabel, dealMoney, dealMoneyLabel, dealPrice,
          dealPriceLabel, dealRole, dealRoleLabel, time, timeLabel, realProfit, realProfitLabel,
          divider);
    }
    // id holds the id that failed; if every order_detail_ view exists but
    // perpetual_position_real_profit does not, the message names that id and the remaining checks
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
