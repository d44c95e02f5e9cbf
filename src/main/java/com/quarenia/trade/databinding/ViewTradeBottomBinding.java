/*
 * Binds the view_trade_bottom layout, rooted in a LinearLayout, to a ViewBinding that exposes only
 * getRoot. Both inflate overloads inflate the layout and pass its root to bind, which requires a
 * DepthView, a KLineChartView, an ImageView, a RelativeLayout and two TextViews by id and throws
 * NullPointerException naming the first missing one. The constructor receives those views but
 * stores only the root.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.trade.modules.quotation.marketinfo.widget.DepthView;
import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTradeBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private so that only bind, after its null checks, creates instances.
   */
  private ViewTradeBottomBinding(@NonNull LinearLayout rootView, @NonNull DepthView depthChartView,
      @NonNull ImageView ivArrow, @NonNull RelativeLayout rlTradeBottomBar,
      @NonNull KLineChartView timeChartView, @NonNull TextView tvDepthChart,
      @NonNull TextView tvTimeChart) {
    this.rootView = rootView;
  }

  /**
   * Returns the LinearLayout bind received; children are reached through it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTradeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTradeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root for bind; a true attachToParent then needs
    // a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_trade_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a LinearLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ViewTradeBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // A failed lookup breaks out with id still holding the id tried, so only the first missing
    // view is named.
    missingId: {
      id = R.id.depth_chart_view;
      // If the layout declares another class under depth_chart_view, this cast throws
      // ClassCastException; the same holds for time_chart_view and KLineChartView.
      DepthView depthChartView = (DepthView) ViewBindings.findChildViewById(rootView, id);
      if (depthChartView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.rl_trade_bottom_bar;
      RelativeLayout rlTradeBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTradeBottomBar == null) {
        break missingId;
      }

      id = R.id.time_chart_view;
      KLineChartView timeChartView = (KLineChartView) ViewBindings.findChildViewById(rootView, id);
      if (timeChartView == null) {
        break missingId;
      }

      id = R.id.tv_depth_chart;
      TextView tvDepthChart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDepthChart == null) {
        break missingId;
      }

      id = R.id.tv_time_chart;
      TextView tvTimeChart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeChart == null) {
        break missingId;
      }

      return new ViewTradeBottomBinding((LinearLayout) rootView, depthChartView, ivArrow,
          rlTradeBottomBar, timeChartView, tvDepthChart, tvTimeChart);
    }
    // Converts the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
