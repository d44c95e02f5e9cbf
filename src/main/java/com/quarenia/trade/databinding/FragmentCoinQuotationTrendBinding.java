/*
 * Holds typed references to the views of the fragment_coin_quotation_trend layout, whose root is a
 * LinearLayout. The fields are a line chart, two ImageViews and ten TextViews that come in change
 * and label pairs for the 1month, 1year, 24h, 7days and all periods. Both inflate methods route
 * through bind, which checks the thirteen child ids one after another and builds the binding only
 * when every one is found. Any missing view aborts with a NullPointerException naming its id, so a
 * constructed binding never holds a null field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentCoinQuotationTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here, it is bound once in bind and not reassigned, so callers set chart data
   * on this exact instance for the life of the binding.
   */
  @NonNull
  public final LineChart chartQuoteTrend;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivFullScreenShadow;

  /**
   * The change views and the label views are separate fields, looked up under separate ids, so
   * each text of a pair can be updated on its own.
   */
  @NonNull
  public final TextView tvChange1month;

  @NonNull
  public final TextView tvChange1year;

  @NonNull
  public final TextView tvChange24h;

  @NonNull
  public final TextView tvChange7days;

  @NonNull
  public final TextView tvChangeAll;

  @NonNull
  public final TextView tvLabel1month;

  @NonNull
  public final TextView tvLabel1year;

  @NonNull
  public final TextView tvLabel24h;

  @NonNull
  public final TextView tvLabel7days;

  @NonNull
  public final TextView tvLabelAll;

  private FragmentCoinQuotationTrendBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart chartQuoteTrend, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivFullScreenShadow, @NonNull TextView tvChange1month,
      @NonNull TextView tvChange1year, @NonNull TextView tvChange24h,
      @NonNull TextView tvChange7days, @NonNull TextView tvChangeAll,
      @NonNull TextView tvLabel1month, @NonNull TextView tvLabel1year,
      @NonNull TextView tvLabel24h, @NonNull TextView tvLabel7days, @NonNull TextView tvLabelAll) {
    this.rootView = rootView;
    this.chartQuoteTrend = chartQuoteTrend;
    this.ivFullScreen = ivFullScreen;
    this.ivFullScreenShadow = ivFullScreenShadow;
    this.tvChange1month = tvChange1month;
    this.tvChange1year = tvChange1year;
    this.tvChange24h = tvChange24h;
    this.tvChange7days = tvChange7days;
    this.tvChangeAll = tvChangeAll;
    this.tvLabel1month = tvLabel1month;
    this.tvLabel1year = tvLabel1year;
    this.tvLabel24h = tvLabel24h;
    this.tvLabel7days = tvLabel7days;
    this.tvLabelAll = tvLabelAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinQuotationTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinQuotationTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only shapes the layout params, and the optional
    // attach is done explicitly by the branch below.
    View root = inflater.inflate(R.layout.fragment_coin_quotation_trend, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers that pass true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinQuotationTrendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The thirteen checks run in field order; if several ids are missing, only the first in that
    // order is named in the exception.
    missingId: {
      id = R.id.chart_quote_trend;
      LineChart chartQuoteTrend = ViewBindings.findChildViewById(rootView, id);
      if (chartQuoteTrend == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_full_screen_shadow;
      ImageView ivFullScreenShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreenShadow == null) {
        break missingId;
      }

      id = R.id.tv_change_1month;
      TextView tvChange1month = ViewBindings.findChildViewById(rootView, id);
      if (tvChange1month == null) {
        break missingId;
      }

      id = R.id.tv_change_1year;
      TextView tvChange1year = ViewBindings.findChildViewById(rootView, id);
      if (tvChange1year == null) {
        break missingId;
      }

      // This view is found under the id tv_change_24, not tv_change_24h, so the layout must
      // declare that exact id or bind throws and names it.
      id = R.id.tv_change_24;
      TextView tvChange24h = ViewBindings.findChildViewById(rootView, id);
      if (tvChange24h == null) {
        break missingId;
      }

      id = R.id.tv_change_7days;
      TextView tvChange7days = ViewBindings.findChildViewById(rootView, id);
      if (tvChange7days == null) {
        break missingId;
      }

      id = R.id.tv_change_all;
      TextView tvChangeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAll == null) {
        break missingId;
      }

      id = R.id.tv_label_1month;
      TextView tvLabel1month = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1month == null) {
        break missingId;
      }

      id = R.id.tv_label_1year;
      TextView tvLabel1year = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1year == null) {
        break missingId;
      }

      id = R.id.tv_label_24h;
      TextView tvLabel24h = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel24h == null) {
        break missingId;
      }

      id = R.id.tv_label_7days;
      TextView tvLabel7days = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel7days == null) {
        break missingId;
      }

      id = R.id.tv_label_all;
      TextView tvLabelAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAll == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; a layout with a different root type throws a
      // ClassCastException here even when all children are present.
      return new FragmentCoinQuotationTrendBinding((LinearLayout) rootView, chartQuoteTrend,
          ivFullScreen, ivFullScreenShadow, tvChange1month, tvChange1year, tvChange24h,
          tvChange7days, tvChangeAll, tvLabel1month, tvLabel1year, tvLabel24h, tvLabel7days,
          tvLabelAll);
    }
    // id still holds the value set just before the failed lookup, which is what makes the message
    // point at the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
