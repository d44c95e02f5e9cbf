/*
 * Holds typed references to the views of the fragment_quotation_perpetual_data layout, so callers
 * can reach its charts, legends, radio groups, tab layout and pager without calling findViewById
 * again. Control enters through inflate, which builds the view tree from the layout resource and
 * passes its root to bind; bind can also be called directly on a tree that already exists. bind
 * looks up each required child by id and wraps the included overview layout in its own binding.
 * Only when every lookup succeeds does it pass the views to the private constructor. The resulting
 * object never changes: every field is final and set once, and getRoot exposes the
 * SwipeRefreshLayout that must be the layout's root.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Implements ViewBinding so that generic fragment or adapter code can call getRoot. Instances come
 * only from the static inflate and bind factories, because the constructor is private and bind is
 * its only caller.
 */
public final class FragmentQuotationPerpetualDataBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It refers to the same object as the public
   * swipeRefreshLayout field, because bind takes both from rootView by cast rather than by looking
   * up an id.
   */
  @NonNull
  private final SwipeRefreshLayout rootLayout;

  /**
   * Bar charts from the MPAndroidChart library. bind rejects the layout unless both are found, so
   * once a binding exists these fields, like every other field here, are never null.
   */
  @NonNull
  public final BarChart barChartLiquidationData;

  @NonNull
  public final BarChart barChartTakerBuySellVolume;

  /**
   * Legend containers are required views even though nothing in this class reads them. Removing
   * any of them from the layout makes every bind call throw, not just the code that uses that
   * legend.
   */
  @NonNull
  public final ConstraintLayout clAvgBasisRateLegend;

  @NonNull
  public final ConstraintLayout clAvgFundingRateLegend;

  @NonNull
  public final ConstraintLayout clHoldingAndTradeAmountLegend;

  @NonNull
  public final ConstraintLayout clLiquidationDataLegend;

  @NonNull
  public final ConstraintLayout clLongShortRatioLegend;

  @NonNull
  public final ConstraintLayout clTakerBuySellVolumeLegend;

  /**
   * The holding-and-trade-amount section uses a CombinedChart, which can draw several data types
   * on one chart. The other sections use BarChart or LineChart, so code that feeds data must match
   * each field's type.
   */
  @NonNull
  public final CombinedChart combinedChartHoldingAndTradeAmount;

  /**
   * Guideline is a ConstraintLayout helper that positions other views and draws nothing itself. It
   * is still looked up and required here, so deleting one from the XML breaks bind even if no code
   * touches the field.
   */
  @NonNull
  public final Guideline guideLineCenterHoldingAndTradeAmount;

  @NonNull
  public final Guideline guideLineCenterLiquidationData;

  @NonNull
  public final Guideline guideLineCenterTakerBuySellVolume;

  /**
   * Not a view but a nested binding for the included overview layout. Its children are reached
   * through this object, so they have no fields of their own in this class.
   */
  @NonNull
  public final LayoutQuotationPerpetualDataOverviewBinding perpetualDataOverview;

  /**
   * Each full-screen icon has a separate shadow ImageView with its own id. Changing visibility or
   * drawables on one does not affect the other; they must be updated separately.
   */
  @NonNull
  public final ImageView ivAvgBasisRateFullScreen;

  @NonNull
  public final ImageView ivAvgBasisRateFullScreenShadow;

  @NonNull
  public final ImageView ivAvgFundingRateFullScreen;

  @NonNull
  public final ImageView ivAvgFundingRateFullScreenShadow;

  @NonNull
  public final ImageView ivHoldingAndTradeAmountFullScreen;

  @NonNull
  public final ImageView ivHoldingAndTradeAmountFullScreenShadow;

  /**
   * Legend icon ImageViews, paired by name with the tvLegend TextViews further down. The pairing
   * exists only in the names; this class does not link them.
   */
  @NonNull
  public final ImageView ivLegendAvgBasisRate;

  @NonNull
  public final ImageView ivLegendAvgFundingRate;

  @NonNull
  public final ImageView ivLegendHoldingAmount;

  @NonNull
  public final ImageView ivLegendLiquidationDataLong;

  @NonNull
  public final ImageView ivLegendLiquidationDataShort;

  @NonNull
  public final ImageView ivLegendLongShortRatio;

  @NonNull
  public final ImageView ivLegendTakerBuyVolume;

  @NonNull
  public final ImageView ivLegendTakerSellVolume;

  @NonNull
  public final ImageView ivLegendTradeAmount;

  @NonNull
  public final ImageView ivLiquidationDataFullScreen;

  @NonNull
  public final ImageView ivLiquidationDataFullScreenShadow;

  @NonNull
  public final ImageView ivLongShortRatioFullScreen;

  @NonNull
  public final ImageView ivLongShortRatioFullScreenShadow;

  @NonNull
  public final ImageView ivTakerBuySellVolumeFullScreen;

  @NonNull
  public final ImageView ivTakerBuySellVolumeFullScreenShadow;

  /**
   * Three LineChart instances; together with the two bar charts and the combined chart they make
   * six chart fields, one per section that has a radio group.
   */
  @NonNull
  public final LineChart lineChartAvgBasisRate;

  @NonNull
  public final LineChart lineChartAvgFundingRate;

  @NonNull
  public final LineChart lineChartLongShortRatio;

  /**
   * The NestedScrollView found by id ns_content. It is a separate object from the
   * SwipeRefreshLayout root, so scroll position is read here, not from getRoot.
   */
  @NonNull
  public final NestedScrollView nsContent;

  /**
   * Radio buttons come in 24h, 30d and 7d trios for each section. The fields follow the
   * alphabetical order of their ids, so 30d sits between 24h and 7d; any code that relies on
   * declaration order must allow for that.
   */
  @NonNull
  public final RadioButton rbAvgBasisRate24h;

  @NonNull
  public final RadioButton rbAvgBasisRate30d;

  @NonNull
  public final RadioButton rbAvgBasisRate7d;

  @NonNull
  public final RadioButton rbAvgFundingRate24h;

  @NonNull
  public final RadioButton rbAvgFundingRate30d;

  @NonNull
  public final RadioButton rbAvgFundingRate7d;

  @NonNull
  public final RadioButton rbHoldingAndTradeAmount24h;

  @NonNull
  public final RadioButton rbHoldingAndTradeAmount30d;

  @NonNull
  public final RadioButton rbHoldingAndTradeAmount7d;

  @NonNull
  public final RadioButton rbLiquidationData24h;

  @NonNull
  public final RadioButton rbLiquidationData30d;

  @NonNull
  public final RadioButton rbLiquidationData7d;

  @NonNull
  public final RadioButton rbLongShortRatio24h;

  @NonNull
  public final RadioButton rbLongShortRatio30d;

  @NonNull
  public final RadioButton rbLongShortRatio7d;

  @NonNull
  public final RadioButton rbTakerBuySellVolume24h;

  @NonNull
  public final RadioButton rbTakerBuySellVolume30d;

  @NonNull
  public final RadioButton rbTakerBuySellVolume7d;

  /**
   * One RadioGroup per section. A RadioGroup keeps at most one of its direct RadioButton children
   * checked, so listeners set on these groups are told when the checked button changes.
   */
  @NonNull
  public final RadioGroup rgAvgBasisRate;

  @NonNull
  public final RadioGroup rgAvgFundingRate;

  @NonNull
  public final RadioGroup rgHoldingAndTradeAmount;

  @NonNull
  public final RadioGroup rgLiquidationData;

  @NonNull
  public final RadioGroup rgLongShortRatio;

  @NonNull
  public final RadioGroup rgTakerBuySellVolumeRatio;

  /**
   * Public alias of the root. bind assigns it by casting rootView instead of searching by id, so
   * it is identical to the value getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The tab layout and the ViewPager2 are independent fields; nothing in this class connects them,
   * so tab selection and page changes are wired by the caller.
   */
  @NonNull
  public final TabLayout tlHotMarket;

  /**
   * Section titles and legend labels. Each is a plain TextView found by id, so text set on them is
   * not tied to any chart by this class.
   */
  @NonNull
  public final TextView tvAvgBasisRate;

  @NonNull
  public final TextView tvAvgFundingRate;

  @NonNull
  public final TextView tvHoldingAndTradeAmount;

  @NonNull
  public final TextView tvIndividualTraderLongShortRatio;

  @NonNull
  public final TextView tvLegendAvgBasisRate;

  @NonNull
  public final TextView tvLegendAvgFundingRate;

  @NonNull
  public final TextView tvLegendHoldingAmount;

  @NonNull
  public final TextView tvLegendLiquidationDataLong;

  @NonNull
  public final TextView tvLegendLiquidationDataShort;

  @NonNull
  public final TextView tvLegendLongShortRatio;

  @NonNull
  public final TextView tvLegendTakerBuyVolume;

  @NonNull
  public final TextView tvLegendTakerSellVolume;

  @NonNull
  public final TextView tvLegendTradeAmount;

  @NonNull
  public final TextView tvLiquidationData;

  @NonNull
  public final TextView tvTakerBuySellVolume;

  @NonNull
  public final ViewPager2 vpHotMarket;

  private FragmentQuotationPerpetualDataBinding(@NonNull SwipeRefreshLayout rootLayout,
      @NonNull BarChart barChartLiquidationData, @NonNull BarChart barChartTakerBuySellVolume,
      @NonNull ConstraintLayout clAvgBasisRateLegend,
      @NonNull ConstraintLayout clAvgFundingRateLegend,
      @NonNull ConstraintLayout clHoldingAndTradeAmountLegend,
      @NonNull ConstraintLayout clLiquidationDataLegend,
      @NonNull ConstraintLayout clLongShortRatioLegend,
      @NonNull ConstraintLayout clTakerBuySellVolumeLegend,
      @NonNull CombinedChart combinedChartHoldingAndTradeAmount,
      @NonNull Guideline guideLineCenterHoldingAndTradeAmount,
      @NonNull Guideline guideLineCenterLiquidationData,
      @NonNull Guideline guideLineCenterTakerBuySellVolume,
      @NonNull LayoutQuotationPerpetualDataOverviewBinding perpetualDataOverview,
      @NonNull ImageView ivAvgBasisRateFullScreen,
      @NonNull ImageView ivAvgBasisRateFullScreenShadow,
      @NonNull ImageView ivAvgFundingRateFullScreen,
      @NonNull ImageView ivAvgFundingRateFullScreenShadow,
      @NonNull ImageView ivHoldingAndTradeAmountFullScreen,
      @NonNull ImageView ivHoldingAndTradeAmountFullScreenShadow,
      @NonNull ImageView ivLegendAvgBasisRate, @NonNull ImageView ivLegendAvgFundingRate,
      @NonNull ImageView ivLegendHoldingAmount, @NonNull ImageView ivLegendLiquidationDataLong,
      @NonNull ImageView ivLegendLiquidationDataShort, @NonNull ImageView ivLegendLongShortRatio,
      @NonNull ImageView ivLegendTakerBuyVolume, @NonNull ImageView ivLegendTakerSellVolume,
      @NonNull ImageView ivLegendTradeAmount, @NonNull ImageView ivLiquidationDataFullScreen,
      @NonNull ImageView ivLiquidationDataFullScreenShadow,
      @NonNull ImageView ivLongShortRatioFullScreen,
      @NonNull ImageView ivLongShortRatioFullScreenShadow,
      @NonNull ImageView ivTakerBuySellVolumeFullScreen,
      @NonNull ImageView ivTakerBuySellVolumeFullScreenShadow,
      @NonNull LineChart lineChartAvgBasisRate, @NonNull LineChart lineChartAvgFundingRate,
      @NonNull LineChart lineChartLongShortRatio, @NonNull NestedScrollView nsContent,
      @NonNull RadioButton rbAvgBasisRate24h, @NonNull RadioButton rbAvgBasisRate30d,
      @NonNull RadioButton rbAvgBasisRate7d, @NonNull RadioButton rbAvgFundingRate24h,
      @NonNull RadioButton rbAvgFundingRate30d, @NonNull RadioButton rbAvgFundingRate7d,
      @NonNull RadioButton rbHoldingAndTradeAmount24h,
      @NonNull RadioButton rbHoldingAndTradeAmount30d,
      @NonNull RadioButton rbHoldingAndTradeAmount7d, @NonNull RadioButton rbLiquidationData24h,
      @NonNull RadioButton rbLiquidationData30d, @NonNull RadioButton rbLiquidationData7d,
      @NonNull RadioButton rbLongShortRatio24h, @NonNull RadioButton rbLongShortRatio30d,
      @NonNull RadioButton rbLongShortRatio7d, @NonNull RadioButton rbTakerBuySellVolume24h,
      @NonNull RadioButton rbTakerBuySellVolume30d, @NonNull RadioButton rbTakerBuySellVolume7d,
      @NonNull RadioGroup rgAvgBasisRate, @NonNull RadioGroup rgAvgFundingRate,
      @NonNull RadioGroup rgHoldingAndTradeAmount, @NonNull RadioGroup rgLiquidationData,
      @NonNull RadioGroup rgLongShortRatio, @NonNull RadioGroup rgTakerBuySellVolumeRatio,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tlHotMarket,
      @NonNull TextView tvAvgBasisRate, @NonNull TextView tvAvgFundingRate,
      @NonNull TextView tvHoldingAndTradeAmount,
      @NonNull TextView tvIndividualTraderLongShortRatio,
      @NonNull TextView tvLegendAvgBasisRate, @NonNull TextView tvLegendAvgFundingRate,
      @NonNull TextView tvLegendHoldingAmount, @NonNull TextView tvLegendLiquidationDataLong,
      @NonNull TextView tvLegendLiquidationDataShort, @NonNull TextView tvLegendLongShortRatio,
      @NonNull TextView tvLegendTakerBuyVolume, @NonNull TextView tvLegendTakerSellVolume,
      @NonNull TextView tvLegendTradeAmount, @NonNull TextView tvLiquidationData,
      @NonNull TextView tvTakerBuySellVolume, @NonNull ViewPager2 vpHotMarket) {
    this.rootLayout = rootLayout;
    this.barChartLiquidationData = barChartLiquidationData;
    this.barChartTakerBuySellVolume = barChartTakerBuySellVolume;
    this.clAvgBasisRateLegend = clAvgBasisRateLegend;
    this.clAvgFundingRateLegend = clAvgFundingRateLegend;
    this.clHoldingAndTradeAmountLegend = clHoldingAndTradeAmountLegend;
    this.clLiquidationDataLegend = clLiquidationDataLegend;
    this.clLongShortRatioLegend = clLongShortRatioLegend;
    this.clTakerBuySellVolumeLegend = clTakerBuySellVolumeLegend;
    this.combinedChartHoldingAndTradeAmount = combinedChartHoldingAndTradeAmount;
    this.guideLineCenterHoldingAndTradeAmount = guideLineCenterHoldingAndTradeAmount;
    this.guideLineCenterLiquidationData = guideLineCenterLiquidationData;
    this.guideLineCenterTakerBuySellVolume = guideLineCenterTakerBuySellVolume;
    this.perpetualDataOverview = perpetualDataOverview;
    this.ivAvgBasisRateFullScreen = ivAvgBasisRateFullScreen;
    this.ivAvgBasisRateFullScreenShadow = ivAvgBasisRateFullScreenShadow;
    this.ivAvgFundingRateFullScreen = ivAvgFundingRateFullScreen;
    this.ivAvgFundingRateFullScreenShadow = ivAvgFundingRateFullScreenShadow;
    this.ivHoldingAndTradeAmountFullScreen = ivHoldingAndTradeAmountFullScreen;
    this.ivHoldingAndTradeAmountFullScreenShadow = ivHoldingAndTradeAmountFullScreenShadow;
    this.ivLegendAvgBasisRate = ivLegendAvgBasisRate;
    this.ivLegendAvgFundingRate = ivLegendAvgFundingRate;
    this.ivLegendHoldingAmount = ivLegendHoldingAmount;
    this.ivLegendLiquidationDataLong = ivLegendLiquidationDataLong;
    this.ivLegendLiquidationDataShort = ivLegendLiquidationDataShort;
    this.ivLegendLongShortRatio = ivLegendLongShortRatio;
    this.ivLegendTakerBuyVolume = ivLegendTakerBuyVolume;
    this.ivLegendTakerSellVolume = ivLegendTakerSellVolume;
    this.ivLegendTradeAmount = ivLegendTradeAmount;
    this.ivLiquidationDataFullScreen = ivLiquidationDataFullScreen;
    this.ivLiquidationDataFullScreenShadow = ivLiquidationDataFullScreenShadow;
    this.ivLongShortRatioFullScreen = ivLongShortRatioFullScreen;
    this.ivLongShortRatioFullScreenShadow = ivLongShortRatioFullScreenShadow;
    this.ivTakerBuySellVolumeFullScreen = ivTakerBuySellVolumeFullScreen;
    this.ivTakerBuySellVolumeFullScreenShadow = ivTakerBuySellVolumeFullScreenShadow;
    this.lineChartAvgBasisRate = lineChartAvgBasisRate;
    this.lineChartAvgFundingRate = lineChartAvgFundingRate;
    this.lineChartLongShortRatio = lineChartLongShortRatio;
    this.nsContent = nsContent;
    this.rbAvgBasisRate24h = rbAvgBasisRate24h;
    this.rbAvgBasisRate30d = rbAvgBasisRate30d;
    this.rbAvgBasisRate7d = rbAvgBasisRate7d;
    this.rbAvgFundingRate24h = rbAvgFundingRate24h;
    this.rbAvgFundingRate30d = rbAvgFundingRate30d;
    this.rbAvgFundingRate7d = rbAvgFundingRate7d;
    this.rbHoldingAndTradeAmount24h = rbHoldingAndTradeAmount24h;
    this.rbHoldingAndTradeAmount30d = rbHoldingAndTradeAmount30d;
    this.rbHoldingAndTradeAmount7d = rbHoldingAndTradeAmount7d;
    this.rbLiquidationData24h = rbLiquidationData24h;
    this.rbLiquidationData30d = rbLiquidationData30d;
    this.rbLiquidationData7d = rbLiquidationData7d;
    this.rbLongShortRatio24h = rbLongShortRatio24h;
    this.rbLongShortRatio30d = rbLongShortRatio30d;
    this.rbLongShortRatio7d = rbLongShortRatio7d;
    this.rbTakerBuySellVolume24h = rbTakerBuySellVolume24h;
    this.rbTakerBuySellVolume30d = rbTakerBuySellVolume30d;
    this.rbTakerBuySellVolume7d = rbTakerBuySellVolume7d;
    this.rgAvgBasisRate = rgAvgBasisRate;
    this.rgAvgFundingRate = rgAvgFundingRate;
    this.rgHoldingAndTradeAmount = rgHoldingAndTradeAmount;
    this.rgLiquidationData = rgLiquidationData;
    this.rgLongShortRatio = rgLongShortRatio;
    this.rgTakerBuySellVolumeRatio = rgTakerBuySellVolumeRatio;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tlHotMarket = tlHotMarket;
    this.tvAvgBasisRate = tvAvgBasisRate;
    this.tvAvgFundingRate = tvAvgFundingRate;
    this.tvHoldingAndTradeAmount = tvHoldingAndTradeAmount;
    this.tvIndividualTraderLongShortRatio = tvIndividualTraderLongShortRatio;
    this.tvLegendAvgBasisRate = tvLegendAvgBasisRate;
    this.tvLegendAvgFundingRate = tvLegendAvgFundingRate;
    this.tvLegendHoldingAmount = tvLegendHoldingAmount;
    this.tvLegendLiquidationDataLong = tvLegendLiquidationDataLong;
    this.tvLegendLiquidationDataShort = tvLegendLiquidationDataShort;
    this.tvLegendLongShortRatio = tvLegendLongShortRatio;
    this.tvLegendTakerBuyVolume = tvLegendTakerBuyVolume;
    this.tvLegendTakerSellVolume = tvLegendTakerSellVolume;
    this.tvLegendTradeAmount = tvLegendTradeAmount;
    this.tvLiquidationData = tvLiquidationData;
    this.tvTakerBuySellVolume = tvTakerBuySellVolume;
    this.vpHotMarket = vpHotMarket;
  }

  /**
   * The return type is narrowed from ViewBinding's View to SwipeRefreshLayout, so callers can call
   * refresh methods on the root without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * create LayoutParams from the root's layout attributes; they are applied once the root is added
   * to a container.
   */
  @NonNull
  public static FragmentQuotationPerpetualDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, then adds the root by hand when asked. Passing parent
   * still lets the inflater build matching LayoutParams. Adding by hand means bind receives the
   * layout root itself, not the parent that LayoutInflater returns when it attaches.
   */
  @NonNull
  public static FragmentQuotationPerpetualDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quotation_perpetual_data, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added. If a required view is missing, the exception is
    // thrown while the root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a SwipeRefreshLayout and whose descendants
   * carry all the ids below. A root of another class throws ClassCastException at the cast further
   * down rather than the missing-view message.
   */
  @NonNull
  public static FragmentQuotationPerpetualDataBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block
    // and its id is reported.
    int id;
    // The labeled block replaces deep nesting: any break jumps straight to the code after the
    // block, and only the return inside it avoids the throw. For example, if both
    // tv_avg_basis_rate and vp_hot_market are absent, id still holds R.id.tv_avg_basis_rate when
    // the loop of checks stops, so only that name is reported.
    missingId: {
      // id is reassigned just before each lookup, so at any break it names the view currently
      // being searched for.
      id = R.id.bar_chart_liquidation_data;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no
      // descendant has the id. The result type is inferred from the variable, so a view of another
      // class with this id fails with ClassCastException instead of the missing-view message.
      BarChart barChartLiquidationData = ViewBindings.findChildViewById(rootView, id);
      if (barChartLiquidationData == null) {
        break missingId;
      }

      id = R.id.bar_chart_taker_buy_sell_volume;
      BarChart barChartTakerBuySellVolume = ViewBindings.findChildViewById(rootView, id);
      if (barChartTakerBuySellVolume == null) {
        break missingId;
      }

      // Legend containers go through the same null check as the charts, so the first missing one
      // stops all further lookups.
      id = R.id.cl_avg_basis_rate_legend;
      ConstraintLayout clAvgBasisRateLegend = ViewBindings.findChildViewById(rootView, id);
      if (clAvgBasisRateLegend == null) {
        break missingId;
      }

      id = R.id.cl_avg_funding_rate_legend;
      ConstraintLayout clAvgFundingRateLegend = ViewBindings.findChildViewById(rootView, id);
      if (clAvgFundingRateLegend == null) {
        break missingId;
      }

      id = R.id.cl_holding_and_trade_amount_legend;
      ConstraintLayout clHoldingAndTradeAmountLegend = ViewBindings.findChildViewById(rootView, id);
      if (clHoldingAndTradeAmountLegend == null) {
        break missingId;
      }

      id = R.id.cl_liquidation_data_legend;
      ConstraintLayout clLiquidationDataLegend = ViewBindings.findChildViewById(rootView, id);
      if (clLiquidationDataLegend == null) {
        break missingId;
      }

      id = R.id.cl_long_short_ratio_legend;
      ConstraintLayout clLongShortRatioLegend = ViewBindings.findChildViewById(rootView, id);
      if (clLongShortRatioLegend == null) {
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

      // Guidelines are looked up like any other view. A layout that drops one fails at this point,
      // and the resource name in the message identifies it.
      id = R.id.guide_line_center_holding_and_trade_amount;
      Guideline guideLineCenterHoldingAndTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCenterHoldingAndTradeAmount == null) {
        break missingId;
      }

      id = R.id.guide_line_center_liquidation_data;
      Guideline guideLineCenterLiquidationData = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCenterLiquidationData == null) {
        break missingId;
      }

      id = R.id.guide_line_center_taker_buy_sell_volume;
      Guideline guideLineCenterTakerBuySellVolume = ViewBindings.findChildViewById(rootView, id);
      if (guideLineCenterTakerBuySellVolume == null) {
        break missingId;
      }

      // The include tag's root is fetched as a plain View because only its id matters here; its
      // typed children are resolved by the nested binding.
      id = R.id.include_perpetual_data_overview;
      View include_perpetual_data_overview = ViewBindings.findChildViewById(rootView, id);
      if (include_perpetual_data_overview == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups. There is no try block, so
      // anything it throws leaves this method unchanged and the missingId handling below is
      // skipped.
      LayoutQuotationPerpetualDataOverviewBinding perpetualDataOverview = LayoutQuotationPerpetualDataOverviewBinding.bind(include_perpetual_data_overview);

      // The remaining full-screen and shadow icons follow the same look-up, check and break
      // pattern; each pair needs both ids in the layout.
      id = R.id.iv_avg_basis_rate_full_screen;
      ImageView ivAvgBasisRateFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivAvgBasisRateFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_avg_basis_rate_full_screen_shadow;
      ImageView ivAvgBasisRateFullScreenShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivAvgBasisRateFullScreenShadow == null) {
        break missingId;
      }

      id = R.id.iv_avg_funding_rate_full_screen;
      ImageView ivAvgFundingRateFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivAvgFundingRateFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_avg_funding_rate_full_screen_shadow;
      ImageView ivAvgFundingRateFullScreenShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivAvgFundingRateFullScreenShadow == null) {
        break missingId;
      }

      id = R.id.iv_holding_and_trade_amount_full_screen;
      ImageView ivHoldingAndTradeAmountFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldingAndTradeAmountFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_holding_and_trade_amount_full_screen_shadow;
      ImageView ivHoldingAndTradeAmountFullScreenShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldingAndTradeAmountFullScreenShadow == null) {
        break missingId;
      }

      id = R.id.iv_legend_avg_basis_rate;
      ImageView ivLegendAvgBasisRate = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendAvgBasisRate == null) {
        break missingId;
      }

      id = R.id.iv_legend_avg_funding_rate;
      ImageView ivLegendAvgFundingRate = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendAvgFundingRate == null) {
        break missingId;
      }

      id = R.id.iv_legend_holding_amount;
      ImageView ivLegendHoldingAmount = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendHoldingAmount == null) {
        break missingId;
      }

      id = R.id.iv_legend_liquidation_data_long;
      ImageView ivLegendLiquidationDataLong = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendLiquidationDataLong == null) {
        break missingId;
      }

      id = R.id.iv_legend_liquidation_data_short;
      ImageView ivLegendLiquidationDataShort = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendLiquidationDataShort == null) {
        break missingId;
      }

      id = R.id.iv_legend_long_short_ratio;
      ImageView ivLegendLongShortRatio = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendLongShortRatio == null) {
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

      id = R.id.iv_liquidation_data_full_screen;
      ImageView ivLiquidationDataFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivLiquidationDataFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_liquidation_data_full_screen_shadow;
      ImageView ivLiquidationDataFullScreenShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivLiquidationDataFullScreenShadow == null) {
        break missingId;
      }

      id = R.id.iv_long_short_ratio_full_screen;
      ImageView ivLongShortRatioFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivLongShortRatioFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_long_short_ratio_full_screen_shadow;
      ImageView ivLongShortRatioFullScreenShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivLongShortRatioFullScreenShadow == null) {
        break missingId;
      }

      id = R.id.iv_taker_buy_sell_volume_full_screen;
      ImageView ivTakerBuySellVolumeFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivTakerBuySellVolumeFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_taker_buy_sell_volume_full_screen_shadow;
      ImageView ivTakerBuySellVolumeFullScreenShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivTakerBuySellVolumeFullScreenShadow == null) {
        break missingId;
      }

      id = R.id.line_chart_avg_basis_rate;
      LineChart lineChartAvgBasisRate = ViewBindings.findChildViewById(rootView, id);
      if (lineChartAvgBasisRate == null) {
        break missingId;
      }

      id = R.id.line_chart_avg_funding_rate;
      LineChart lineChartAvgFundingRate = ViewBindings.findChildViewById(rootView, id);
      if (lineChartAvgFundingRate == null) {
        break missingId;
      }

      id = R.id.line_chart_long_short_ratio;
      LineChart lineChartLongShortRatio = ViewBindings.findChildViewById(rootView, id);
      if (lineChartLongShortRatio == null) {
        break missingId;
      }

      // The search starts from rootView, not from inside another view, so ns_content may sit at
      // any depth below the root, including inside the included overview.
      id = R.id.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      // Radio buttons are checked one by one by id only. bind does not verify that a button sits
      // inside the RadioGroup of the same section.
      id = R.id.rb_avg_basis_rate_24h;
      RadioButton rbAvgBasisRate24h = ViewBindings.findChildViewById(rootView, id);
      if (rbAvgBasisRate24h == null) {
        break missingId;
      }

      id = R.id.rb_avg_basis_rate_30d;
      RadioButton rbAvgBasisRate30d = ViewBindings.findChildViewById(rootView, id);
      if (rbAvgBasisRate30d == null) {
        break missingId;
      }

      id = R.id.rb_avg_basis_rate_7d;
      RadioButton rbAvgBasisRate7d = ViewBindings.findChildViewById(rootView, id);
      if (rbAvgBasisRate7d == null) {
        break missingId;
      }

      id = R.id.rb_avg_funding_rate_24h;
      RadioButton rbAvgFundingRate24h = ViewBindings.findChildViewById(rootView, id);
      if (rbAvgFundingRate24h == null) {
        break missingId;
      }

      id = R.id.rb_avg_funding_rate_30d;
      RadioButton rbAvgFundingRate30d = ViewBindings.findChildViewById(rootView, id);
      if (rbAvgFundingRate30d == null) {
        break missingId;
      }

      id = R.id.rb_avg_funding_rate_7d;
      RadioButton rbAvgFundingRate7d = ViewBindings.findChildViewById(rootView, id);
      if (rbAvgFundingRate7d == null) {
        break missingId;
      }

      id = R.id.rb_holding_and_trade_amount_24h;
      RadioButton rbHoldingAndTradeAmount24h = ViewBindings.findChildViewById(rootView, id);
      if (rbHoldingAndTradeAmount24h == null) {
        break missingId;
      }

      id = R.id.rb_holding_and_trade_amount_30d;
      RadioButton rbHoldingAndTradeAmount30d = ViewBindings.findChildViewById(rootView, id);
      if (rbHoldingAndTradeAmount30d == null) {
        break missingId;
      }

      id = R.id.rb_holding_and_trade_amount_7d;
      RadioButton rbHoldingAndTradeAmount7d = ViewBindings.findChildViewById(rootView, id);
      if (rbHoldingAndTradeAmount7d == null) {
        break missingId;
      }

      id = R.id.rb_liquidation_data_24h;
      RadioButton rbLiquidationData24h = ViewBindings.findChildViewById(rootView, id);
      if (rbLiquidationData24h == null) {
        break missingId;
      }

      id = R.id.rb_liquidation_data_30d;
      RadioButton rbLiquidationData30d = ViewBindings.findChildViewById(rootView, id);
      if (rbLiquidationData30d == null) {
        break missingId;
      }

      id = R.id.rb_liquidation_data_7d;
      RadioButton rbLiquidationData7d = ViewBindings.findChildViewById(rootView, id);
      if (rbLiquidationData7d == null) {
        break missingId;
      }

      id = R.id.rb_long_short_ratio_24h;
      RadioButton rbLongShortRatio24h = ViewBindings.findChildViewById(rootView, id);
      if (rbLongShortRatio24h == null) {
        break missingId;
      }

      id = R.id.rb_long_short_ratio_30d;
      RadioButton rbLongShortRatio30d = ViewBindings.findChildViewById(rootView, id);
      if (rbLongShortRatio30d == null) {
        break missingId;
      }

      id = R.id.rb_long_short_ratio_7d;
      RadioButton rbLongShortRatio7d = ViewBindings.findChildViewById(rootView, id);
      if (rbLongShortRatio7d == null) {
        break missingId;
      }

      id = R.id.rb_taker_buy_sell_volume_24h;
      RadioButton rbTakerBuySellVolume24h = ViewBindings.findChildViewById(rootView, id);
      if (rbTakerBuySellVolume24h == null) {
        break missingId;
      }

      id = R.id.rb_taker_buy_sell_volume_30d;
      RadioButton rbTakerBuySellVolume30d = ViewBindings.findChildViewById(rootView, id);
      if (rbTakerBuySellVolume30d == null) {
        break missingId;
      }

      id = R.id.rb_taker_buy_sell_volume_7d;
      RadioButton rbTakerBuySellVolume7d = ViewBindings.findChildViewById(rootView, id);
      if (rbTakerBuySellVolume7d == null) {
        break missingId;
      }

      // The groups are looked up after all the buttons because lookups follow alphabetical id
      // order, not the view hierarchy.
      id = R.id.rg_avg_basis_rate;
      RadioGroup rgAvgBasisRate = ViewBindings.findChildViewById(rootView, id);
      if (rgAvgBasisRate == null) {
        break missingId;
      }

      id = R.id.rg_avg_funding_rate;
      RadioGroup rgAvgFundingRate = ViewBindings.findChildViewById(rootView, id);
      if (rgAvgFundingRate == null) {
        break missingId;
      }

      id = R.id.rg_holding_and_trade_amount;
      RadioGroup rgHoldingAndTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (rgHoldingAndTradeAmount == null) {
        break missingId;
      }

      id = R.id.rg_liquidation_data;
      RadioGroup rgLiquidationData = ViewBindings.findChildViewById(rootView, id);
      if (rgLiquidationData == null) {
        break missingId;
      }

      id = R.id.rg_long_short_ratio;
      RadioGroup rgLongShortRatio = ViewBindings.findChildViewById(rootView, id);
      if (rgLongShortRatio == null) {
        break missingId;
      }

      id = R.id.rg_taker_buy_sell_volume_ratio;
      RadioGroup rgTakerBuySellVolumeRatio = ViewBindings.findChildViewById(rootView, id);
      if (rgTakerBuySellVolumeRatio == null) {
        break missingId;
      }

      // The root is taken by cast because the lookups here search beneath rootView and would not
      // return the root itself. A root of any other class throws ClassCastException here, partway
      // through the lookups.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // Lookups resume after the cast. A SwipeRefreshLayout root that lacks tl_hot_market still
      // fails here with the usual missing-view message.
      id = R.id.tl_hot_market;
      TabLayout tlHotMarket = ViewBindings.findChildViewById(rootView, id);
      if (tlHotMarket == null) {
        break missingId;
      }

      id = R.id.tv_avg_basis_rate;
      TextView tvAvgBasisRate = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgBasisRate == null) {
        break missingId;
      }

      id = R.id.tv_avg_funding_rate;
      TextView tvAvgFundingRate = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgFundingRate == null) {
        break missingId;
      }

      id = R.id.tv_holding_and_trade_amount;
      TextView tvHoldingAndTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingAndTradeAmount == null) {
        break missingId;
      }

      id = R.id.tv_individual_trader_long_short_ratio;
      TextView tvIndividualTraderLongShortRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvIndividualTraderLongShortRatio == null) {
        break missingId;
      }

      id = R.id.tv_legend_avg_basis_rate;
      TextView tvLegendAvgBasisRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendAvgBasisRate == null) {
        break missingId;
      }

      id = R.id.tv_legend_avg_funding_rate;
      TextView tvLegendAvgFundingRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendAvgFundingRate == null) {
        break missingId;
      }

      id = R.id.tv_legend_holding_amount;
      TextView tvLegendHoldingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendHoldingAmount == null) {
        break missingId;
      }

      id = R.id.tv_legend_liquidation_data_long;
      TextView tvLegendLiquidationDataLong = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendLiquidationDataLong == null) {
        break missingId;
      }

      id = R.id.tv_legend_liquidation_data_short;
      TextView tvLegendLiquidationDataShort = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendLiquidationDataShort == null) {
        break missingId;
      }

      id = R.id.tv_legend_long_short_ratio;
      TextView tvLegendLongShortRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendLongShortRatio == null) {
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

      // The section title TextViews are required too; a layout variant without one cannot be bound
      // with this class.
      id = R.id.tv_liquidation_data;
      TextView tvLiquidationData = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationData == null) {
        break missingId;
      }

      id = R.id.tv_taker_buy_sell_volume;
      TextView tvTakerBuySellVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTakerBuySellVolume == null) {
        break missingId;
      }

      // This is the last lookup, so passing this check means every required view was found and the
      // return below is reached.
      id = R.id.vp_hot_market;
      ViewPager2 vpHotMarket = ViewBindings.findChildViewById(rootView, id);
      if (vpHotMarket == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootLayout argument. Both casts give the same
      // object, so getRoot and swipeRefreshLayout always agree.
      return new FragmentQuotationPerpetualDataBinding((SwipeRefreshLayout) rootView,
          barChartLiquidationData, barChartTakerBuySellVolume, clAvgBasisRateLegend,
          clAvgFundingRateLegend, clHoldingAndTradeAmountLegend, clLiquidationDataLegend,
          clLongShortRatioLegend, clTakerBuySellVolumeLegend, combinedChartHoldingAndTradeAmount,
          guideLineCenterHoldingAndTradeAmount, guideLineCenterLiquidationData,
          guideLineCenterTakerBuySellVolume, perpetualDataOverview, ivAvgBasisRateFullScreen,
          ivAvgBasisRateFullScreenShadow, ivAvgFundingRateFullScreen,
          ivAvgFundingRateFullScreenShadow, ivHoldingAndTradeAmountFullScreen,
          ivHoldingAndTradeAmountFullScreenShadow, ivLegendAvgBasisRate, ivLegendAvgFundingRate,
          ivLegendHoldingAmount, ivLegendLiquidationDataLong, ivLegendLiquidationDataShort,
          ivLegendLongShortRatio, ivLegendTakerBuyVolume, ivLegendTakerSellVolume,
          ivLegendTradeAmount, ivLiquidationDataFullScreen, ivLiquidationDataFullScreenShadow,
          ivLongShortRatioFullScreen, ivLongShortRatioFullScreenShadow,
          ivTakerBuySellVolumeFullScreen, ivTakerBuySellVolumeFullScreenShadow,
          lineChartAvgBasisRate, lineChartAvgFundingRate, lineChartLongShortRatio, nsContent,
          rbAvgBasisRate24h, rbAvgBasisRate30d, rbAvgBasisRate7d, rbAvgFundingRate24h,
          rbAvgFundingRate30d, rbAvgFundingRate7d, rbHoldingAndTradeAmount24h,
          rbHoldingAndTradeAmount30d, rbHoldingAndTradeAmount7d, rbLiquidationData24h,
          rbLiquidationData30d, rbLiquidationData7d, rbLongShortRatio24h, rbLongShortRatio30d,
          rbLongShortRatio7d, rbTakerBuySellVolume24h, rbTakerBuySellVolume30d,
          rbTakerBuySellVolume7d, rgAvgBasisRate, rgAvgFundingRate, rgHoldingAndTradeAmount,
          rgLiquidationData, rgLongShortRatio, rgTakerBuySellVolumeRatio, swipeRefreshLayout,
          tlHotMarket, tvAvgBasisRate, tvAvgFundingRate, tvHoldingAndTradeAmount,
          tvIndividualTraderLongShortRatio, tvLegendAvgBasisRate, tvLegendAvgFundingRate,
          tvLegendHoldingAmount, tvLegendLiquidationDataLong, tvLegendLiquidationDataShort,
          tvLegendLongShortRatio, tvLegendTakerBuyVolume, tvLegendTakerSellVolume,
          tvLegendTradeAmount, tvLiquidationData, tvTakerBuySellVolume, vpHotMarket);
    }
    // Reached only through a break, so id names the first view that was not found. getResourceName
    // turns the int into the package:type/entry form; for example, a missing
    // bar_chart_taker_buy_sell_volume gives a name ending in id/bar_chart_taker_buy_sell_volume.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed directly by the resource name. No partially filled
    // binding is ever returned; the caller gets either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
