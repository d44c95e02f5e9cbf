/*
 * Binds the convert order record detail layout, eleven TextViews under a LinearLayout root. They
 * are label and value pairs for deal amount, average price, fee and value, plus time, trade pair
 * and trade side values that have no label view here. inflate creates the tree and defers to bind,
 * which resolves every child by id. The constructor is private, so a binding exists only once all
 * eleven were found. Nothing here sets text; callers fill the fields after getting the binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemConvertOrderRecordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDealAmountLabel;

  @NonNull
  public final TextView tvDealAmountValue;

  @NonNull
  public final TextView tvDealAvgPriceLabel;

  @NonNull
  public final TextView tvDealAvgPriceValue;

  @NonNull
  public final TextView tvDealFeeLabel;

  @NonNull
  public final TextView tvDealFeeValue;

  @NonNull
  public final TextView tvDealValueLabel;

  @NonNull
  public final TextView tvDealValueValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTradePairValue;

  @NonNull
  public final TextView tvTradeSideValue;

  /**
   * Called only from bind after every lookup succeeded, which is why all arguments can be marked
   * non-null.
   */
  private ItemConvertOrderRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDealAmountLabel, @NonNull TextView tvDealAmountValue,
      @NonNull TextView tvDealAvgPriceLabel, @NonNull TextView tvDealAvgPriceValue,
      @NonNull TextView tvDealFeeLabel, @NonNull TextView tvDealFeeValue,
      @NonNull TextView tvDealValueLabel, @NonNull TextView tvDealValueValue,
      @NonNull TextView tvTime, @NonNull TextView tvTradePairValue,
      @NonNull TextView tvTradeSideValue) {
    this.rootView = rootView;
    this.tvDealAmountLabel = tvDealAmountLabel;
    this.tvDealAmountValue = tvDealAmountValue;
    this.tvDealAvgPriceLabel = tvDealAvgPriceLabel;
    this.tvDealAvgPriceValue = tvDealAvgPriceValue;
    this.tvDealFeeLabel = tvDealFeeLabel;
    this.tvDealFeeValue = tvDealFeeValue;
    this.tvDealValueLabel = tvDealValueLabel;
    this.tvDealValueValue = tvDealValueValue;
    this.tvTime = tvTime;
    this.tvTradePairValue = tvTradePairValue;
    this.tvTradeSideValue = tvTradeSideValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static ItemConvertOrderRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConvertOrderRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false regardless of the flag, so the parent, if any, only
    // supplies layout params. Attaching happens in the addView call below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_convert_order_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConvertOrderRecordDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's field order, and id is reassigned before each one, so after
    // a break it names exactly the first absent view. For example, if tv_deal_fee_label is
    // missing, the four earlier lookups succeed, id equals R.id.tv_deal_fee_label, and the
    // remaining six are never tried.
    missingId: {
      id = R.id.tv_deal_amount_label;
      TextView tvDealAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_deal_amount_value;
      TextView tvDealAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_deal_avg_price_label;
      TextView tvDealAvgPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAvgPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_deal_avg_price_value;
      TextView tvDealAvgPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAvgPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_deal_fee_label;
      TextView tvDealFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDealFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_deal_fee_value;
      TextView tvDealFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDealFeeValue == null) {
        break missingId;
      }

      id = R.id.tv_deal_value_label;
      TextView tvDealValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDealValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_deal_value_value;
      TextView tvDealValueValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDealValueValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trade_pair_value;
      TextView tvTradePairValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTradePairValue == null) {
        break missingId;
      }

      id = R.id.tv_trade_side_value;
      TextView tvTradeSideValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeSideValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new ItemConvertOrderRecordDetailBinding((LinearLayout) rootView, tvDealAmountLabel,
          tvDealAmountValue, tvDealAvgPriceLabel, tvDealAvgPriceValue, tvDealFeeLabel,
          tvDealFeeValue, tvDealValueLabel, tvDealValueValue, tvTime, tvTradePairValue,
          tvTradeSideValue);
    }
    // Reached only through a break; turns the numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
