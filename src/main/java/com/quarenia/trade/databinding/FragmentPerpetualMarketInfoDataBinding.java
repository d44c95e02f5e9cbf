/*
 * Binds fragment_perpetual_market_info_data, a LinearLayout root holding charts, legends and an
 * interval selector, to 27 typed view fields. inflate inflates the layout and hands it to bind,
 * which resolves every required id in a fixed order. bind stops at the first id missing and throws
 * a NullPointerException that names it. Only when all ids are found does bind cast the root and
 * call the 28-argument private constructor. The constructor's argument order follows the lookup
 * order rather than the field order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentPerpetualMarketInfoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under combined_chart_holding_and_trade_amount. The plain View holdingAndTradeAmountChart
   * comes from a different id, holding_and_trade_amount_chart.
   */
  @NonNull
  public final CombinedChart combinedChartHoldingAndTradeAmount;

  /**
   * Typed only as View, so a caller that needs chart methods must cast it. It is resolved from
   * top_trader_long_short_ratio_chart, apart from lineChartTopTraderLongShortRatio.
   */
  @NonNull
  public final View topTraderLongShortRatioChart;

  /**
   * Plain View from long_short_headcount_ratio_chart, held separately from the LineChart found
   * under line_chart_long_short_headcount_ratio.
   */
  @NonNull
  public final View longShortHeadcountRatioChart;

  /**
   * Plain View from holding_and_trade_amount_chart, one of the three View-typed chart lookups that
   * bind performs last.
   */
  @NonNull
  public final View holdingAndTradeAmountChart;

  @NonNull
  public final ConstraintLayout clHoldingAndTradeAmountLegend;

  @NonNull
  public final ConstraintLayout clInterval;

  @NonNull
  public final ConstraintLayout clTakerBuySellVolumeLegend;

  /**
   * Resolved from id ns_content, so the field name does not match the id it is looked up by.
   */
  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * Guidelines are required like visible views: bind throws if either guideline id is absent from
   * the layout.
   */
  @NonNull
  public final Guideline guideLineCenterHoldingAndTradeAmount;

  @NonNull
  public final Guideline guideLineCenterTakerBuySellVolume;

  /**
   * Arrow beside tvInterval inside clInterval's area of the layout; all three are required ids.
   */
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
  public final LineChart lineChartLongShortHeadcountRatio;

  @NonNull
  public final LineChart lineChartTopTraderLongShortRatio;

  /**
   * Set from the view with id bar_chart_taker_buy_sell_volume, which bind holds in a local named
   * barChartTakerBuySellVolume.
   */
  @NonNull
  public final BarChart takerBuySellVolumeChart;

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
  public final TextView tvTakerBuySellVolume;

  @NonNull
  public final TextView tvTopTraderLongShortRatio;

  /**
   * Takes rootView first and then the views in bind's lookup order. Several runs share a type:
   * three ConstraintLayouts, two Guidelines, five ImageViews, two LineCharts, nine TextViews and
   * three Views. A swapped pair within a run compiles and silently binds the wrong view to a
   * field.
   */
  private FragmentPerpetualMarketInfoDataBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart takerBuySellVolumeChart,
      @NonNull ConstraintLayout clHoldingAndTradeAmountLegend,
      @NonNull ConstraintLayout clInterval,
      @NonNull ConstraintLayout clTakerBuySellVolumeLegend,
      @NonNull CombinedChart combinedChartHoldingAndTradeAmount,
      @NonNull Guideline guideLineCenterHoldingAndTradeAmount,
      @NonNull Guideline guideLineCenterTakerBuySellVolume, @NonNull ImageView ivIntervalArrow,
      @NonNull ImageView ivLegendHoldingAmount, @NonNull ImageView ivLegendTakerBuyVolume,
      @NonNull ImageView ivLegendTakerSellVolume, @NonNull ImageView ivLegendTradeAmount,
      @NonNull LineChart lineChartLongShortHeadcountRatio,
      @NonNull LineChart lineChartTopTraderLongShortRatio,
      @NonNull NestedScrollView contentScrollView, @NonNull TextView tvHoldingAndTradeAmount,
      @NonNull TextView tvInterval, @NonNull TextView tvLegendHoldingAmount,
      @NonNull TextView tvLegendTakerBuyVolume, @NonNull TextView tvLegendTakerSellVolume,
      @NonNull TextView tvLegendTradeAmount, @NonNull TextView tvLongShortHeadcountRatio,
      @NonNull TextView tvTakerBuySellVolume, @NonNull TextView tvTopTraderLongShortRatio, @NonNull View holdingAndTradeAmountChart, @NonNull View longShortHeadcountRatioChart, @NonNull View topTraderLongShortRatioChart) {
    this.topTraderLongShortRatioChart = topTraderLongShortRatioChart;
    this.longShortHeadcountRatioChart = longShortHeadcountRatioChart;
    this.holdingAndTradeAmountChart = holdingAndTradeAmountChart;
    this.rootView = rootView;
    this.combinedChartHoldingAndTradeAmount = combinedChartHoldingAndTradeAmount;
    this.clHoldingAndTradeAmountLegend = clHoldingAndTradeAmountLegend;
    this.clInterval = clInterval;
    this.clTakerBuySellVolumeLegend = clTakerBuySellVolumeLegend;
    this.contentScrollView = contentScrollView;
    this.guideLineCenterHoldingAndTradeAmount = guideLineCenterHoldingAndTradeAmount;
    this.guideLineCenterTakerBuySellVolume = guideLineCenterTakerBuySellVolume;
    this.ivIntervalArrow = ivIntervalArrow;
    this.ivLegendHoldingAmount = ivLegendHoldingAmount;
    this.ivLegendTakerBuyVolume = ivLegendTakerBuyVolume;
    this.ivLegendTakerSellVolume = ivLegendTakerSellVolume;
    this.ivLegendTradeAmount = ivLegendTradeAmount;
    this.lineChartLongShortHeadcountRatio = lineChartLongShortHeadcountRatio;
    this.lineChartTopTraderLongShortRatio = lineChartTopTraderLongShortRatio;
    this.takerBuySellVolumeChart = takerBuySellVolumeChart;
    this.tvHoldingAndTradeAmount = tvHoldingAndTradeAmount;
    this.tvInterval = tvInterval;
    this.tvLegendHoldingAmount = tvLegendHoldingAmount;
    this.tvLegendTakerBuyVolume = tvLegendTakerBuyVolume;
    this.tvLegendTakerSellVolume = tvLegendTakerSellVolume;
    this.tvLegendTradeAmount = tvLegendTradeAmount;
    this.tvLongShortHeadcountRatio = tvLongShortHeadcountRatio;
    this.tvTakerBuySellVolume = tvTakerBuySellVolume;
    this.tvTopTraderLongShortRatio = tvTopTraderLongShortRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualMarketInfoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualMarketInfoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent still supplies layout params, then added by hand
    // when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_perpetual_market_info_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualMarketInfoDataBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that a break leaves it naming the failing view. Only
    // the first missing id is reported. For example, with both tv_interval and
    // tv_top_trader_long_short_ratio absent, the lookups pass tv_holding_and_trade_amount, stop at
    // tv_interval, and the message names tv_interval alone.
    missingId: {
      id = R.id.bar_chart_taker_buy_sell_volume;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its result is cast to the target type on assignment, so a view of another class
      // under this id throws ClassCastException instead of taking the missing-id path.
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

      id = R.id.cl_taker_buy_sell_volume_legend;
      ConstraintLayout clTakerBuySellVolumeLegend = ViewBindings.findChildViewById(rootView, id);
      if (clTakerBuySellVolumeLegend == null) {
        break missingId;
      }

      // Required even though three other chart ids are looked up later; a layout without this view
      // fails here before those are checked.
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

      // The two line charts are found one after the other; both are LineChart, so their order must
      // match the constructor's two LineChart parameters.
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

      // The scroll container is looked up by ns_content, yet the local and the field are named
      // contentScrollView.
      id = R.id.ns_content;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      // Nine TextView lookups follow in a row. Their order must match the nine TextView
      // constructor parameters, which a compiler cannot check.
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

      id = R.id.tv_taker_buy_sell_volume;
      TextView tvTakerBuySellVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTakerBuySellVolume == null) {
        break missingId;
      }

      id = R.id.tv_top_trader_long_short_ratio;
      TextView tvTopTraderLongShortRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTraderLongShortRatio == null) {
        break missingId;
      }

      // The three View-typed chart lookups come last, so a layout missing one of them is detected
      // only after every chart, legend and text view above has been found.
      id = R.id.holding_and_trade_amount_chart;
      View holdingAndTradeAmountChart = ViewBindings.findChildViewById(rootView, id);
      if (holdingAndTradeAmountChart == null) {
        break missingId;
      }

      id = R.id.long_short_headcount_ratio_chart;

      View longShortHeadcountRatioChart = ViewBindings.findChildViewById(rootView, id);

      if (longShortHeadcountRatioChart == null) {

        break missingId;

      }


      id = R.id.top_trader_long_short_ratio_chart;


      View topTraderLongShortRatioChart = ViewBindings.findChildViewById(rootView, id);


      if (topTraderLongShortRatioChart == null) {


        break missingId;


      }



      // The root is cast to LinearLayout only here, after all 27 ids resolve; a different root
      // type throws ClassCastException instead of the missing-id error.
      return new FragmentPerpetualMarketInfoDataBinding((LinearLayout) rootView,
          barChartTakerBuySellVolume, clHoldingAndTradeAmountLegend, clInterval,
          clTakerBuySellVolumeLegend, combinedChartHoldingAndTradeAmount,
          guideLineCenterHoldingAndTradeAmount, guideLineCenterTakerBuySellVolume, ivIntervalArrow,
          ivLegendHoldingAmount, ivLegendTakerBuyVolume, ivLegendTakerSellVolume, ivLegendTradeAmount,
          lineChartLongShortHeadcountRatio, lineChartTopTraderLongShortRatio, contentScrollView,
          tvHoldingAndTradeAmount, tvInterval, tvLegendHoldingAmount, tvLegendTakerBuyVolume,
          tvLegendTakerSellVolume, tvLegendTradeAmount, tvLongShortHeadcountRatio,
          tvTakerBuySellVolume, tvTopTraderLongShortRatio, holdingAndTradeAmountChart, longShortHeadcountRatioChart, topTraderLongShortRatioChart);
    }
    // getResourceName gives the id in package:id/entry form, and that text is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
