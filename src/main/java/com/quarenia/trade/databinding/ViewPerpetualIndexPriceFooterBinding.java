/*
 * Wraps a LinearLayout footer that holds a K-line chart tab strip, a K-line chart and two price
 * text views, and exposes each as a final field. Both inflate overloads end in bind. bind looks up
 * every required id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. The binding only keeps view references and has no other state.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.trade.modules.quotation.kline.KLineChartTabLayout;
import com.quarenia.trade.play.R;

public final class ViewPerpetualIndexPriceFooterBinding implements ViewBinding {
  /**
   * bind fills this by casting the layout root, so the root must be a LinearLayout or the cast
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final KLineChartTabLayout klineChartTabLayout;

  @NonNull
  public final KLineChartView klineChartView;

  @NonNull
  public final TextView indexPriceText;

  @NonNull
  public final TextView signPriceText;

  private ViewPerpetualIndexPriceFooterBinding(@NonNull LinearLayout rootView,
      @NonNull KLineChartTabLayout klineChartTabLayout, @NonNull KLineChartView klineChartView,
      @NonNull TextView indexPriceText, @NonNull TextView signPriceText) {
    this.rootView = rootView;
    this.klineChartTabLayout = klineChartTabLayout;
    this.klineChartView = klineChartView;
    this.indexPriceText = indexPriceText;
    this.signPriceText = signPriceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPerpetualIndexPriceFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPerpetualIndexPriceFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_perpetual_index_price_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All four ids must exist in the inflated layout, or bind throws.
    return bind(root);
  }

  @NonNull
  public static ViewPerpetualIndexPriceFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.kline_chart_tab_layout;
      KLineChartTabLayout klineChartTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (klineChartTabLayout == null) {
        break missingId;
      }

      id = R.id.kline_chart_view;
      KLineChartView klineChartView = ViewBindings.findChildViewById(rootView, id);
      if (klineChartView == null) {
        break missingId;
      }

      id = R.id.tv_index_price;
      TextView indexPriceText = ViewBindings.findChildViewById(rootView, id);
      if (indexPriceText == null) {
        break missingId;
      }

      id = R.id.tv_sign_price;
      TextView signPriceText = ViewBindings.findChildViewById(rootView, id);
      if (signPriceText == null) {
        break missingId;
      }

      return new ViewPerpetualIndexPriceFooterBinding((LinearLayout) rootView, klineChartTabLayout,
          klineChartView, indexPriceText, signPriceText);
    }
    // Converts the numeric id into its resource name for the message. For example, if the tab
    // layout is found but kline_chart_view is not, id still holds R.id.kline_chart_view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
