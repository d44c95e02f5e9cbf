/*
 * Binds the views of the quotation-tag statistics layout to typed final fields, so callers reach
 * them without repeated lookups. inflate adds the layout's views straight into a caller-supplied
 * parent and then passes that parent to bind, so the root held here is the parent and not a view
 * made from the layout. bind looks up each child by resource ID in a fixed order and builds the
 * object only when all are found. Otherwise it throws a NullPointerException that names the first
 * absent ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class IncludeQuotationTagStatisticsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final Barrier coinAmountBarrier;

  @NonNull
  public final TextView dealValueLabel;

  @NonNull
  public final TextView dealValueValue;

  @NonNull
  public final Barrier dealValueBarrier;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView marketValueLabel;

  @NonNull
  public final TextView marketValueValue;

  @NonNull
  public final Barrier marketValueBarrier;

  /**
   * Unlike the roots of the other bindings in this document, this layout is found under rootView
   * by the ID cl_statistics and is not rootView itself.
   */
  @NonNull
  public final ConstraintLayout statisticsLayout;

  @NonNull
  public final TextView topGain;

  @NonNull
  public final TextView topGainRateLabel;

  @NonNull
  public final TextView topGainRateValue;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private IncludeQuotationTagStatisticsBinding(@NonNull View rootView,
      @NonNull TextView amountLabel, @NonNull TextView amountValue,
      @NonNull Barrier coinAmountBarrier, @NonNull TextView dealValueLabel,
      @NonNull TextView dealValueValue, @NonNull Barrier dealValueBarrier,
      @NonNull Guideline guideline, @NonNull TextView marketValueLabel,
      @NonNull TextView marketValueValue, @NonNull Barrier marketValueBarrier,
      @NonNull ConstraintLayout statisticsLayout, @NonNull TextView topGain,
      @NonNull TextView topGainRateLabel, @NonNull TextView topGainRateValue) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.amountValue = amountValue;
    this.coinAmountBarrier = coinAmountBarrier;
    this.dealValueLabel = dealValueLabel;
    this.dealValueValue = dealValueValue;
    this.dealValueBarrier = dealValueBarrier;
    this.guideline = guideline;
    this.marketValueLabel = marketValueLabel;
    this.marketValueValue = marketValueValue;
    this.marketValueBarrier = marketValueBarrier;
    this.statisticsLayout = statisticsLayout;
    this.topGain = topGain;
    this.topGainRateLabel = topGainRateLabel;
    this.topGainRateValue = topGainRateValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQuotationTagStatisticsBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view; its ID is reported below.
    int id;
    // A failed lookup breaks out of this labelled block past the return and reaches the throw with
    // id still holding the ID it did not find. Lookups run in ID name order, so when cl_statistics
    // and tv_top_gain are both absent, cl_statistics is the one reported.
    missingId: {
      id = R.id.cl_statistics;
      // findChildViewById returns a generic type. A view with this ID but of another class
      // therefore fails with ClassCastException at this assignment; it does not give null.
      ConstraintLayout statisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticsLayout == null) {
        break missingId;
      }

      id = R.id.coin_amount_barrier;
      Barrier coinAmountBarrier = ViewBindings.findChildViewById(rootView, id);
      if (coinAmountBarrier == null) {
        break missingId;
      }

      id = R.id.deal_value_barrier;
      Barrier dealValueBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dealValueBarrier == null) {
        break missingId;
      }

      id = R.id.gl_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.market_value_barrier;
      Barrier marketValueBarrier = ViewBindings.findChildViewById(rootView, id);
      if (marketValueBarrier == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.tv_amount_value;
      TextView amountValue = ViewBindings.findChildViewById(rootView, id);
      if (amountValue == null) {
        break missingId;
      }

      id = R.id.tv_deal_value_label;
      TextView dealValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_deal_value_value;
      TextView dealValueValue = ViewBindings.findChildViewById(rootView, id);
      if (dealValueValue == null) {
        break missingId;
      }

      id = R.id.tv_market_value_label;
      TextView marketValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (marketValueLabel == null) {
        break missingId;
      }

      id = R.id.tv_market_value_value;
      TextView marketValueValue = ViewBindings.findChildViewById(rootView, id);
      if (marketValueValue == null) {
        break missingId;
      }

      id = R.id.tv_top_gain;
      TextView topGain = ViewBindings.findChildViewById(rootView, id);
      if (topGain == null) {
        break missingId;
      }

      id = R.id.tv_top_gain_rate_label;
      TextView topGainRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (topGainRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_top_gain_rate_value;
      TextView topGainRateValue = ViewBindings.findChildViewById(rootView, id);
      if (topGainRateValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter list, not the lookup order above. Swapping
      // two same-typed arguments, such as two TextViews, would compile but bind those fields to
      // the wrong views.
      return new IncludeQuotationTagStatisticsBinding(rootView, amountLabel, amountValue,
          coinAmountBarrier, dealValueLabel, dealValueValue, dealValueBarrier, guideline,
          marketValueLabel, marketValueValue, marketValueBarrier, statisticsLayout, topGain,
          topGainRateLabel, topGainRateValue);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeQuotationTagStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is inflated straight into parent. Without a parent
    // there is nothing to attach to and nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's views to parent. That
    // is why bind runs on parent and the value returned here is ignored.
    inflater.inflate(R.layout.include_quotation_tag_statistics, parent);
    return bind(parent);
  }
}
