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
 * Holds the views of activity_history_turnover_series_land: a close icon, a filter, a line chart,
 * range buttons and the 24h turnover texts. Every field is non-null once bind returns.
 */
public final class ActivityHistoryTurnoverSeriesLandBinding implements ViewBinding {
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
  public final LineChart linechartHistoryTurnover;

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
   * The group and its six buttons are separate fields. bind does not check that the buttons are
   * children of this group.
   */
  @NonNull
  public final RadioGroup rangeGroup;

  /** rangeGroup under the name its callers use. */
  @NonNull
  public final RadioGroup rgHistoryTurnover;

  @NonNull
  public final TextView filterText;

  /** filterText under the name its callers use. */
  @NonNull
  public final TextView tvHistoryTurnoverFilter;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView turnover24h;

  /** turnover24h under the name its callers use. */
  @NonNull
  public final TextView tvTurnover;

  @NonNull
  public final TextView turnoverTitle;

  /** turnoverTitle under the name its callers use. */
  @NonNull
  public final TextView tvTurnoverUnit;

  @NonNull
  public final TextView turnover24hChange;

  /** turnover24hChange under the name its callers use. */
  @NonNull
  public final TextView tvTurnoverChangeRate;

  /**
   * Reached only through bind, after all seventeen lookups have succeeded.
   */
  private ActivityHistoryTurnoverSeriesLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleContainer, @NonNull FrameLayout filterLayout,
      @NonNull ImageView closeIcon, @NonNull ImageView filterIcon, @NonNull LineChart chart,
      @NonNull RadioButton oneMonthButton, @NonNull RadioButton oneYearButton,
      @NonNull RadioButton threeMonthButton, @NonNull RadioButton sixMonthButton,
      @NonNull RadioButton sevenDayButton, @NonNull RadioButton allButton,
      @NonNull RadioGroup rangeGroup, @NonNull TextView filterText, @NonNull TextView titleText,
      @NonNull TextView turnover24h, @NonNull TextView turnoverTitle,
      @NonNull TextView turnover24hChange) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.filterLayout = filterLayout;
    this.closeIcon = closeIcon;
    this.ivBack = closeIcon;
    this.filterIcon = filterIcon;
    this.chart = chart;
    this.linechartHistoryTurnover = chart;
    this.oneMonthButton = oneMonthButton;
    this.oneYearButton = oneYearButton;
    this.threeMonthButton = threeMonthButton;
    this.sixMonthButton = sixMonthButton;
    this.sevenDayButton = sevenDayButton;
    this.allButton = allButton;
    this.rangeGroup = rangeGroup;
    this.rgHistoryTurnover = rangeGroup;
    this.filterText = filterText;
    this.tvHistoryTurnoverFilter = filterText;
    this.titleText = titleText;
    this.turnover24h = turnover24h;
    this.tvTurnover = turnover24h;
    this.turnoverTitle = turnoverTitle;
    this.tvTurnoverUnit = turnoverTitle;
    this.turnover24hChange = turnover24hChange;
    this.tvTurnoverChangeRate = turnover24hChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryTurnoverSeriesLandBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryTurnoverSeriesLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can supply layout params. Attaching happens below, so the
    // inflated root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_history_turnover_series_land, parent, false);
    // A null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryTurnoverSeriesLandBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned before each search, so when the block breaks it holds the failed view's id.
    // If several are missing, the first in this order wins.
    missingId: {
      id = R.id.cl_history_turnover_title_container;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.fl_history_turnover_filter;
      FrameLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      // Same id name as the close icon in the market value layout. findChildViewById returns the
      // first match, so it must be unique under this root.
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_history_turnover_filter;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.linechart_history_turnover;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.rb_history_turnover_1m;
      RadioButton oneMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthButton == null) {
        break missingId;
      }

      id = R.id.rb_history_turnover_1y;
      RadioButton oneYearButton = ViewBindings.findChildViewById(rootView, id);
      if (oneYearButton == null) {
        break missingId;
      }

      id = R.id.rb_history_turnover_3m;
      RadioButton threeMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthButton == null) {
        break missingId;
      }

      id = R.id.rb_history_turnover_6m;
      RadioButton sixMonthButton = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthButton == null) {
        break missingId;
      }

      id = R.id.rb_history_turnover_7d;
      RadioButton sevenDayButton = ViewBindings.findChildViewById(rootView, id);
      if (sevenDayButton == null) {
        break missingId;
      }

      id = R.id.rb_history_turnover_all;
      RadioButton allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.rg_history_turnover;
      RadioGroup rangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (rangeGroup == null) {
        break missingId;
      }

      id = R.id.tv_history_turnover_filter;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.tv_history_turnover_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // tv_turnover_24h and tx_turnover_24h_change use different prefixes. The lookup goes by
      // exact id, so renaming either in the layout breaks binding here.
      id = R.id.tv_turnover_24h;
      TextView turnover24h = ViewBindings.findChildViewById(rootView, id);
      if (turnover24h == null) {
        break missingId;
      }

      id = R.id.tx_history_turnover_title;
      TextView turnoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (turnoverTitle == null) {
        break missingId;
      }

      id = R.id.tx_turnover_24h_change;
      TextView turnover24hChange = ViewBindings.findChildViewById(rootView, id);
      if (turnover24hChange == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this throws ClassCastException, not the
      // missing-view message.
      return new ActivityHistoryTurnoverSeriesLandBinding((ConstraintLayout) rootView,
          titleContainer, filterLayout, closeIcon, filterIcon, chart, oneMonthButton, oneYearButton,
          threeMonthButton, sixMonthButton, sevenDayButton, allButton, rangeGroup, filterText,
          titleText, turnover24h, turnoverTitle, turnover24hChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the full resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
