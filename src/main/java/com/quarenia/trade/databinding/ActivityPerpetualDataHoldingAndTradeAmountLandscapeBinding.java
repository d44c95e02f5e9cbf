/*
 * Binds the landscape holding-and-trade-amount layout and keeps its fifteen views, including a
 * CombinedChart from the MPAndroidChart library, as final fields. The path is inflate to bind to
 * the private constructor: inflate builds the tree from the layout resource, and bind finds
 * fourteen children by id under the given root. A Guideline is among the required children, so it
 * must be present in the layout even though it only positions other views. Each instance is
 * independent and holds the views found at bind time. The first child that cannot be found aborts
 * binding with a NullPointerException naming that id.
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
import com.github.mikephil.charting.charts.CombinedChart;

/** Holding-and-trade-amount chart in landscape. */
public final class ActivityPerpetualDataHoldingAndTradeAmountLandscapeBinding implements ViewBinding {
  /**
   * Root of the layout, taken from the view passed to bind. A root that is not a ConstraintLayout
   * makes the cast in bind throw ClassCastException.
   */
  @NonNull private final ConstraintLayout rootLayout;

  @NonNull public final ConstraintLayout legendLayout;

  @NonNull public final CombinedChart chart;

  /**
   * Required like every other child. A layout that drops this guideline fails in bind even if
   * nothing else refers to it.
   */
  @NonNull public final Guideline centerGuideline;

  @NonNull public final ImageView closeButton;

  @NonNull public final ImageView holdingLegendIcon;

  @NonNull public final ImageView tradeLegendIcon;

  @NonNull public final RadioButton radio24h;

  @NonNull public final RadioButton radio30d;

  @NonNull public final RadioButton radio7d;

  @NonNull public final RadioGroup radioGroup;

  @NonNull public final TextView amountText;

  @NonNull public final TextView holdingLegendText;

  @NonNull public final TextView tradeLegendText;

  @NonNull public final View dividerView;

  /**
   * Only bind calls this, after confirming that each argument is non-null.
   */
  private ActivityPerpetualDataHoldingAndTradeAmountLandscapeBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout legendLayout,
      @NonNull CombinedChart chart,
      @NonNull Guideline centerGuideline,
      @NonNull ImageView closeButton,
      @NonNull ImageView holdingLegendIcon,
      @NonNull ImageView tradeLegendIcon,
      @NonNull RadioButton radio24h,
      @NonNull RadioButton radio30d,
      @NonNull RadioButton radio7d,
      @NonNull RadioGroup radioGroup,
      @NonNull TextView amountText,
      @NonNull TextView holdingLegendText,
      @NonNull TextView tradeLegendText,
      @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.legendLayout = legendLayout;
    this.chart = chart;
    this.centerGuideline = centerGuideline;
    this.closeButton = closeButton;
    this.holdingLegendIcon = holdingLegendIcon;
    this.tradeLegendIcon = tradeLegendIcon;
    this.radio24h = radio24h;
    this.radio30d = radio30d;
    this.radio7d = radio7d;
    this.radioGroup = radioGroup;
    this.amountText = amountText;
    this.holdingLegendText = holdingLegendText;
    this.tradeLegendText = tradeLegendText;
    this.dividerView = dividerView;
  }

  /**
   * Returns the same final root on every call, the one view that represents this whole binding in
   * a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPerpetualDataHoldingAndTradeAmountLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerpetualDataHoldingAndTradeAmountLandscapeBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root and not the parent.
    // The parent, when given, only supplies layout parameters for that root.
    View root =
        inflater.inflate(
            R.layout.activity_perpetual_data_holding_and_trade_amount_landscape,
            parent,
            false);
    // A null parent with attachToParent true throws NullPointerException here. Attaching comes
    // before bind, so the views are already in the parent when the binding is built.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerpetualDataHoldingAndTradeAmountLandscapeBinding bind(
      @NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so breaking out leaves id at the absent view's id.
    // Children are checked in this order, and only the first missing one is reported, even if
    // several are gone.
    missingId:
    {
      id = R.id.cl_holding_and_trade_amount_legend;
      ConstraintLayout legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }

      id = R.id.combined_chart_holding_and_trade_amount;
      CombinedChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.guide_line_center_holding_and_trade_amount;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      // iv_close and view_divider are the same ids used by the other landscape chart bindings.
      // Each lookup is scoped to this rootView, so they resolve only within this tree.
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_legend_holding_amount;
      ImageView holdingLegendIcon = ViewBindings.findChildViewById(rootView, id);
      if (holdingLegendIcon == null) {
        break missingId;
      }

      id = R.id.iv_legend_trade_amount;
      ImageView tradeLegendIcon = ViewBindings.findChildViewById(rootView, id);
      if (tradeLegendIcon == null) {
        break missingId;
      }

      id = R.id.rb_holding_and_trade_amount_24h;
      RadioButton radio24h = ViewBindings.findChildViewById(rootView, id);
      if (radio24h == null) {
        break missingId;
      }

      id = R.id.rb_holding_and_trade_amount_30d;
      RadioButton radio30d = ViewBindings.findChildViewById(rootView, id);
      if (radio30d == null) {
        break missingId;
      }

      id = R.id.rb_holding_and_trade_amount_7d;
      RadioButton radio7d = ViewBindings.findChildViewById(rootView, id);
      if (radio7d == null) {
        break missingId;
      }

      id = R.id.rg_holding_and_trade_amount;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.tv_holding_and_trade_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_legend_holding_amount;
      TextView holdingLegendText = ViewBindings.findChildViewById(rootView, id);
      if (holdingLegendText == null) {
        break missingId;
      }

      id = R.id.tv_legend_trade_amount;
      TextView tradeLegendText = ViewBindings.findChildViewById(rootView, id);
      if (tradeLegendText == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast needs the layout's top element
      // to be a ConstraintLayout.
      return new ActivityPerpetualDataHoldingAndTradeAmountLandscapeBinding(
          (ConstraintLayout) rootView, legendLayout, chart, centerGuideline, closeButton,
          holdingLegendIcon, tradeLegendIcon, radio24h, radio30d, radio7d, radioGroup, amountText,
          holdingLegendText, tradeLegendText, dividerView);
    }
    // Only a break gets here. getResourceName returns package:id/entry, so a missing trade-amount
    // legend icon yields a message ending in id/iv_legend_trade_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
