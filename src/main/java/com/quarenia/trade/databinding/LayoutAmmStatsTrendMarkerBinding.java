/*
 * Gives typed access to the root and five child views of an inflated marker layout. Either inflate
 * overload ends in bind, which looks up every id under the root and only then calls the private
 * constructor, so a binding never exists with a view missing. A layout that lacks any of the ids
 * makes bind throw a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/** A view binding generated from the layout resource {@code layout/layout_amm_stats_trend_marker}. */
public final class LayoutAmmStatsTrendMarkerBinding implements ViewBinding {
  /** The outermost root view. */
  @NonNull
  private final LinearLayout root;

  /** A view binding field referencing the view with id <b>fl_indicator</b>. */
  @NonNull
  public final FrameLayout flIndicator;

  /** A view binding field referencing the view with id <b>ll_tooltip</b>. */
  @NonNull
  public final LinearLayout llTooltip;

  /** A view binding field referencing the view with id <b>tv_date</b>. */
  @NonNull
  public final TextView tvDate;

  /** A view binding field referencing the view with id <b>tv_metric_name</b>. */
  @NonNull
  public final TextView tvMetricName;

  /** A view binding field referencing the view with id <b>tv_value</b>. */
  @NonNull
  public final TextView tvValue;

  private LayoutAmmStatsTrendMarkerBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout flIndicator, @NonNull LinearLayout llTooltip, @NonNull TextView tvDate,
      @NonNull TextView tvMetricName, @NonNull TextView tvValue) {
    this.root = root;
    this.flIndicator = flIndicator;
    this.llTooltip = llTooltip;
    this.tvDate = tvDate;
    this.tvMetricName = tvMetricName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutAmmStatsTrendMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAmmStatsTrendMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can give the root layout params from
    // it, while attaching is left to the addView below; attachToParent true with a null parent
    // makes that call throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_amm_stats_trend_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAmmStatsTrendMarkerBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to one exit, and id still holds the last id tried, so it names
    // the missing view: if fl_indicator is found but ll_tooltip is not, id is left at
    // R.id.ll_tooltip and the message reports it.
    missingId: {
      id = R.id.fl_indicator;
      FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      id = R.id.ll_tooltip;
      LinearLayout llTooltip = ViewBindings.findChildViewById(rootView, id);
      if (llTooltip == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_metric_name;
      TextView tvMetricName = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LayoutAmmStatsTrendMarkerBinding((LinearLayout) rootView, flIndicator, llTooltip,
          tvDate, tvMetricName, tvValue);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
