/*
 * Binds the activity_premium_index layout, whose root LinearLayout holds a KLineChartView with ID
 * chart and a TextWithDrawableView with ID tv_tab. Both inflate methods delegate to bind, which
 * checks chart first and then tv_tab. When both are missing, the error therefore names chart.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.klinechart.KLineChartView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class ActivityPremiumIndexBinding implements ViewBinding {
  @NonNull
  public final KLineChartView chart;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextWithDrawableView tvTab;

  private ActivityPremiumIndexBinding(@NonNull LinearLayout rootView, @NonNull KLineChartView chart,
      @NonNull TextWithDrawableView tvTab) {
    this.rootView = rootView;
    this.chart = chart;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root rather than the parent. addView then
    // attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_premium_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumIndexBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.chart;
      KLineChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextWithDrawableView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so only two IDs are checked. A root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ActivityPremiumIndexBinding((LinearLayout) rootView, chart, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
