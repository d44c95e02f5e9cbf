/*
 * Inflates or wraps the history order detail header layout and keeps seventy-four of its children
 * as final public fields: sixty-three TextViews, two ImageViews, three RelativeLayouts and six
 * plain Views, under a ConstraintLayout root. Both inflate overloads hand the new tree to bind.
 * bind looks each id up in alphabetical order of the id names and builds the binding only after
 * all seventy-four are found. A single absent id aborts the whole bind with a NullPointerException
 * that names it. The lookups, constructor parameters and final argument list share one order,
 * which must be kept in step when a view is added.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of list view header history order detail that the code reads.
 */
public final class ListViewHeaderHistoryOrderDetailBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout only after all child lookups succeed, so a
   * root of another type passes every lookup and then fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like each TextView field, this is filled from the TextView under the matching id, here
   * amount_label. A view of another type under that id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountValue;

  /**
   * Typed only as View, so any kind of view carrying R.id.asset_fee_row satisfies bind, and
   * callers get View methods such as setVisibility without a cast.
   */
  @NonNull
  public final View assetFeeRow;

  @NonNull
  public final TextView assetFeeValue;

  @NonNull
  public final TextView avgDealPriceValue;

  @NonNull
  public final TextView avgLimitPriceValue;

  @NonNull
  public final TextView avgPriceLabel;

  @NonNull
  public final TextView dealAmountLabel;

  @NonNull
  public final TextView dealMoneyValue;

  @NonNull
  public final TextView detailTitle;

  /**
   * dividerFee and feeDivider come from two distinct ids, divider_fee and fee_divider, so the
   * layout must define both.
   */
  @NonNull
  public final View dividerFee;

  /**
   * The view under R.id.expand_arrow must be an ImageView or a subclass for the assignment in bind
   * to succeed.
   */
  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final View feeDivider;

  @NonNull
  public final TextView feeTitle;

  /**
   * Second ImageView, bound from R.id.iv_expand independently of expandArrow. bind requires both.
   */
  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView leverageText;

  @NonNull
  public final TextView limitAmountLabel;

  @NonNull
  public final TextView limitPriceLabel;

  @NonNull
  public final TextView moneyFeeLabel;

  /**
   * assetFeeRow, moneyFeeRow and stockFeeRow are plain Views, while rlAssetFee, rlMoneyFee and
   * rlStockFee are RelativeLayouts. The two sets come from different ids, and all six are
   * required.
   */
  @NonNull
  public final View moneyFeeRow;

  @NonNull
  public final TextView moneyFeeValue;

  @NonNull
  public final TextView orderIdValue;

  @NonNull
  public final TextView planOverview;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceValue;

  /**
   * The views under rl_asset_fee, rl_money_fee and rl_stock_fee must each be a RelativeLayout or a
   * subclass.
   */
  @NonNull
  public final RelativeLayout rlAssetFee;

  @NonNull
  public final RelativeLayout rlMoneyFee;

  @NonNull
  public final RelativeLayout rlStockFee;

  @NonNull
  public final TextView sideText;

  /**
   * A plain View bound from R.id.status_view, separate from the TextView tvStatus bound from
   * R.id.tv_status.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final TextView stockFeeLabel;

  @NonNull
  public final View stockFeeRow;

  @NonNull
  public final TextView stockFeeValue;

  @NonNull
  public final TextView stopPriceText;

  @NonNull
  public final TextView summaryAmountValue;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView timeValue;

  @NonNull
  public final TextView totalDealAmountValue;

  @NonNull
  public final TextView tradePair;

  @NonNull
  public final TextView triggerPriceLabel;

  @NonNull
  public final TextView turnoverLabel;

  @NonNull
  public final TextView tvAssetFee;

  @NonNull
  public final TextView tvDealAmount;

  @NonNull
  public final TextView tvDealAmountTitle;

  @NonNull
  public final TextView tvDealAvgPrice;

  @NonNull
  public final TextView tvDealAvgPriceTitle;

  @NonNull
  public final TextView tvDealMoney;

  @NonNull
  public final TextView tvDealMoneyTitle;

  @NonNull
  public final TextView tvDelegationAmount;

  @NonNull
  public final TextView tvDelegationAmountTitle;

  @NonNull
  public final TextView tvDelegationAvgPrice;

  @NonNull
  public final TextView tvDelegationAvgPriceTitle;

  @NonNull
  public final TextView tvDelegationOrderId;

  @NonNull
  public final TextView tvDelegationPrice;

  @NonNull
  public final TextView tvDelegationPriceTitle;

  @NonNull
  public final TextView tvDelegationTime;

  @NonNull
  public final TextView tvDelegationTimeTitle;

  @NonNull
  public final TextView tvDelegationType;

  /**
   * tvDetailTitle and detailTitle are filled from two different ids, tv_detail_title and
   * detail_title. The same holds for tvFeeTitle and feeTitle, and for tvLeverage and leverageText.
   */
  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvFeeTitle;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvMoneyFee;

  @NonNull
  public final TextView tvMoneyFeeUnit;

  @NonNull
  public final TextView tvOverviewTitle;

  @NonNull
  public final TextView tvPlanAmount;

  @NonNull
  public final TextView tvPlanAmountTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStockFee;

  @NonNull
  public final TextView tvStockFeeUnit;

  @NonNull
  public final TextView tvTriggerPrice;

  @NonNull
  public final TextView tvTriggerPriceTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView typeValue;

  /**
   * Private, so bind is the only way to build an instance, and every field is non-null for the
   * binding's life. Sixty-three parameters share the type TextView, so swapping two of them here
   * or in bind's final argument list would still compile while putting views in the wrong fields.
   */
  private ListViewHeaderHistoryOrderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountLabel, @NonNull TextView amountValue, @NonNull View assetFeeRow, @NonNull TextView assetFeeValue, @NonNull TextView avgDealPriceValue, @NonNull TextView avgLimitPriceValue, @NonNull TextView avgPriceLabel, @NonNull TextView dealAmountLabel, @NonNull TextView dealMoneyValue, @NonNull TextView detailTitle, @NonNull View dividerFee, @NonNull ImageView expandArrow, @NonNull View feeDivider, @NonNull TextView feeTitle, @NonNull ImageView ivExpand, @NonNull TextView leverageText, @NonNull TextView limitAmountLabel, @NonNull TextView limitPriceLabel, @NonNull TextView moneyFeeLabel, @NonNull View moneyFeeRow, @NonNull TextView moneyFeeValue, @NonNull TextView orderIdValue, @NonNull TextView planOverview, @NonNull TextView priceLabel, @NonNull TextView priceValue, @NonNull RelativeLayout rlAssetFee, @NonNull RelativeLayout rlMoneyFee, @NonNull RelativeLayout rlStockFee, @NonNull TextView sideText, @NonNull View statusView, @NonNull TextView stockFeeLabel, @NonNull View stockFeeRow, @NonNull TextView stockFeeValue, @NonNull TextView stopPriceText, @NonNull TextView summaryAmountValue, @NonNull TextView timeLabel, @NonNull TextView timeValue, @NonNull TextView totalDealAmountValue, @NonNull TextView tradePair, @NonNull TextView triggerPriceLabel, @NonNull TextView turnoverLabel, @NonNull TextView tvAssetFee, @NonNull TextView tvDealAmount, @NonNull TextView tvDealAmountTitle, @NonNull TextView tvDealAvgPrice, @NonNull TextView tvDealAvgPriceTitle, @NonNull TextView tvDealMoney, @NonNull TextView tvDealMoneyTitle, @NonNull TextView tvDelegationAmount, @NonNull TextView tvDelegationAmountTitle, @NonNull TextView tvDelegationAvgPrice, @NonNull TextView tvDelegationAvgPriceTitle, @NonNull TextView tvDelegationOrderId, @NonNull TextView tvDelegationPrice, @NonNull TextView tvDelegationPriceTitle, @NonNull TextView tvDelegationTime, @NonNull TextView tvDelegationTimeTitle, @NonNull TextView tvDelegationType, @NonNull TextView tvDetailTitle, @NonNull TextView tvFeeTitle, @NonNull TextView tvLeverage, @NonNull TextView tvMarket, @NonNull TextView tvMoneyFee, @NonNull TextView tvMoneyFeeUnit, @NonNull TextView tvOverviewTitle, @NonNull TextView tvPlanAmount, @NonNull TextView tvPlanAmountTitle, @NonNull TextView tvStatus, @NonNull TextView tvStockFee, @NonNull TextView tvStockFeeUnit, @NonNull TextView tvTriggerPrice, @NonNull TextView tvTriggerPriceTitle, @NonNull TextView tvType, @NonNull TextView typeValue) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.amountValue = amountValue;
    this.assetFeeRow = assetFeeRow;
    this.assetFeeValue = assetFeeValue;
    this.avgDealPriceValue = avgDealPriceValue;
    this.avgLimitPriceValue = avgLimitPriceValue;
    this.avgPriceLabel = avgPriceLabel;
    this.dealAmountLabel = dealAmountLabel;
    this.dealMoneyValue = dealMoneyValue;
    this.detailTitle = detailTitle;
    this.dividerFee = dividerFee;
    this.expandArrow = expandArrow;
    this.feeDivider = feeDivider;
    this.feeTitle = feeTitle;
    this.ivExpand = ivExpand;
    this.leverageText = leverageText;
    this.limitAmountLabel = limitAmountLabel;
    this.limitPriceLabel = limitPriceLabel;
    this.moneyFeeLabel = moneyFeeLabel;
    this.moneyFeeRow = moneyFeeRow;
    this.moneyFeeValue = moneyFeeValue;
    this.orderIdValue = orderIdValue;
    this.planOverview = planOverview;
    this.priceLabel = priceLabel;
    this.priceValue = priceValue;
    this.rlAssetFee = rlAssetFee;
    this.rlMoneyFee = rlMoneyFee;
    this.rlStockFee = rlStockFee;
    this.sideText = sideText;
    this.statusView = statusView;
    this.stockFeeLabel = stockFeeLabel;
    this.stockFeeRow = stockFeeRow;
    this.stockFeeValue = stockFeeValue;
    this.stopPriceText = stopPriceText;
    this.summaryAmountValue = summaryAmountValue;
    this.timeLabel = timeLabel;
    this.timeValue = timeValue;
    this.totalDealAmountValue = totalDealAmountValue;
    this.tradePair = tradePair;
    this.triggerPriceLabel = triggerPriceLabel;
    this.turnoverLabel = turnoverLabel;
    this.tvAssetFee = tvAssetFee;
    this.tvDealAmount = tvDealAmount;
    this.tvDealAmountTitle = tvDealAmountTitle;
    this.tvDealAvgPrice = tvDealAvgPrice;
    this.tvDealAvgPriceTitle = tvDealAvgPriceTitle;
    this.tvDealMoney = tvDealMoney;
    this.tvDealMoneyTitle = tvDealMoneyTitle;
    this.tvDelegationAmount = tvDelegationAmount;
    this.tvDelegationAmountTitle = tvDelegationAmountTitle;
    this.tvDelegationAvgPrice = tvDelegationAvgPrice;
    this.tvDelegationAvgPriceTitle = tvDelegationAvgPriceTitle;
    this.tvDelegationOrderId = tvDelegationOrderId;
    this.tvDelegationPrice = tvDelegationPrice;
    this.tvDelegationPriceTitle = tvDelegationPriceTitle;
    this.tvDelegationTime = tvDelegationTime;
    this.tvDelegationTimeTitle = tvDelegationTimeTitle;
    this.tvDelegationType = tvDelegationType;
    this.tvDetailTitle = tvDetailTitle;
    this.tvFeeTitle = tvFeeTitle;
    this.tvLeverage = tvLeverage;
    this.tvMarket = tvMarket;
    this.tvMoneyFee = tvMoneyFee;
    this.tvMoneyFeeUnit = tvMoneyFeeUnit;
    this.tvOverviewTitle = tvOverviewTitle;
    this.tvPlanAmount = tvPlanAmount;
    this.tvPlanAmountTitle = tvPlanAmountTitle;
    this.tvStatus = tvStatus;
    this.tvStockFee = tvStockFee;
    this.tvStockFeeUnit = tvStockFeeUnit;
    this.tvTriggerPrice = tvTriggerPrice;
    this.tvTriggerPriceTitle = tvTriggerPriceTitle;
    this.tvType = tvType;
    this.typeValue = typeValue;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout and returns the same object bind was
   * given, so callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewHeaderHistoryOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root from its layout_
    // attributes, so the root has none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewHeaderHistoryOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets parent only supply LayoutParams and keeps the returned view the layout's
    // own root, which bind needs to cast. Attaching is done in the next step instead.
    View root = inflater.inflate(R.layout.list_view_header_history_order_detail, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException. The view is
    // added before bind runs, so a bind that fails leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflate path and a direct bind call check exactly the same ids.
    return bind(root);
  }

  @NonNull
  public static ListViewHeaderHistoryOrderDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Any break leaves this block and skips the return inside it, landing on the error path below.
    // The label does not clash with the String variable of the same name, since Java keeps labels
    // and variables apart.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. It returns null when rootView is not a ViewGroup, so a non-group root
      // fails here naming amount_label.
      id = R.id.amount_label;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amount_value;
      // If two descendants share an id, the match under the earliest child of the root is the one
      // taken.
      TextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.asset_fee_row;
      // A View-typed lookup only needs the id to exist. The type of the found view cannot make
      // this step fail.
      View assetFeeRow = ViewBindings.findChildViewById(rootView, id);
      if (assetFeeRow == null) {
        break missingId;
      }

      id = R.id.asset_fee_value;
      TextView assetFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (assetFeeValue == null) {
        break missingId;
      }

      id = R.id.avg_deal_price_value;
      TextView avgDealPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (avgDealPriceValue == null) {
        break missingId;
      }

      id = R.id.avg_limit_price_value;
      TextView avgLimitPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (avgLimitPriceValue == null) {
        break missingId;
      }

      id = R.id.avg_price_label;
      TextView avgPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (avgPriceLabel == null) {
        break missingId;
      }

      id = R.id.deal_amount_label;
      TextView dealAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealAmountLabel == null) {
        break missingId;
      }

      id = R.id.deal_money_value;
      TextView dealMoneyValue = ViewBindings.findChildViewById(rootView, id);
      if (dealMoneyValue == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.divider_fee;
      View dividerFee = ViewBindings.findChildViewById(rootView, id);
      if (dividerFee == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      // The generic result is cast to ImageView on assignment, so a view of another type under
      // expand_arrow throws ClassCastException here rather than breaking to the error path.
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.fee_divider;
      View feeDivider = ViewBindings.findChildViewById(rootView, id);
      if (feeDivider == null) {
        break missingId;
      }

      id = R.id.fee_title;
      TextView feeTitle = ViewBindings.findChildViewById(rootView, id);
      if (feeTitle == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      // Same cast rule as expandArrow. Both ImageView ids must exist with that type.
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.leverage_text;
      TextView leverageText = ViewBindings.findChildViewById(rootView, id);
      if (leverageText == null) {
        break missingId;
      }

      id = R.id.limit_amount_label;
      TextView limitAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (limitAmountLabel == null) {
        break missingId;
      }

      id = R.id.limit_price_label;
      TextView limitPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (limitPriceLabel == null) {
        break missingId;
      }

      id = R.id.money_fee_label;
      TextView moneyFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (moneyFeeLabel == null) {
        break missingId;
      }

      id = R.id.money_fee_row;
      View moneyFeeRow = ViewBindings.findChildViewById(rootView, id);
      if (moneyFeeRow == null) {
        break missingId;
      }

      id = R.id.money_fee_value;
      TextView moneyFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (moneyFeeValue == null) {
        break missingId;
      }

      id = R.id.order_id_value;
      TextView orderIdValue = ViewBindings.findChildViewById(rootView, id);
      if (orderIdValue == null) {
        break missingId;
      }

      id = R.id.plan_overview;
      TextView planOverview = ViewBindings.findChildViewById(rootView, id);
      if (planOverview == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.rl_asset_fee;
      // For these RelativeLayout lookups, a ConstraintLayout or LinearLayout carrying the id fails
      // with ClassCastException, not with the missing-view message.
      RelativeLayout rlAssetFee = ViewBindings.findChildViewById(rootView, id);
      if (rlAssetFee == null) {
        break missingId;
      }

      id = R.id.rl_money_fee;
      RelativeLayout rlMoneyFee = ViewBindings.findChildViewById(rootView, id);
      if (rlMoneyFee == null) {
        break missingId;
      }

      id = R.id.rl_stock_fee;
      RelativeLayout rlStockFee = ViewBindings.findChildViewById(rootView, id);
      if (rlStockFee == null) {
        break missingId;
      }

      id = R.id.side_text;
      TextView sideText = ViewBindings.findChildViewById(rootView, id);
      if (sideText == null) {
        break missingId;
      }

      id = R.id.status_view;
      // status_view is looked up as a plain View, so unlike the TextView lookups around it, only
      // absence can make this step fail.
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.stock_fee_label;
      TextView stockFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (stockFeeLabel == null) {
        break missingId;
      }

      id = R.id.stock_fee_row;
      // stockFeeRow is the last plain View lookup. Every later step expects a TextView.
      View stockFeeRow = ViewBindings.findChildViewById(rootView, id);
      if (stockFeeRow == null) {
        break missingId;
      }

      id = R.id.stock_fee_value;
      TextView stockFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (stockFeeValue == null) {
        break missingId;
      }

      id = R.id.stop_price_text;
      TextView stopPriceText = ViewBindings.findChildViewById(rootView, id);
      if (stopPriceText == null) {
        break missingId;
      }

      id = R.id.summary_amount_value;
      TextView summaryAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (summaryAmountValue == null) {
        break missingId;
      }

      id = R.id.time_label;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.time_value;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      id = R.id.total_deal_amount_value;
      TextView totalDealAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (totalDealAmountValue == null) {
        break missingId;
      }

      id = R.id.trade_pair;
      TextView tradePair = ViewBindings.findChildViewById(rootView, id);
      if (tradePair == null) {
        break missingId;
      }

      id = R.id.trigger_price_label;
      TextView triggerPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (triggerPriceLabel == null) {
        break missingId;
      }

      id = R.id.turnover_label;
      TextView turnoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (turnoverLabel == null) {
        break missingId;
      }

      // The tv_ ids continue the one alphabetical sequence that began with amount_label. The
      // constructor's parameters follow the same order.
      id = R.id.tv_asset_fee;
      TextView tvAssetFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetFee == null) {
        break missingId;
      }

      id = R.id.tv_deal_amount;
      TextView tvDealAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAmount == null) {
        break missingId;
      }

      id = R.id.tv_deal_amount_title;
      TextView tvDealAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_deal_avg_price;
      TextView tvDealAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_deal_avg_price_title;
      TextView tvDealAvgPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealAvgPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_deal_money;
      TextView tvDealMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvDealMoney == null) {
        break missingId;
      }

      id = R.id.tv_deal_money_title;
      TextView tvDealMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDealMoneyTitle == null) {
        break missingId;
      }

      // When a later lookup fails, the views found so far are dropped. They stay in the tree, but
      // no binding refers to them.
      id = R.id.tv_delegation_amount;
      TextView tvDelegationAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmount == null) {
        break missingId;
      }

      id = R.id.tv_delegation_amount_title;
      TextView tvDelegationAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_delegation_avg_price;
      TextView tvDelegationAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_delegation_avg_price_title;
      TextView tvDelegationAvgPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationAvgPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_delegation_order_id;
      TextView tvDelegationOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationOrderId == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price;
      TextView tvDelegationPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPrice == null) {
        break missingId;
      }

      id = R.id.tv_delegation_price_title;
      TextView tvDelegationPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_delegation_time;
      TextView tvDelegationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationTime == null) {
        break missingId;
      }

      id = R.id.tv_delegation_time_title;
      TextView tvDelegationTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_delegation_type;
      TextView tvDelegationType = ViewBindings.findChildViewById(rootView, id);
      if (tvDelegationType == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_fee_title;
      TextView tvFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      // If tv_market were the only absent id, the sixty-one lookups before it succeed and id is
      // left holding R.id.tv_market. The break then sends control to getResourceName, so the
      // message ends with a name of the form package:id/tv_market.
      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_money_fee;
      TextView tvMoneyFee = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyFee == null) {
        break missingId;
      }

      id = R.id.tv_money_fee_unit;
      TextView tvMoneyFeeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyFeeUnit == null) {
        break missingId;
      }

      id = R.id.tv_overview_title;
      TextView tvOverviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_plan_amount;
      TextView tvPlanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanAmount == null) {
        break missingId;
      }

      id = R.id.tv_plan_amount_title;
      TextView tvPlanAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_stock_fee;
      TextView tvStockFee = ViewBindings.findChildViewById(rootView, id);
      if (tvStockFee == null) {
        break missingId;
      }

      id = R.id.tv_stock_fee_unit;
      TextView tvStockFeeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStockFeeUnit == null) {
        break missingId;
      }

      // tvTriggerPrice and tvTriggerPriceTitle come from their own ids, apart from the earlier
      // triggerPriceLabel, so the layout must define all three.
      id = R.id.tv_trigger_price;
      TextView tvTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPrice == null) {
        break missingId;
      }

      id = R.id.tv_trigger_price_title;
      TextView tvTriggerPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTriggerPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all seventy-four ids were found with
      // compatible types.
      id = R.id.type_value;
      TextView typeValue = ViewBindings.findChildViewById(rootView, id);
      if (typeValue == null) {
        break missingId;
      }

      // Arguments run in lookup order, which is also the private constructor's parameter order.
      // The ConstraintLayout cast comes only now, after every child check.
      return new ListViewHeaderHistoryOrderDetailBinding((ConstraintLayout) rootView, amountLabel, amountValue, assetFeeRow, assetFeeValue, avgDealPriceValue, avgLimitPriceValue, avgPriceLabel, dealAmountLabel, dealMoneyValue, detailTitle, dividerFee, expandArrow, feeDivider, feeTitle, ivExpand, leverageText, limitAmountLabel, limitPriceLabel, moneyFeeLabel, moneyFeeRow, moneyFeeValue, orderIdValue, planOverview, priceLabel, priceValue, rlAssetFee, rlMoneyFee, rlStockFee, sideText, statusView, stockFeeLabel, stockFeeRow, stockFeeValue, stopPriceText, summaryAmountValue, timeLabel, timeValue, totalDealAmountValue, tradePair, triggerPriceLabel, turnoverLabel, tvAssetFee, tvDealAmount, tvDealAmountTitle, tvDealAvgPrice, tvDealAvgPriceTitle, tvDealMoney, tvDealMoneyTitle, tvDelegationAmount, tvDelegationAmountTitle, tvDelegationAvgPrice, tvDelegationAvgPriceTitle, tvDelegationOrderId, tvDelegationPrice, tvDelegationPriceTitle, tvDelegationTime, tvDelegationTimeTitle, tvDelegationType, tvDetailTitle, tvFeeTitle, tvLeverage, tvMarket, tvMoneyFee, tvMoneyFeeUnit, tvOverviewTitle, tvPlanAmount, tvPlanAmountTitle, tvStatus, tvStockFee, tvStockFeeUnit, tvTriggerPrice, tvTriggerPriceTitle, tvType, typeValue);
    }
    // Resolves the number left in id to its full resource name, of the form package:id/entry, so
    // the message shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is reported as a NullPointerException. No partly built binding escapes, since
    // the constructor runs only on the success path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
