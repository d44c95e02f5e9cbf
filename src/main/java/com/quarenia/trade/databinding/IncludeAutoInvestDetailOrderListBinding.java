/*
 * Binds the include_auto_invest_detail_order_list layout, whose root is a NestedScrollView, to
 * thirteen final view fields. Both inflate overloads lead to bind, which can also wrap a view
 * inflated from this layout some other way. bind looks the children up by id, including an
 * MPAndroidChart LineChart and a SimpleLoadMoreRecyclerView, and throws on the first one that
 * cannot be found. No field has an alias here, so each view is reachable under exactly one name.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView;
import com.github.mikephil.charting.charts.LineChart;

public final class IncludeAutoInvestDetailOrderListBinding implements ViewBinding {
  /**
   * The scrolling root returned by getRoot. bind casts the view to NestedScrollView only after
   * every child lookup has passed.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flChart;

  @NonNull
  public final FrameLayout flEmpty;

  /**
   * A LineChart from the MPAndroidChart library, found by id like any other view.
   */
  @NonNull
  public final LineChart linechartOrderList;

  @NonNull
  public final LinearLayout llChartData;

  @NonNull
  public final SimpleLoadMoreRecyclerView rvOrderList;

  @NonNull
  public final TextView tvAveragePriceLabel;

  @NonNull
  public final TextView tvAveragePriceValue;

  @NonNull
  public final TextView tvBuyAmountLabel;

  @NonNull
  public final TextView tvBuyAmountValue;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVolumeLabel;

  @NonNull
  public final TextView tvVolumeValue;

  /**
   * Called only from bind, with every view already non-null and passed in the order of the
   * lookups.
   */
  private IncludeAutoInvestDetailOrderListBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout flChart, @NonNull FrameLayout flEmpty,
      @NonNull LineChart linechartOrderList, @NonNull LinearLayout llChartData,
      @NonNull SimpleLoadMoreRecyclerView rvOrderList, @NonNull TextView tvAveragePriceLabel,
      @NonNull TextView tvAveragePriceValue, @NonNull TextView tvBuyAmountLabel,
      @NonNull TextView tvBuyAmountValue, @NonNull TextView tvEmpty, @NonNull TextView tvTime,
      @NonNull TextView tvVolumeLabel, @NonNull TextView tvVolumeValue) {
    this.rootView = rootView;
    this.flChart = flChart;
    this.flEmpty = flEmpty;
    this.linechartOrderList = linechartOrderList;
    this.llChartData = llChartData;
    this.rvOrderList = rvOrderList;
    this.tvAveragePriceLabel = tvAveragePriceLabel;
    this.tvAveragePriceValue = tvAveragePriceValue;
    this.tvBuyAmountLabel = tvBuyAmountLabel;
    this.tvBuyAmountValue = tvBuyAmountValue;
    this.tvEmpty = tvEmpty;
    this.tvTime = tvTime;
    this.tvVolumeLabel = tvVolumeLabel;
    this.tvVolumeValue = tvVolumeValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAutoInvestDetailOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the three-argument overload does the work.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAutoInvestDetailOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns this layout's NestedScrollView rather than the parent.
    // A given parent still generates LayoutParams for it.
    View root = inflater.inflate(R.layout.include_auto_invest_detail_order_list, parent, false);
    // attachToParent true requires a non-null parent, because this addView call does the
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAutoInvestDetailOrderListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups search the views below rootView, so a view nested inside another container is still
    // found. Any break skips the return with id naming the absent view.
    missingId: {
      id = R.id.fl_chart;
      FrameLayout flChart = ViewBindings.findChildViewById(rootView, id);
      if (flChart == null) {
        break missingId;
      }

      id = R.id.fl_empty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = R.id.linechart_order_list;
      LineChart linechartOrderList = ViewBindings.findChildViewById(rootView, id);
      if (linechartOrderList == null) {
        break missingId;
      }

      id = R.id.ll_chart_data;
      LinearLayout llChartData = ViewBindings.findChildViewById(rootView, id);
      if (llChartData == null) {
        break missingId;
      }

      id = R.id.rv_order_list;
      SimpleLoadMoreRecyclerView rvOrderList = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderList == null) {
        break missingId;
      }

      id = R.id.tv_average_price_label;
      TextView tvAveragePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_average_price_value;
      TextView tvAveragePriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePriceValue == null) {
        break missingId;
      }

      id = R.id.tv_buy_amount_label;
      TextView tvBuyAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy_amount_value;
      TextView tvBuyAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_volume_label;
      TextView tvVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_volume_value;
      TextView tvVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeValue == null) {
        break missingId;
      }

      return new IncludeAutoInvestDetailOrderListBinding((NestedScrollView) rootView, flChart,
          flEmpty, linechartOrderList, llChartData, rvOrderList, tvAveragePriceLabel,
          tvAveragePriceValue, tvBuyAmountLabel, tvBuyAmountValue, tvEmpty, tvTime, tvVolumeLabel,
          tvVolumeValue);
    }
    // Example: if tv_empty is the absent view, nine lookups succeed and id is R.id.tv_empty at the
    // break. Its package:type/entry resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
