/*
 * Wraps the inflated strategy-profit layout so callers reach its views through typed final fields
 * instead of repeated lookups. Either inflate overload builds the tree from
 * R.layout.fragment_perpetual_strategy_profit and hands the root to bind. bind finds each required
 * child by id and passes them all to the private constructor. Fields never change once built, and
 * the root scroll view is held both privately for getRoot and publicly as scrollView. A missing id
 * makes bind throw rather than return a partly filled binding.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentPerpetualStrategyProfitBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Barrier annualProfitRateBarrier;

  @NonNull
  public final TextView fundingFeeLabel;

  @NonNull
  public final TextView unpairedProfitLabel;

  @NonNull
  public final TextView gridProfitLabel;

  @NonNull
  public final TextView fundingFee;

  @NonNull
  public final Barrier barrierTotalProfitBottom;

  @NonNull
  public final Barrier barrierTotalProfitTopRowBottom;

  @NonNull
  public final Barrier gridProfitBarrier;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final LineChart lineChartProfitRate;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAnnualProfitRate;

  @NonNull
  public final TextWithDrawableView tvAnnualProfitRateLabel;

  @NonNull
  public final TextWithDrawableView tvFundingFee;

  @NonNull
  public final TextWithDrawableView tvFundingFeeLabel;

  @NonNull
  public final TextView tvGridProfit;

  @NonNull
  public final TextWithDrawableView tvGridProfitLabel;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvProfitChange;

  @NonNull
  public final TextView tvProfitRate;

  @NonNull
  public final TextView tvProfitRateLabel;

  @NonNull
  public final TextView tvTotalProfit;

  @NonNull
  public final TextWithDrawableView tvTotalProfitLabel;

  @NonNull
  public final TextView tvTotalProfitRate;

  @NonNull
  public final TextView tvUnpairedProfit;

  @NonNull
  public final TextWithDrawableView tvUnpairedProfitLabel;

  @NonNull
  public final Barrier unpairedProfitBarrier;

  /**
   * Arguments are positional, and many share the type TextView or Barrier, so a reordering in
   * bind's call still compiles but wires views to the wrong fields. The four plain TextView extras
   * come last, after unpairedProfitBarrier.
   */
  private FragmentPerpetualStrategyProfitBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier annualProfitRateBarrier, @NonNull Barrier barrierTotalProfitBottom,
      @NonNull Barrier barrierTotalProfitTopRowBottom, @NonNull Barrier gridProfitBarrier,
      @NonNull ImageView ivNoData, @NonNull LineChart lineChartProfitRate,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAnnualProfitRate,
      @NonNull TextWithDrawableView tvAnnualProfitRateLabel,
      @NonNull TextWithDrawableView tvFundingFee,
      @NonNull TextWithDrawableView tvFundingFeeLabel, @NonNull TextView tvGridProfit,
      @NonNull TextWithDrawableView tvGridProfitLabel, @NonNull TextView tvNoData,
      @NonNull TextView tvProfitChange, @NonNull TextView tvProfitRate,
      @NonNull TextView tvProfitRateLabel, @NonNull TextView tvTotalProfit,
      @NonNull TextWithDrawableView tvTotalProfitLabel, @NonNull TextView tvTotalProfitRate,
      @NonNull TextView tvUnpairedProfit, @NonNull TextWithDrawableView tvUnpairedProfitLabel,
      @NonNull Barrier unpairedProfitBarrier, @NonNull TextView fundingFee, @NonNull TextView gridProfitLabel, @NonNull TextView unpairedProfitLabel, @NonNull TextView fundingFeeLabel) {
    // Assignment order has no effect; what matters is that each final field is assigned exactly
    // once here, or the class does not compile.
    this.fundingFeeLabel = fundingFeeLabel;
    this.unpairedProfitLabel = unpairedProfitLabel;
    this.gridProfitLabel = gridProfitLabel;
    this.fundingFee = fundingFee;
    this.rootView = rootView;
    this.annualProfitRateBarrier = annualProfitRateBarrier;
    this.barrierTotalProfitBottom = barrierTotalProfitBottom;
    this.barrierTotalProfitTopRowBottom = barrierTotalProfitTopRowBottom;
    this.gridProfitBarrier = gridProfitBarrier;
    this.ivNoData = ivNoData;
    this.lineChartProfitRate = lineChartProfitRate;
    this.scrollView = scrollView;
    this.tvAnnualProfitRate = tvAnnualProfitRate;
    this.tvAnnualProfitRateLabel = tvAnnualProfitRateLabel;
    this.tvFundingFee = tvFundingFee;
    this.tvFundingFeeLabel = tvFundingFeeLabel;
    this.tvGridProfit = tvGridProfit;
    this.tvGridProfitLabel = tvGridProfitLabel;
    this.tvNoData = tvNoData;
    this.tvProfitChange = tvProfitChange;
    this.tvProfitRate = tvProfitRate;
    this.tvProfitRateLabel = tvProfitRateLabel;
    this.tvTotalProfit = tvTotalProfit;
    this.tvTotalProfitLabel = tvTotalProfitLabel;
    this.tvTotalProfitRate = tvTotalProfitRate;
    this.tvUnpairedProfit = tvUnpairedProfit;
    this.tvUnpairedProfitLabel = tvUnpairedProfitLabel;
    this.unpairedProfitBarrier = unpairedProfitBarrier;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Same object as scrollView; this is the outermost view of the inflated layout.
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualStrategyProfitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes have no container to turn them into layout
    // params; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualStrategyProfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params for
    // the root, and bind runs on the same root either way. parent must be non-null when
    // attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_perpetual_strategy_profit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required child is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualStrategyProfitBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so on a break it names the first required view that was not
    // found.
    int id;
    // Labeled block: every break jumps past the return to the throw below, and reaching the return
    // means all lookups succeeded.
    missingId: {
      id = R.id.annual_profit_rate_barrier;
      // Lookups run in the order written. For example, if iv_no_data is absent, the four barriers
      // are found first; id is then R.id.iv_no_data, the break fires, and the message names that
      // id.
      Barrier annualProfitRateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (annualProfitRateBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_total_profit_bottom;
      Barrier barrierTotalProfitBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTotalProfitBottom == null) {
        break missingId;
      }

      id = R.id.barrier_total_profit_top_row_bottom;
      Barrier barrierTotalProfitTopRowBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTotalProfitTopRowBottom == null) {
        break missingId;
      }

      id = R.id.grid_profit_barrier;
      Barrier gridProfitBarrier = ViewBindings.findChildViewById(rootView, id);
      if (gridProfitBarrier == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.line_chart_profit_rate;
      LineChart lineChartProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (lineChartProfitRate == null) {
        break missingId;
      }

      // The root is cast, not searched for, so scrollView needs no null check. A root that is not
      // a NestedScrollView throws ClassCastException here instead of the NullPointerException
      // below.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_annual_profit_rate;
      TextView tvAnnualProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_annual_profit_rate_label;
      TextWithDrawableView tvAnnualProfitRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualProfitRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_funding_fee;
      TextWithDrawableView tvFundingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingFee == null) {
        break missingId;
      }

      id = R.id.tv_funding_fee_label;
      TextWithDrawableView tvFundingFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFundingFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_grid_profit;
      TextView tvGridProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvGridProfit == null) {
        break missingId;
      }

      id = R.id.tv_grid_profit_label;
      TextWithDrawableView tvGridProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGridProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_profit_change;
      TextView tvProfitChange = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitChange == null) {
        break missingId;
      }

      id = R.id.tv_profit_rate;
      TextView tvProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_profit_rate_label;
      TextView tvProfitRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_profit;
      TextView tvTotalProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfit == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_label;
      TextWithDrawableView tvTotalProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_profit_rate;
      TextView tvTotalProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_unpaired_profit;
      TextView tvUnpairedProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpairedProfit == null) {
        break missingId;
      }

      id = R.id.tv_unpaired_profit_label;
      TextWithDrawableView tvUnpairedProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpairedProfitLabel == null) {
        break missingId;
      }

      id = R.id.unpaired_profit_barrier;
      Barrier unpairedProfitBarrier = ViewBindings.findChildViewById(rootView, id);
      if (unpairedProfitBarrier == null) {
        break missingId;
      }

      // The four plain TextView lookups use ids separate from their tv-prefixed
      // TextWithDrawableView counterparts. Each is as required as the rest, so a null here also
      // aborts the bind.
      id = R.id.funding_fee;
      TextView fundingFee = ViewBindings.findChildViewById(rootView, id);
      if (fundingFee == null) {
        break missingId;
      }

      id = R.id.grid_profit_label;

      TextView gridProfitLabel = ViewBindings.findChildViewById(rootView, id);

      if (gridProfitLabel == null) {

        break missingId;

      }


      id = R.id.unpaired_profit_label;


      TextView unpairedProfitLabel = ViewBindings.findChildViewById(rootView, id);


      if (unpairedProfitLabel == null) {


        break missingId;


      }



      id = R.id.funding_fee_label;



      TextView fundingFeeLabel = ViewBindings.findChildViewById(rootView, id);



      if (fundingFeeLabel == null) {



        break missingId;



      }




      // The root is cast again for the private rootView field; the same cast already succeeded for
      // scrollView, so this one cannot fail.
      return new FragmentPerpetualStrategyProfitBinding((NestedScrollView) rootView,
          annualProfitRateBarrier, barrierTotalProfitBottom, barrierTotalProfitTopRowBottom,
          gridProfitBarrier, ivNoData, lineChartProfitRate, scrollView, tvAnnualProfitRate,
          tvAnnualProfitRateLabel, tvFundingFee, tvFundingFeeLabel, tvGridProfit, tvGridProfitLabel,
          tvNoData, tvProfitChange, tvProfitRate, tvProfitRateLabel, tvTotalProfit,
          tvTotalProfitLabel, tvTotalProfitRate, tvUnpairedProfit, tvUnpairedProfitLabel,
          unpairedProfitBarrier, fundingFee, gridProfitLabel, unpairedProfitLabel, fundingFeeLabel);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces the return, so callers get no binding at all when any required view
    // is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
