package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Holds the views of activity_history_market_value_series_land: a close icon, a filter, a line
 * chart, a group of range buttons and the total market value texts. Every field is non-null once
 * bind returns.
 */
public final class ActivityHistoryMarketValueSeriesLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final FrameLayout filterLayout;

  @NonNull
  public final ImageView closeIcon;

  /** closeIcon under the name its callers use. */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final LineChart chart;

  /** chart under the name its callers use. */
  @NonNull
  public final LineChart linechartHistoryMarketValue;

  @NonNull
  public final RadioButton oneMonthButton;

  @NonNull
  public final RadioButton oneYearButton;

  @NonNull
  public final RadioButton threeMonthButton;

  @NonNull
  public final RadioButton sixMonthButton;

  @NonNull
  public final RadioButton sevenDayButton;

  @NonNull
  public final RadioButton allButton;

  /**
   * The six range buttons are separate fields besides their group, and the lookups do not check
   * that they sit inside rangeGroup.
   */
  @NonNull
  public final RadioGroup rangeGroup;

  /** rangeGroup under the name its callers use. */
  @NonNull
  public final RadioGroup rgHistoryMarketValue;

  @NonNull
  public final TextView filterText;

  /** filterText under the name its callers use. */
  @NonNull
  public final TextView tvHistoryMarketValueFilter;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView marketValueTitle;

  /** marketValueTitle under the name its callers use. */
  @NonNull
  public final TextView tvMarketValueUnit;

  @NonNull
  public final TextView totalMarketValue;

  /** totalMarketValue under the name its callers use. */
  @NonNull
  public final TextView tvMarketValue;

  @NonNull
  public final TextView totalMarketValueChange;

  /** totalMarketValueChange under the name its callers use. */
  @NonNull
  public final TextView tvMarketValueChangeRate;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityHistoryMarketValueSeriesLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleContainer, @NonNull FrameLayout filterLayout,
      @NonNull ImageView closeIcon, @NonNull ImageView filterIcon, @NonNull LineChart chart,
      @NonNull RadioButton oneMonthButton, @NonNull RadioButton oneYearButton,
      @NonNull RadioButton threeMonthButton, @NonNull RadioButton sixMonthButton,
      @NonNull RadioButton sevenDayButton, @NonNull RadioButton allButton,
      @NonNull RadioGroup rangeGroup, @NonNull TextView filterText, @NonNull TextView titleText,
      @NonNull TextView marketValueTitle, @NonNull TextView totalMarketValue,
      @NonNull TextView totalMarketValueChange) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.filterLayout = filterLayout;
    this.closeIcon = closeIcon;
    this.ivBack = closeIcon;
    this.filterIcon = filterIcon;
    this.chart = chart;
    this.linechartHistoryMarketValue = chart;
    this.oneMonthButton = oneMonthButton;
    this.oneYearButton = oneYearButton;
    this.threeMonthButton = threeMonthButton;
    this.sixMonthButton = sixMonthButton;
    this.sevenDayButton = sevenDayButton;
    this.allButton = allButton;
    this.rangeGroup = rangeGroup;
    this.rgHistoryMarketValue = rangeGroup;
    this.filterText = filterText;
    this.tvHistoryMarketValueFilter = filterText;
    this.titleText = titleText;
    this.marketValueTitle = marketValueTitle;
    this.tvMarketValueUnit = marketValueTitle;
    this.totalMarketValue = totalMarketValue;
    this.tvMarketValue = totalMarketValue;
    this.totalMarketValueChange = totalMarketValueChange;
    this.tvMarketValueChangeRate = totalMarketValueChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryMarketValueSeriesLandBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a root with no parent; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryMarketValueSeriesLandBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets parent supply layout params, while the inflated root,
    // not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.activity_history_market_value_series_land, parent, false);
    // With attachToParent true, parent must be non-null or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryMarketValueSeriesLandBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id before searching, so after a break id names the failed view. If several
    // are missing, the earliest in this order is reported.
    missingId: {
      id = R.id.cl_market_value_title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.fl_history_market_value_filter;
      FrameLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      // iv_close is also bound by the turnover layout. findChildViewById returns the first match,
      // so it must be unique beneath this root.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_history_market_value_filter;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.linechart_history_market_value;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The range buttons are read in id order (1m, 1y, 3m, 6m, 7d, all), not by span. That order
      // only decides which missing id is reported.
      id = R.id.rb_history_market_value_1m;
      RadioButton oneMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthButton == null) {
        break missingId;
      }

      id = R.id.rb_history_market_value_1y;
      RadioButton oneYearButton = ViewBindings.findChildViewById(rootView, id);
      if (oneYearButton == null) {
        break missingId;
      }

      id = R.id.rb_history_market_value_3m;
      RadioButton threeMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthButton == null) {
        break missingId;
      }

      id = R.id.rb_history_market_value_6m;
      RadioButton sixMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthButton == null) {
        break missingId;
      }

      id = R.id.rb_history_market_value_7d;
      RadioButton sevenDayButton = ViewBindings.findChildViewById(rootView, id);
      if (sevenDayButton == null) {
        break missingId;
      }

      id = R.id.rb_history_market_value_all;
      RadioButton allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.rg_history_market_value;
      RadioGroup rangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rangeGroup == null) {
        break missingId;
      }

      id = R.id.tv_history_market_value_filter;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.tv_history_market_value_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tx_market_value_title;
      TextView marketValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (marketValueTitle == null) {
        break missingId;
      }

      id = R.id.tx_total_market_value;
      TextView totalMarketValue = ViewBindings.findChildViewById(rootView, id);
      if (totalMarketValue == null) {
        break missingId;
      }

      id = R.id.tx_total_market_value_change;
      TextView totalMarketValueChange = ViewBindings.findChildViewById(rootView, id);
      if (totalMarketValueChange == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException rather than the
      // missing-view message.
      return new ActivityHistoryMarketValueSeriesLandBinding((ConstraintLayout) rootView,
          titleContainer, filterLayout, closeIcon, filterIcon, chart, oneMonthButton, oneYearButton,
          threeMonthButton, sixMonthButton, sevenDayButton, allButton, rangeGroup, filterText,
          titleText, marketValueTitle, totalMarketValue, totalMarketValueChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException that carries the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
