/*
 * Binds the landscape long-short-ratio layout, with a LineChart at its centre, and keeps its
 * twelve views as final fields. inflate builds the tree from the layout resource and passes the
 * root to bind. bind finds eleven children by id and passes them, with the root, to the private
 * constructor. Instances are independent and hold only the views found at bind time. The first
 * child not found stops binding with a NullPointerException that names its id.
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

/** Long-short-ratio chart in landscape. */
public final class ActivityPerpetualDataLongShortRatioLandscapeBinding implements ViewBinding {
  /**
   * Root passed to bind. A non-ConstraintLayout root makes the cast there throw
   * ClassCastException.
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

  @NonNull public final TextView traderRatioText;

  @NonNull public final TextView legendText;

  @NonNull public final View dividerView;

  /**
   * Only bind calls this, and only after every lookup has produced a non-null view.
   */
  private ActivityPerpetualDataLongShortRatioLandscapeBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout legendLayout,
      @NonNull ImageView closeButton,
      @NonNull ImageView legendIcon,
      @NonNull LineChart chart,
      @NonNull RadioButton radio24h,
      @NonNull RadioButton radio30d,
      @NonNull RadioButton radio7d,
      @NonNull RadioGroup radioGroup,
      @NonNull TextView traderRatioText,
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
    this.traderRatioText = traderRatioText;
    this.legendText = legendText;
    this.dividerView = dividerView;
  }

  /**
   * Returns the same final root object each time, the view that stands for the whole binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPerpetualDataLongShortRatioLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root is left detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualDataLongShortRatioLandscapeBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's root and not the parent. When a
    // parent is given, it only supplies layout parameters.
    View root =
        inflater.inflate(R.layout.activity_perpetual_data_long_short_ratio_landscape,
            parent, false);
    // A true flag with a null parent throws NullPointerException from addView. Attaching happens
    // before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualDataLongShortRatioLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id of the view that was not
    // found. Order is fixed, and only the first absent child is reported.
    missingId:
    {
      id = R.id.cl_long_short_ratio_legend;
      ConstraintLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_legend_long_short_ratio;
      ImageView legendIcon = ViewBindings.findChildViewById(rootView, id);
      if (legendIcon == null) {
        break missingId;
      }

      id = R.id.line_chart_long_short_ratio;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.rb_long_short_ratio_24h;
      RadioButton radio24h = ViewBindings.findChildViewById(rootView, id);
      if (radio24h == null) {
        break missingId;
      }

      id = R.id.rb_long_short_ratio_30d;
      RadioButton radio30d = ViewBindings.findChildViewById(rootView, id);
      if (radio30d == null) {
        break missingId;
      }

      id = R.id.rb_long_short_ratio_7d;
      RadioButton radio7d = ViewBindings.findChildViewById(rootView, id);
      if (radio7d == null) {
        break missingId;
      }

      id = R.id.rg_long_short_ratio;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The text view is found by the individual-trader id, so a layout that renames it fails
      // here.
      id = R.id.tv_individual_trader_long_short_ratio;
      TextView traderRatioText = ViewBindings.findChildViewById(rootView, id);
      if (traderRatioText == null) {
        break missingId;
      }

      id = R.id.tv_legend_long_short_ratio;
      TextView legendText = ViewBindings.findChildViewById(rootView, id);
      if (legendText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The layout's top element must be a
      // ConstraintLayout for the cast.
      return new ActivityPerpetualDataLongShortRatioLandscapeBinding(
          (ConstraintLayout) rootView, legendLayout, closeButton, legendIcon, chart, radio24h,
          radio30d, radio7d, radioGroup, traderRatioText, legendText, dividerView);
    }
    // Only a break leads here. getResourceName returns package:id/entry, so a missing line chart
    // reports a name ending in id/line_chart_long_short_ratio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
