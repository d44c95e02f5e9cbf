/*
 * Holds typed references to the fifteen child views of the item_trade_deal_record layout, a
 * divider View and fourteen TextViews under a ConstraintLayout root. The inflate overloads build
 * the tree and pass it to bind, which looks the children up in a fixed order and returns an
 * instance built through the private constructor, or throws a NullPointerException naming the
 * first ID it could not find. Callers read and write the public fields after binding; the binding
 * keeps no other state.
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

public final class ItemTradeDealRecordBinding implements ViewBinding {
  /**
   * Root of the inflated item, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind accepts whatever view class the layout uses for divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvDealAmount;

  @NonNull
  public final TextView tvDealAmountLabel;

  @NonNull
  public final TextView tvDealPrice;

  @NonNull
  public final TextView tvDealPriceLabel;

  @NonNull
  public final TextView tvDealValue;

  @NonNull
  public final TextView tvDealValueLabel;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeLabel;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvRoleType;

  @NonNull
  public final TextView tvRoleTypeLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTradeType;

  /**
   * Private, so bind is the only path to an instance and each argument has already been checked
   * non-null there.
   */
  private ItemTradeDealRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvDealAmount, @NonNull TextView tvDealAmountLabel,
      @NonNull TextView tvDealPrice, @NonNull TextView tvDealPriceLabel,
      @NonNull TextView tvDealValue, @NonNull TextView tvDealValueLabel, @NonNull TextView tvFee,
      @NonNull TextView tvFeeLabel, @NonNull TextView tvMargin, @NonNull TextView tvMarket,
      @NonNull TextView tvRoleType, @NonNull TextView tvRoleTypeLabel, @NonNull TextView tvTime,
      @NonNull TextView tvTradeType) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvDealAmount = tvDealAmount;
    this.tvDealAmountLabel = tvDealAmountLabel;
    this.tvDealPrice = tvDealPrice;
    this.tvDealPriceLabel = tvDealPriceLabel;
    this.tvDealValue = tvDealValue;
    this.tvDealValueLabel = tvDealValueLabel;
    this.tvFee = tvFee;
    this.tvFeeLabel = tvFeeLabel;
    this.tvMargin = tvMargin;
    this.tvMarket = tvMarket;
    this.tvRoleType = tvRoleType;
    this.tvRoleTypeLabel = tvRoleTypeLabel;
    this.tvTime = tvTime;
    this.tvTradeType = tvTradeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeDealRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeDealRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attach is false so the inflater returns the item's
    // root, which bind expects, instead of the parent.
    View root = inflater.inflate(R.layout.item_trade_deal_record, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeDealRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // Any break leaves this block with id holding the ID whose lookup failed, so the return below
    // is skipped.
    missingId: {
      id = R.id.divider;
      // No cast, because the field is typed as View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_deal_amount;
      // findChildViewById searches below rootView; a view with this ID that is not a TextView
      // causes ClassCastException instead of the missing-ID error.
      TextView tvDealAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDealAmount == null) {
        break missingId;
      }

      id = R.id.tv_deal_amount_label;
      TextView tvDealAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDealAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_deal_price;
      TextView tvDealPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDealPrice == null) {
        break missingId;
      }

      id = R.id.tv_deal_price_label;
      TextView tvDealPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDealPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_deal_value;
      TextView tvDealValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDealValue == null) {
        break missingId;
      }

      id = R.id.tv_deal_value_label;
      TextView tvDealValueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDealValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_label;
      TextView tvFeeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeeLabel == null) {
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

      id = R.id.tv_role_type;
      TextView tvRoleType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoleType == null) {
        break missingId;
      }

      id = R.id.tv_role_type_label;
      TextView tvRoleTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoleTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trade_type;
      TextView tvTradeType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast requires the layout's root to be
      // a ConstraintLayout.
      return new ItemTradeDealRecordBinding((ConstraintLayout) rootView, divider, tvDealAmount,
          tvDealAmountLabel, tvDealPrice, tvDealPriceLabel, tvDealValue, tvDealValueLabel, tvFee,
          tvFeeLabel, tvMargin, tvMarket, tvRoleType, tvRoleTypeLabel, tvTime, tvTradeType);
    }
    // Names the first missing view by its resource name; if tv_fee and tv_margin were both absent,
    // only tv_fee appears, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
