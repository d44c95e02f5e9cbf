/*
 * Holds typed references to the views of the activity_perpetual_market_data layout, so callers can
 * reach them without repeated findViewById calls. Either inflate overload builds the view tree and
 * hands it to bind, and bind can also be called directly on a tree inflated elsewhere. bind
 * resolves each required child id in a fixed sequence and only constructs the binding once every
 * lookup has succeeded; otherwise it throws, naming the first id that failed. The root must be a
 * LinearLayout, because bind casts it to one and getRoot returns it with that type.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Implementing ViewBinding lets generic code treat this as a binding and reach the root through
 * getRoot. Instances come only from the static factories, because the constructor is private.
 */
public final class ActivityPerpetualMarketDataBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than the
   * plain View the interface declares.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Chart views from the MPAndroidChart library: a BarChart here, and a CombinedChart and two
   * LineChart fields below. This class only stores them, so data and styling have to be applied by
   * whatever uses the binding.
   */
  @NonNull
  public final BarChart barChartTakerBuySellVolume;

  @NonNull
  public final ConstraintLayout clHoldingAndTradeAmountLegend;

  @NonNull
  public final ConstraintLayout clInterval;

  @NonNull
  public final ConstraintLayout clMarket;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final ConstraintLayout clTakerBuySellVolumeLegend;

  @NonNull
  public final CombinedChart combinedChartHoldingAndTradeAmount;

  /**
   * Guidelines are invisible ConstraintLayout anchors, yet they are bound like any other view, so
   * bind fails if one of them is absent from the layout.
   */
  @NonNull
  public final Guideline guideLineCenterHoldingAndTradeAmount;

  @NonNull
  public final Guideline guideLineCenterTakerBuySellVolume;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIntervalArrow;

  @NonNull
  public final ImageView ivLegendHoldingAmount;

  @NonNull
  public final ImageView ivLegendTakerBuyVolume;

  @NonNull
  public final ImageView ivLegendTakerSellVolume;

  @NonNull
  public final ImageView ivLegendTradeAmount;

  @NonNull
  public final ImageView ivMarketArrow;

  @NonNull
  public final ImageView ivStock;

  @NonNull
  public final LineChart lineChartLongShortHeadcountRatio;

  @NonNull
  public final LineChart lineChartTopTraderLongShortRatio;

  /**
   * The scroll container and the pull-to-refresh wrapper are ordinary required children here; the
   * root itself is still the LinearLayout held in rootLayout.
   */
  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvHoldingAndTradeAmount;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvLegendHoldingAmount;

  @NonNull
  public final TextView tvLegendTakerBuyVolume;

  @NonNull
  public final TextView tvLegendTakerSellVolume;

  @NonNull
  public final TextView tvLegendTradeAmount;

  @NonNull
  public final TextView tvLongShortHeadcountRatio;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvTakerBuySellVolume;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTraderLongShortRatio;

  /**
   * Private, so every instance passes through bind, which has already checked that each argument
   * is non-null; the constructor only stores references and performs no checks of its own.
   */
  private ActivityPerpetualMarketDataBinding(@NonNull LinearLayout rootLayout,
      @NonNull BarChart barChartTakerBuySellVolume,
      @NonNull ConstraintLayout clHoldingAndTradeAmountLegend,
      @NonNull ConstraintLayout clInterval, @NonNull ConstraintLayout clMarket,
      @NonNull ConstraintLayout clStatusAndAction,
      @NonNull ConstraintLayout clTakerBuySellVolumeLegend,
      @NonNull CombinedChart combinedChartHoldingAndTradeAmount,
      @NonNull Guideline guideLineCenterHoldingAndTradeAmount,
      @NonNull Guideline guideLineCenterTakerBuySellVolume, @NonNull ImageView ivBack,
      @NonNull ImageView ivIntervalArrow, @NonNull ImageView ivLegendHoldingAmount,
      @NonNull ImageView ivLegendTakerBuyVolume, @NonNull ImageView ivLegendTakerSellVolume,
      @NonNull ImageView ivLegendTradeAmount, @NonNull ImageView ivMarketArrow,
      @NonNull ImageView ivStock, @NonNull LineChart lineChartLongShortHeadcountRatio,
      @NonNull LineChart lineChartTopTraderLongShortRatio, @NonNull NestedScrollView nsContent,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvHoldingAndTradeAmount, @NonNull TextView tvInterval,
      @NonNull TextView tvLegendHoldingAmount, @NonNull TextView tvLegendTakerBuyVolume,
      @NonNull TextView tvLegendTakerSellVolume, @NonNull TextView tvLegendTradeAmount,
      @NonNull TextView tvLongShortHeadcountRatio, @NonNull TextView tvMarket,
      @NonNull TextView tvTakerBuySellVolume, @NonNull TextView tvTitle,
      @NonNull TextView tvTopTraderLongShortRatio) {
    this.rootLayout = rootLayout;
    this.barChartTakerBuySellVolume = barChartTakerBuySellVolume;
    this.clHoldingAndTradeAmountLegend = clHoldingAndTradeAmountLegend;
    this.clInterval = clInterval;
    this.clMarket = clMarket;
    this.clStatusAndAction = clStatusAndAction;
    this.clTakerBuySellVolumeLegend = clTakerBuySellVolumeLegend;
    this.combinedChartHoldingAndTradeAmount = combinedChartHoldingAndTradeAmount;
    this.guideLineCenterHoldingAndTradeAmount = guideLineCenterHoldingAndTradeAmount;
    this.guideLineCenterTakerBuySellVolume = guideLineCenterTakerBuySellVolume;
    this.ivBack = ivBack;
    this.ivIntervalArrow = ivIntervalArrow;
    this.ivLegendHoldingAmount = ivLegendHoldingAmount;
    this.ivLegendTakerBuyVolume = ivLegendTakerBuyVolume;
    this.ivLegendTakerSellVolume = ivLegendTakerSellVolume;
    this.ivLegendTradeAmount = ivLegendTradeAmount;
    this.ivMarketArrow = ivMarketArrow;
    this.ivStock = ivStock;
    this.lineChartLongShortHeadcountRatio = lineChartLongShortHeadcountRatio;
    this.lineChartTopTraderLongShortRatio = lineChartTopTraderLongShortRatio;
    this.nsContent = nsContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvHoldingAndTradeAmount = tvHoldingAndTradeAmount;
    this.tvInterval = tvInterval;
    this.tvLegendHoldingAmount = tvLegendHoldingAmount;
    this.tvLegendTakerBuyVolume = tvLegendTakerBuyVolume;
    this.tvLegendTakerSellVolume = tvLegendTakerSellVolume;
    this.tvLegendTradeAmount = tvLegendTradeAmount;
    this.tvLongShortHeadcountRatio = tvLongShortHeadcountRatio;
    this.tvMarket = tvMarket;
    this.tvTakerBuySellVolume = tvTakerBuySellVolume;
    this.tvTitle = tvTitle;
    this.tvTopTraderLongShortRatio = tvTopTraderLongShortRatio;
  }

  /**
   * Returns the LinearLayout given to the constructor, which is the rootView passed to bind; no
   * new view is created on each call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and no attachment, which suits a caller that places getRoot() itself,
   * for example by passing it to setContentView.
   */
  @NonNull
  public static ActivityPerpetualMarketDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater with attachToRoot false, so it only supplies layout
   * parameters; any attaching is done afterwards with addView. When attachToParent is true, parent
   * must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityPerpetualMarketDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_perpetual_market_data, parent, false);
    // Attaching happens before bind runs, so if a child lookup then fails, the exception is thrown
    // after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found with ViewBindings.findChildViewById, which searches under rootView, so
   * rootView must be the root of this layout. On success no field of the returned binding is null;
   * on failure nothing is returned.
   */
  @NonNull
  public static ActivityPerpetualMarketDataBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and reaching
    // the throw below. Because id is assigned before each lookup, it still holds the failing id at
    // that point. For example, if tv_market is absent but every id checked before it exists, id
    // equals R.id.tv_market when the break fires.
    missingId: {
      // Lookups run in alphabetical order of field name, and that order decides which id is
      // reported when several are missing: the earliest failure wins and later ids are never
      // checked.
      id = R.id.bar_chart_taker_buy_sell_volume;
      BarChart barChartTakerBuySellVolume = ViewBindings.findChildViewById(rootView, id);
      if (barChartTakerBuySellVolume == null) {
        break missingId;
      }

      id = R.id.cl_holding_and_trade_amount_legend;
      ConstraintLayout clHoldingAndTradeAmountLegend = ViewBindings.findChildViewById(rootView, id);
      if (clHoldingAndTradeAmountLegend == null) {
        break missingId;
      }

      id = R.id.cl_interval;
      ConstraintLayout clInterval = ViewBindings.findChildViewById(rootView, id);
      if (clInterval == null) {
        break missingId;
      }

      id = R.id.cl_market;
      ConstraintLayout clMarket = ViewBindings.findChildViewById(rootView, id);
      if (clMarket == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.cl_taker_buy_sell_volume_legend;
      ConstraintLayout clTakerBuySellVolumeLegend = ViewBindings.findChildViewById(rootView, id);
      if (clTakerBuySellVolumeLegend == null) {
        break missingId;
      }

      id = R.id.combined_chart_holding_and_trade_amount;
      CombinedChart combinedChartHoldingAndTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (combinedChartHoldingAndTradeAmount == null) {
        break missingId;
      }

      id = R.id.guide_line_center_holding_and_trade_amount;
      Guideline guideLineCenterHoldingAndTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCenterHoldingAndTradeAmount == null) {
        break missingId;
      }

      id = R.id.guide_line_center_taker_buy_sell_volume;
      Guideline guideLineCenterTakerBuySellVolume = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCenterTakerBuySellVolume == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_interval_arrow;
      ImageView ivIntervalArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivIntervalArrow == null) {
        break missingId;
      }

      id = R.id.iv_legend_holding_amount;
      ImageView ivLegendHoldingAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendHoldingAmount == null) {
        break missingId;
      }

      id = R.id.iv_legend_taker_buy_volume;
      ImageView ivLegendTakerBuyVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendTakerBuyVolume == null) {
        break missingId;
      }

      id = R.id.iv_legend_taker_sell_volume;
      ImageView ivLegendTakerSellVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendTakerSellVolume == null) {
        break missingId;
      }

      id = R.id.iv_legend_trade_amount;
      ImageView ivLegendTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendTradeAmount == null) {
        break missingId;
      }

      id = R.id.iv_market_arrow;
      ImageView ivMarketArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketArrow == null) {
        break missingId;
      }

      id = R.id.iv_stock;
      ImageView ivStock = ViewBindings.findChildViewById(rootView, id);
      if (ivStock == null) {
        break missingId;
      }

      id = R.id.line_chart_long_short_headcount_ratio;
      LineChart lineChartLongShortHeadcountRatio = ViewBindings.findChildViewById(rootView, id);
      if (lineChartLongShortHeadcountRatio == null) {
        break missingId;
      }

      id = R.id.line_chart_top_trader_long_short_ratio;
      LineChart lineChartTopTraderLongShortRatio = ViewBindings.findChildViewById(rootView, id);
      if (lineChartTopTraderLongShortRatio == null) {
        break missingId;
      }

      // A container such as the scroll view is looked up separately from its contents; finding an
      // inner view does not depend on the outer one having been checked first.
      id = R.id.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_holding_and_trade_amount;
      TextView tvHoldingAndTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingAndTradeAmount == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      id = R.id.tv_legend_holding_amount;
      TextView tvLegendHoldingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendHoldingAmount == null) {
        break missingId;
      }

      id = R.id.tv_legend_taker_buy_volume;
      TextView tvLegendTakerBuyVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendTakerBuyVolume == null) {
        break missingId;
      }

      id = R.id.tv_legend_taker_sell_volume;
      TextView tvLegendTakerSellVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendTakerSellVolume == null) {
        break missingId;
      }

      id = R.id.tv_legend_trade_amount;
      TextView tvLegendTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendTradeAmount == null) {
        break missingId;
      }

      id = R.id.tv_long_short_headcount_ratio;
      TextView tvLongShortHeadcountRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvLongShortHeadcountRatio == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_taker_buy_sell_volume;
      TextView tvTakerBuySellVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTakerBuySellVolume == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_trader_long_short_ratio;
      TextView tvTopTraderLongShortRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTraderLongShortRatio == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException for any other root type. Arguments follow the
      // constructor's parameter order, so adding a view means adding a field, a parameter, an
      // assignment, a lookup above and a slot in this call.
      return new ActivityPerpetualMarketDataBinding((LinearLayout) rootView,
          barChartTakerBuySellVolume, clHoldingAndTradeAmountLegend, clInterval, clMarket,
          clStatusAndAction, clTakerBuySellVolumeLegend, combinedChartHoldingAndTradeAmount,
          guideLineCenterHoldingAndTradeAmount, guideLineCenterTakerBuySellVolume, ivBack,
          ivIntervalArrow, ivLegendHoldingAmount, ivLegendTakerBuyVolume, ivLegendTakerSellVolume,
          ivLegendTradeAmount, ivMarketArrow, ivStock, lineChartLongShortHeadcountRatio,
          lineChartTopTraderLongShortRatio, nsContent, swipeRefreshLayout, tvHoldingAndTradeAmount,
          tvInterval, tvLegendHoldingAmount, tvLegendTakerBuyVolume, tvLegendTakerSellVolume,
          tvLegendTradeAmount, tvLongShortHeadcountRatio, tvMarket, tvTakerBuySellVolume, tvTitle,
          tvTopTraderLongShortRatio);
    }
    // Converts the numeric id held in id into its full resource name in package:type/entry form,
    // so the message names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended to a fixed prefix and thrown as a NullPointerException, which
    // propagates out of bind and out of either inflate overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
