/*
 * Binds the layout activity_perpetual_data_avg_basis_rate_landscape under a ConstraintLayout root:
 * inflate builds the tree and bind finds a legend container, close icon, legend icon and label, a
 * LineChart, a RadioGroup with three RadioButtons, a title TextView and a divider, then passes
 * them to the private constructor. The chart, the radio group and the title have a second public
 * name set from the same argument. The binding only exposes these views; it sets no listeners and
 * no chart data. A missing id makes bind throw rather than return.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.LineChart;

public final class ActivityPerpetualDataAvgBasisRateLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAvgBasisRateLegend;

  @NonNull
  public final ImageView ivClose;

  /**
   * Found by searching all of rootView's descendants, not inside clAvgBasisRateLegend, so moving
   * it in or out of that container does not change the lookup.
   */
  @NonNull
  public final ImageView ivLegendAvgBasisRate;

  /**
   * Typed as the charting library's LineChart, so the view under line_chart_avg_basis_rate must be
   * that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LineChart lineChartAvgBasisRate;

  /** lineChartAvgBasisRate under the name its callers use. */
  @NonNull
  public final LineChart chart;

  /**
   * The three period buttons are separate fields; nothing here links them to rgAvgBasisRate or
   * sets which one is checked.
   */
  @NonNull
  public final RadioButton rbAvgBasisRate24h;

  @NonNull
  public final RadioButton rbAvgBasisRate30d;

  @NonNull
  public final RadioButton rbAvgBasisRate7d;

  @NonNull
  public final RadioGroup rgAvgBasisRate;

  /** rgAvgBasisRate under the name its callers use. */
  @NonNull
  public final RadioGroup rateGroup;

  @NonNull
  public final TextView tvAvgBasisRate;

  /** tvAvgBasisRate under the name its callers use. */
  @NonNull
  public final TextView avgBasisRateLabel;

  @NonNull
  public final TextView tvLegendAvgBasisRate;

  @NonNull
  public final View viewDivider;

  /**
   * The three RadioButton parameters share a type and sit next to each other in 24h, 30d, 7d
   * order, so their order must match the call in bind or the fields swap silently.
   */
  private ActivityPerpetualDataAvgBasisRateLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAvgBasisRateLegend, @NonNull ImageView ivClose,
      @NonNull ImageView ivLegendAvgBasisRate, @NonNull LineChart lineChartAvgBasisRate,
      @NonNull RadioButton rbAvgBasisRate24h, @NonNull RadioButton rbAvgBasisRate30d,
      @NonNull RadioButton rbAvgBasisRate7d, @NonNull RadioGroup rgAvgBasisRate,
      @NonNull TextView tvAvgBasisRate, @NonNull TextView tvLegendAvgBasisRate,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clAvgBasisRateLegend = clAvgBasisRateLegend;
    this.ivClose = ivClose;
    this.ivLegendAvgBasisRate = ivLegendAvgBasisRate;
    this.lineChartAvgBasisRate = lineChartAvgBasisRate;
    this.chart = lineChartAvgBasisRate;
    this.rbAvgBasisRate24h = rbAvgBasisRate24h;
    this.rbAvgBasisRate30d = rbAvgBasisRate30d;
    this.rbAvgBasisRate7d = rbAvgBasisRate7d;
    this.rgAvgBasisRate = rgAvgBasisRate;
    this.rateGroup = rgAvgBasisRate;
    this.tvAvgBasisRate = tvAvgBasisRate;
    this.avgBasisRateLabel = tvAvgBasisRate;
    this.tvLegendAvgBasisRate = tvLegendAvgBasisRate;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerpetualDataAvgBasisRateLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualDataAvgBasisRateLandscapeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; any parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_perpetual_data_avg_basis_rate_landscape, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualDataAvgBasisRateLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id naming it; the return is reached only when all eleven
    // children exist.
    missingId: {
      id = R.id.cl_avg_basis_rate_legend;
      ConstraintLayout clAvgBasisRateLegend = ViewBindings.findChildViewById(rootView, id);
      if (clAvgBasisRateLegend == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_legend_avg_basis_rate;
      ImageView ivLegendAvgBasisRate = ViewBindings.findChildViewById(rootView, id);
      if (ivLegendAvgBasisRate == null) {
        break missingId;
      }

      id = R.id.line_chart_avg_basis_rate;
      LineChart lineChartAvgBasisRate = ViewBindings.findChildViewById(rootView, id);
      if (lineChartAvgBasisRate == null) {
        break missingId;
      }

      // Looked up as 24h, 30d, then 7d; with several missing, the first in this order is reported.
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

      id = R.id.rg_avg_basis_rate;
      RadioGroup rgAvgBasisRate = ViewBindings.findChildViewById(rootView, id);
      if (rgAvgBasisRate == null) {
        break missingId;
      }

      id = R.id.tv_avg_basis_rate;
      TextView tvAvgBasisRate = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgBasisRate == null) {
        break missingId;
      }

      id = R.id.tv_legend_avg_basis_rate;
      TextView tvLegendAvgBasisRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLegendAvgBasisRate == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root class shows up as
      // ClassCastException.
      return new ActivityPerpetualDataAvgBasisRateLandscapeBinding((ConstraintLayout) rootView,
          clAvgBasisRateLegend, ivClose, ivLegendAvgBasisRate, lineChartAvgBasisRate,
          rbAvgBasisRate24h, rbAvgBasisRate30d, rbAvgBasisRate7d, rgAvgBasisRate, tvAvgBasisRate,
          tvLegendAvgBasisRate, viewDivider);
    }
    // An id missing from the resources makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
