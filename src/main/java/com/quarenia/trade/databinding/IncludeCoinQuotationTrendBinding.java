/*
 * Binds the include_coin_quotation_trend layout, whose root is a FrameLayout, to ten TextViews, a
 * FrameLayout container, an MPAndroidChart LineChart and an ImageView. inflate creates the tree
 * and hands it to bind. bind resolves each child by R.id in declaration order and either returns a
 * complete object or throws, naming the first ID it could not find. Nothing here fills in values
 * or configures the chart.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.quarenia.trade.play.R;

/**
 * The coin's price trend figures (high, low, volume, amount, market cap) and its period labels.
 */
public final class IncludeCoinQuotationTrendBinding implements ViewBinding {
  /**
   * Held apart from chartContainer, although both are FrameLayouts; getRoot returns this one, the
   * top of the tree.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView highValue;

  @NonNull
  public final TextView lowValue;

  @NonNull
  public final TextView volumeValue;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final TextView marketCapValue;

  @NonNull
  public final TextView oneDayLabel;

  @NonNull
  public final TextView sevenDayLabel;

  @NonNull
  public final TextView oneMonthLabel;

  @NonNull
  public final TextView oneYearLabel;

  @NonNull
  public final TextView allLabel;

  @NonNull
  public final FrameLayout chartContainer;

  /**
   * Typed as the library's LineChart, so the layout must declare that class or a subclass under
   * this ID, or the cast in bind fails.
   */
  @NonNull
  public final LineChart priceChart;

  @NonNull
  public final ImageView btnLandscape;

  /**
   * Parameter order must match the call in bind; ten of the parameters are TextViews, so a swap
   * among them compiles and binds the wrong view.
   */
  private IncludeCoinQuotationTrendBinding(@NonNull FrameLayout rootView, @NonNull TextView highValue, @NonNull TextView lowValue, @NonNull TextView volumeValue, @NonNull TextView amountValue, @NonNull TextView marketCapValue, @NonNull TextView oneDayLabel, @NonNull TextView sevenDayLabel, @NonNull TextView oneMonthLabel, @NonNull TextView oneYearLabel, @NonNull TextView allLabel,
      @NonNull FrameLayout chartContainer, @NonNull LineChart priceChart, @NonNull ImageView btnLandscape) {
    this.rootView = rootView;
    this.highValue = highValue;
    this.lowValue = lowValue;
    this.volumeValue = volumeValue;
    this.amountValue = amountValue;
    this.marketCapValue = marketCapValue;
    this.oneDayLabel = oneDayLabel;
    this.sevenDayLabel = sevenDayLabel;
    this.oneMonthLabel = oneMonthLabel;
    this.oneYearLabel = oneYearLabel;
    this.allLabel = allLabel;
    this.chartContainer = chartContainer;
    this.priceChart = priceChart;
    this.btnLandscape = btnLandscape;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCoinQuotationTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML get no parent LayoutParams, and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCoinQuotationTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root. Attaching
    // happens separately through addView, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_coin_quotation_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCoinQuotationTrendBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and falls through to the exception, with id
    // holding the ID that failed.
    missingId: {
      id = R.id.high_value;
      TextView highValue = ViewBindings.findChildViewById(rootView, id);
      if (highValue == null) {
        break missingId;
      }

      id = R.id.low_value;
      TextView lowValue = ViewBindings.findChildViewById(rootView, id);
      if (lowValue == null) {
        break missingId;
      }

      id = R.id.volume_value;
      TextView volumeValue = ViewBindings.findChildViewById(rootView, id);
      if (volumeValue == null) {
        break missingId;
      }

      id = R.id.amount_value;
      TextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.market_cap_value;
      TextView marketCapValue = ViewBindings.findChildViewById(rootView, id);
      if (marketCapValue == null) {
        break missingId;
      }

      id = R.id.one_day_label;
      TextView oneDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (oneDayLabel == null) {
        break missingId;
      }

      id = R.id.seven_day_label;
      TextView sevenDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (sevenDayLabel == null) {
        break missingId;
      }

      id = R.id.one_month_label;
      TextView oneMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (oneMonthLabel == null) {
        break missingId;
      }

      id = R.id.one_year_label;
      TextView oneYearLabel = ViewBindings.findChildViewById(rootView, id);
      if (oneYearLabel == null) {
        break missingId;
      }

      id = R.id.all_label;
      TextView allLabel = ViewBindings.findChildViewById(rootView, id);
      if (allLabel == null) {
        break missingId;
      }

      // chartContainer is looked up before priceChart, but both searches start at rootView, and
      // findViewById descends through nested groups, so priceChart is found even if it sits inside
      // the container.
      id = R.id.chart_container;
      FrameLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.price_chart;
      LineChart priceChart = ViewBindings.findChildViewById(rootView, id);
      if (priceChart == null) {
        break missingId;
      }

      id = R.id.btn_landscape;
      ImageView btnLandscape = ViewBindings.findChildViewById(rootView, id);
      if (btnLandscape == null) {
        break missingId;
      }

      // bind accepts any view, not only one made by inflate, and this cast throws
      // ClassCastException if that view is not a FrameLayout.
      return new IncludeCoinQuotationTrendBinding((FrameLayout) rootView, highValue, lowValue, volumeValue, amountValue, marketCapValue, oneDayLabel, sevenDayLabel, oneMonthLabel, oneYearLabel, allLabel,
          chartContainer, priceChart, btnLandscape);
    }
    // getResourceName yields a name such as package:id/entry for the message; because of the
    // throw, no binding exists with a field missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
