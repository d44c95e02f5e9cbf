/*
 * Gives typed access to the FrameLayout root of the profit-trend dialog content layout and to its
 * LineChart, chart data container and two text views. inflate builds the tree and passes it to
 * bind, which looks up linechart, ll_chart_data, tv_profit and tv_time in order and calls the
 * private constructor only when all four are found. The chart is the MPAndroidChart LineChart
 * class, found like any other view. A missing id stops bind with a NullPointerException naming it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.LineChart;

/** A view binding generated from the layout resource {@code layout/layout_auto_invest_total_profit_trend_dialog_fragment_content}. */
public final class LayoutAutoInvestTotalProfitTrendDialogFragmentContentBinding implements ViewBinding {
  /** The outermost root view. */
  @NonNull
  private final FrameLayout root;

  /** A view binding field referencing the view with id <b>linechart</b>. */
  @NonNull
  public final LineChart lineChart;

  /** A view binding field referencing the view with id <b>ll_chart_data</b>. */
  @NonNull
  public final LinearLayout llChartData;

  /** A view binding field referencing the view with id <b>tv_profit</b>. */
  @NonNull
  public final TextView tvProfit;

  /** A view binding field referencing the view with id <b>tv_time</b>. */
  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, with every view already checked, so none of the public fields is null.
   */
  private LayoutAutoInvestTotalProfitTrendDialogFragmentContentBinding(@NonNull FrameLayout root,
      @NonNull LineChart lineChart, @NonNull LinearLayout llChartData, @NonNull TextView tvProfit,
      @NonNull TextView tvTime) {
    this.root = root;
    this.lineChart = lineChart;
    this.llChartData = llChartData;
    this.tvProfit = tvProfit;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAutoInvestTotalProfitTrendDialogFragmentContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoInvestTotalProfitTrendDialogFragmentContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent controls only the addView that follows; asking to attach with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.layout_auto_invest_total_profit_trend_dialog_fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoInvestTotalProfitTrendDialogFragmentContentBinding bind(
      @NonNull View rootView) {
    int id;
    // Each null check breaks out of this block with id still holding the failed lookup; for
    // example, a layout with linechart and ll_chart_data but no tv_profit leaves id at
    // R.id.tv_profit, which the code after the block reports.
    missingId: {
      id = R.id.linechart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_chart_data;
      LinearLayout llChartData = ViewBindings.findChildViewById(rootView, id);
      if (llChartData == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a FrameLayout makes the
      // cast throw ClassCastException.
      return new LayoutAutoInvestTotalProfitTrendDialogFragmentContentBinding((FrameLayout) rootView,
          lineChart, llChartData, tvProfit, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
