/*
 * Holds typed references to the chart and tab views of the activity_long_short_ratio layout, so
 * callers do not have to look them up by id. Both inflate methods end in bind, which resolves each
 * child once and throws if either one is absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.github.mikephil.charting.charts.LineChart;

public final class ActivityLongShortRatioBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it, and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextWithDrawableView tvTab;

  private ActivityLongShortRatioBinding(@NonNull LinearLayout rootLayout, @NonNull LineChart chart,
      @NonNull TextWithDrawableView tvTab) {
    this.rootLayout = rootLayout;
    this.chart = chart;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityLongShortRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongShortRatioBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root rather than
    // the parent, while parent still supplies layout params. Parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_long_short_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLongShortRatioBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first one that is missing.
    int id;
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextWithDrawableView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityLongShortRatioBinding((LinearLayout) rootView, chart, tvTab);
    }
    // Reached only through a break. If chart was found and tv_tab was not, id still holds
    // R.id.tv_tab, and getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
