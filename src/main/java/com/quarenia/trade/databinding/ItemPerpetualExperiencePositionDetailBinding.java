/*
 * Holds typed references to the eight text views of the item_perpetual_experience_position_detail
 * layout. inflate creates the layout with the inflater and passes the root to bind, and bind can
 * also be called on an existing root. bind resolves the ids in a fixed order and builds the object
 * only when every one is found; otherwise it throws, naming the first id that is missing.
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

/**
 * The views of item perpetual experience position detail that the code reads.
 */
public final class ItemPerpetualExperiencePositionDetailBinding implements ViewBinding {
  /**
   * Set from the view given to bind, cast to ConstraintLayout; a root of another type makes bind
   * throw a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvDealAmount;

  @NonNull
  public final TextView tvDealAvgPriceLabel;

  @NonNull
  public final TextView tvDealPrice;

  @NonNull
  public final TextView tvRealProfit;

  @NonNull
  public final TextView tvRealProfitLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Reachable only from bind; the argument order in bind's return statement must follow this
   * parameter order, since all eight views share one type and a swap would still compile.
   */
  private ItemPerpetualExperiencePositionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmountLabel, @NonNull TextView tvDealAmount, @NonNull TextView tvDealAvgPriceLabel, @NonNull TextView tvDealPrice, @NonNull TextView tvRealProfit, @NonNull TextView tvRealProfitLabel, @NonNull TextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvAmountLabel = tvAmountLabel;
    this.tvDealAmount = tvDealAmount;
    this.tvDealAvgPriceLabel = tvDealAvgPriceLabel;
    this.tvDealPrice = tvDealPrice;
    this.tvRealProfit = tvRealProfit;
    this.tvRealProfitLabel = tvRealProfitLabel;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent and no attaching, for callers that place the root themselves.
   */
  @NonNull
  public static ItemPerpetualExperiencePositionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerpetualExperiencePositionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only lends layout parameters, and addView attaches
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_perpetual_experience_position_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if tv_deal_price is missing, tv_amount_label, tv_deal_amount and
   * tv_deal_avg_price_label are found, the break leaves id at R.id.tv_deal_price, and the
   * NullPointerException names that id, not any later one.
   */
  @NonNull
  public static ItemPerpetualExperiencePositionDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return to the code that reports the id still held in id.
    missingId: {
      id = R.id.tv_amount_label;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_deal_amount;
      TextView tvDealAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAmount == null) {
        break missingId;
      }

      id = R.id.tv_deal_avg_price_label;
      TextView tvDealAvgPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAvgPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_deal_price;
      TextView tvDealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDealPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_profit;
      TextView tvRealProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvRealProfit == null) {
        break missingId;
      }

      id = R.id.tv_real_profit_label;
      TextView tvRealProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRealProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemPerpetualExperiencePositionDetailBinding((ConstraintLayout) rootView, tvAmountLabel, tvDealAmount, tvDealAvgPriceLabel, tvDealPrice, tvRealProfit, tvRealProfitLabel, tvTime, tvType);
    }
    // Resolves the id to a full resource name such as package:id/tv_deal_price for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
