/*
 * Holds the views of the landscape avg-funding-rate screen as final fields, so callers can reach
 * each one without looking it up again. Either inflate overload turns the layout resource into a
 * view tree and passes its root to bind. bind finds eleven children by id and hands them, with the
 * root, to the private constructor. Instances share no state, and each keeps only the views found
 * when it was bound. If a child is absent, binding stops with a NullPointerException that names
 * the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.LineChart;

/** Avg-funding-rate chart in landscape. */
public final class ActivityPerpetualDataAvgFundingRateLandscapeBinding implements ViewBinding {
  /**
   * Top of the bound tree. It comes from the view given to bind, which must be a ConstraintLayout
   * or the cast there throws ClassCastException.
   */
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final ConstraintLayout legendLayout;

  @NonNull public final ImageView closeButton;

  @NonNull public final ImageView legendIcon;

  @NonNull public final LineChart chart;

  @NonNull public final RadioButton radio24h;

  @NonNull public final RadioButton radio30d;

  @NonNull public final RadioButton radio7d;

  @NonNull public final RadioGroup radioGroup;

  @NonNull public final TextView avgFundingRateText;

  @NonNull public final TextView legendText;

  @NonNull public final View dividerView;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument for
   * null before calling this.
   */
  private ActivityPerpetualDataAvgFundingRateLandscapeBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout legendLayout,
      @NonNull ImageView closeButton,
      @NonNull ImageView legendIcon,
      @NonNull LineChart chart,
      @NonNull RadioButton radio24h,
      @NonNull RadioButton radio30d,
      @NonNull RadioButton radio7d,
      @NonNull RadioGroup radioGroup,
      @NonNull TextView avgFundingRateText,
      @NonNull TextView legendText,
      @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.legendLayout = legendLayout;
    this.closeButton = closeButton;
    this.legendIcon = legendIcon;
    this.chart = chart;
    this.radio24h = radio24h;
    this.radio30d = radio30d;
    this.radio7d = radio7d;
    this.radioGroup = radioGroup;
    this.avgFundingRateText = avgFundingRateText;
    this.legendText = legendText;
    this.dividerView = dividerView;
  }

  /**
   * Returns the same final root object on every call, which makes it the single view to attach or
   * display for this binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPerpetualDataAvgFundingRateLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualDataAvgFundingRateLandscapeBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. With true,
    // LayoutInflater would return the parent instead of the layout's root, and bind would then
    // search the wrong tree.
    View root =
        inflater.inflate(
            R.layout.activity_perpetual_data_avg_funding_rate_landscape, parent, false);
    // Attaching happens here, before bind. Passing true with a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualDataAvgFundingRateLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id holding the absent
    // view's id. Lookups run in this fixed order, and the first view not found is the one
    // reported.
    missingId:
    {
      id = R.id.cl_avg_funding_rate_legend;
      ConstraintLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_legend_avg_funding_rate;
      ImageView legendIcon = ViewBindings.findChildViewById(rootView, id);
      if (legendIcon == null) {
        break missingId;
      }

      id = R.id.line_chart_avg_funding_rate;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.rb_avg_funding_rate_24h;
      RadioButton radio24h = ViewBindings.findChildViewById(rootView, id);
      if (radio24h == null) {
        break missingId;
      }

      id = R.id.rb_avg_funding_rate_30d;
      RadioButton radio30d = ViewBindings.findChildViewById(rootView, id);
      if (radio30d == null) {
        break missingId;
      }

      id = R.id.rb_avg_funding_rate_7d;
      RadioButton radio7d = ViewBindings.findChildViewById(rootView, id);
      if (radio7d == null) {
        break missingId;
      }

      id = R.id.rg_avg_funding_rate;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_avg_funding_rate;
      TextView avgFundingRateText = ViewBindings.findChildViewById(rootView, id);
      if (avgFundingRateText == null) {
        break missingId;
      }

      id = R.id.tv_legend_avg_funding_rate;
      TextView legendText = ViewBindings.findChildViewById(rootView, id);
      if (legendText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views. The cast needs the layout's
      // root element to be a ConstraintLayout.
      return new ActivityPerpetualDataAvgFundingRateLandscapeBinding((ConstraintLayout) rootView,
          legendLayout, closeButton, legendIcon, chart, radio24h, radio30d, radio7d, radioGroup,
          avgFundingRateText, legendText, dividerView);
    }
    // Runs only after a break. getResourceName gives a name of the form package:id/entry, so a
    // layout without the close icon ends the message in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
