/*
 * Wraps the landscape liquidation-data layout, built around a BarChart, and keeps its fifteen
 * views as final fields for direct access. inflate builds the view tree from the layout resource
 * and passes the root to bind. bind looks up fourteen children by id, starting with the chart, and
 * gives them to the private constructor. A required Guideline and paired long and short legend
 * views are part of that set. Instances share nothing, and a missing child ends binding with a
 * NullPointerException naming the first id not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.BarChart;

/** Liquidation-data chart in landscape. */
public final class ActivityPerpetualDataLiquidationDataLandscapeBinding implements ViewBinding {
  /**
   * Root view given to bind. It has to be a ConstraintLayout, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final BarChart chart;

  @NonNull public final ConstraintLayout legendLayout;

  /**
   * Checked as required in bind, so removing this guideline from the layout breaks binding even
   * though it draws nothing.
   */
  @NonNull public final Guideline centerGuideline;

  @NonNull public final ImageView closeButton;

  @NonNull public final ImageView longLegendIcon;

  @NonNull public final ImageView shortLegendIcon;

  @NonNull public final RadioButton radio24h;

  @NonNull public final RadioButton radio30d;

  @NonNull public final RadioButton radio7d;

  @NonNull public final RadioGroup radioGroup;

  @NonNull public final TextView longLegendText;

  @NonNull public final TextView shortLegendText;

  @NonNull public final TextView liquidationText;

  @NonNull public final View dividerView;

  /**
   * Private, so instances exist only through bind, which has already rejected any null child.
   */
  private ActivityPerpetualDataLiquidationDataLandscapeBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull BarChart chart,
      @NonNull ConstraintLayout legendLayout,
      @NonNull Guideline centerGuideline,
      @NonNull ImageView closeButton,
      @NonNull ImageView longLegendIcon,
      @NonNull ImageView shortLegendIcon,
      @NonNull RadioButton radio24h,
      @NonNull RadioButton radio30d,
      @NonNull RadioButton radio7d,
      @NonNull RadioGroup radioGroup,
      @NonNull TextView longLegendText,
      @NonNull TextView shortLegendText,
      @NonNull TextView liquidationText,
      @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.chart = chart;
    this.legendLayout = legendLayout;
    this.centerGuideline = centerGuideline;
    this.closeButton = closeButton;
    this.longLegendIcon = longLegendIcon;
    this.shortLegendIcon = shortLegendIcon;
    this.radio24h = radio24h;
    this.radio30d = radio30d;
    this.radio7d = radio7d;
    this.radioGroup = radioGroup;
    this.longLegendText = longLegendText;
    this.shortLegendText = shortLegendText;
    this.liquidationText = liquidationText;
    this.dividerView = dividerView;
  }

  /**
   * Returns the single final root, identical on every call, to attach or show as this screen's
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPerpetualDataLiquidationDataLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualDataLiquidationDataLandscapeBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root. With true it would return
    // the parent, and bind would search the parent instead.
    View root =
        inflater.inflate(R.layout.activity_perpetual_data_liquidation_data_landscape, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException. The view is
    // attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualDataLiquidationDataLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found. The bar chart is checked first, and checking stops at the first absent view.
    missingId:
    {
      id = R.id.bar_chart_liquidation_data;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.cl_liquidation_data_legend;
      ConstraintLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.guide_line_center_liquidation_data;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_legend_liquidation_data_long;
      ImageView longLegendIcon = ViewBindings.findChildViewById(rootView, id);
      if (longLegendIcon == null) {
        break missingId;
      }

      id = R.id.iv_legend_liquidation_data_short;
      ImageView shortLegendIcon = ViewBindings.findChildViewById(rootView, id);
      if (shortLegendIcon == null) {
        break missingId;
      }

      // The three period buttons are looked up separately from their RadioGroup, so each must
      // carry its own id in the layout.
      id = R.id.rb_liquidation_data_24h;
      RadioButton radio24h = ViewBindings.findChildViewById(rootView, id);
      if (radio24h == null) {
        break missingId;
      }

      id = R.id.rb_liquidation_data_30d;
      RadioButton radio30d = ViewBindings.findChildViewById(rootView, id);
      if (radio30d == null) {
        break missingId;
      }

      id = R.id.rb_liquidation_data_7d;
      RadioButton radio7d = ViewBindings.findChildViewById(rootView, id);
      if (radio7d == null) {
        break missingId;
      }

      id = R.id.rg_liquidation_data;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_legend_liquidation_data_long;
      TextView longLegendText = ViewBindings.findChildViewById(rootView, id);
      if (longLegendText == null) {
        break missingId;
      }

      id = R.id.tv_legend_liquidation_data_short;
      TextView shortLegendText = ViewBindings.findChildViewById(rootView, id);
      if (shortLegendText == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_data;
      TextView liquidationText = ViewBindings.findChildViewById(rootView, id);
      if (liquidationText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Runs only when all fourteen children were found. The root cast needs a ConstraintLayout at
      // the top of the layout.
      return new ActivityPerpetualDataLiquidationDataLandscapeBinding(
          (ConstraintLayout) rootView, chart, legendLayout, centerGuideline, closeButton,
          longLegendIcon, shortLegendIcon, radio24h, radio30d, radio7d, radioGroup, longLegendText,
          shortLegendText, liquidationText, dividerView);
    }
    // Reached only via break. getResourceName gives package:id/entry, so a layout missing the bar
    // chart reports a name ending in id/bar_chart_liquidation_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
