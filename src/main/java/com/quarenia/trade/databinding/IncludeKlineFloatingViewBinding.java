/*
 * Binds the views of a floating K-line chart layout to typed fields, including the chart view and
 * its tab layout. inflate creates the layout and hands the root to bind, which looks up seven
 * children by ID. The first one absent stops the lookup with a NullPointerException naming it. The
 * arrow image and the tab layout each have a second field that holds the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.trade.modules.quotation.kline.KLineChartAllTabLayout;
import com.quarenia.trade.play.R;

public final class IncludeKlineFloatingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Found under its own ID, kline_chart_text, so it is a separate lookup from tvKlineChart even
   * though both are TextViews.
   */
  @NonNull
  public final TextView klineChartText;

  /**
   * Typed as plain View, so any view class under chart_view is accepted.
   */
  @NonNull
  public final View chartView;


  /** ivArrow under the name its callers use. */

  @NonNull

  public final ImageView arrowImage;

  @NonNull
  public final KLineChartAllTabLayout klineChartTabLayout;

  /** klineChartTabLayout under the name its callers use. */
  @NonNull
  public final KLineChartAllTabLayout chartTabLayout;

  @NonNull
  public final KLineChartView klineChartView;

  @NonNull
  public final TextView tvKlineChart;

  @NonNull
  public final View viewDivider;

  /**
   * The parameter order differs from the field order. bind must pass chartView and klineChartText
   * last, matching this signature; both share types with earlier parameters, so a swap would still
   * compile.
   */
  private IncludeKlineFloatingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull KLineChartAllTabLayout klineChartTabLayout,
      @NonNull KLineChartView klineChartView, @NonNull TextView tvKlineChart,
      @NonNull View viewDivider, @NonNull View chartView, @NonNull TextView klineChartText) {
    this.klineChartText = klineChartText;
    this.chartView = chartView;
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.arrowImage = ivArrow;
    this.klineChartTabLayout = klineChartTabLayout;
    this.chartTabLayout = klineChartTabLayout;
    this.klineChartView = klineChartView;
    this.tvKlineChart = tvKlineChart;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKlineFloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKlineFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.include_kline_floating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKlineFloatingViewBinding bind(@NonNull View rootView) {
    int id;
    // Every break lands on the throw after this block, and id still names the view that was not
    // found.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.kline_chart_tab_layout;
      KLineChartAllTabLayout klineChartTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (klineChartTabLayout == null) {
        break missingId;
      }

      id = R.id.kline_chart_view;
      KLineChartView klineChartView = ViewBindings.findChildViewById(rootView, id);
      if (klineChartView == null) {
        break missingId;
      }

      id = R.id.tv_kline_chart;
      TextView tvKlineChart = ViewBindings.findChildViewById(rootView, id);
      if (tvKlineChart == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Looked up after the divider; if several views are absent, the first one in this order is
      // the one reported.
      id = R.id.chart_view;
      View chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.kline_chart_text;

      TextView klineChartText = ViewBindings.findChildViewById(rootView, id);

      if (klineChartText == null) {

        break missingId;

      }


      // Arguments follow the constructor's order, with chartView and klineChartText at the end;
      // the root cast throws if the root is not a ConstraintLayout.
      return new IncludeKlineFloatingViewBinding((ConstraintLayout) rootView, ivArrow,
          klineChartTabLayout, klineChartView, tvKlineChart, viewDivider, chartView, klineChartText);
    }
    // Turns the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
