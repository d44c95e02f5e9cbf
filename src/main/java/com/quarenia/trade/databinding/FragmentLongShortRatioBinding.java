/*
 * Binds a LinearLayout-rooted layout that holds a line chart and a tab text view, and exposes both
 * as final fields. The inflate overloads build the view tree and hand its root to bind. Bind
 * resolves the two children by ID, chart first and then tab, and throws on the first one that is
 * absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentLongShortRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView tabText;

  private FragmentLongShortRatioBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
      @NonNull TextView tabText) {
    this.rootView = rootView;
    this.chart = chart;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLongShortRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLongShortRatioBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_long_short_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLongShortRatioBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.chart;
      // findChildViewById is generic, so the LineChart type is checked only at this assignment. A
      // layout view with this ID but another class throws ClassCastException here instead of
      // reaching the null check.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.tv_tab;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a LinearLayout, or the cast
      // throws.
      return new FragmentLongShortRatioBinding((LinearLayout) rootView, chart, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
