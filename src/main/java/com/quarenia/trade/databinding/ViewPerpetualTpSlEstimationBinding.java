/*
 * Wraps a LinearLayout that shows two text values, one for long and one for short, under
 * take-profit/stop-loss style ids. Both inflate paths create the layout and call bind. bind finds
 * the two text views in order, or throws a NullPointerException naming the first missing id.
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

import com.quarenia.trade.play.R;

public final class ViewPerpetualTpSlEstimationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView longValueText;

  @NonNull
  public final TextView shortValueText;

  private ViewPerpetualTpSlEstimationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView longValueText, @NonNull TextView shortValueText) {
    this.rootView = rootView;
    this.longValueText = longValueText;
    this.shortValueText = shortValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPerpetualTpSlEstimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPerpetualTpSlEstimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. The addView below does that when requested, so the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.view_perpetual_tp_sl_estimation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPerpetualTpSlEstimationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The long value is looked up first, so when both ids are absent the error names
      // tv_profit_loss_long_value.
      id = R.id.tv_profit_loss_long_value;
      TextView longValueText = ViewBindings.findChildViewById(rootView, id);
      if (longValueText == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss_short_value;
      TextView shortValueText = ViewBindings.findChildViewById(rootView, id);
      if (shortValueText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Both text views must resolve as
      // TextView instances.
      return new ViewPerpetualTpSlEstimationBinding((LinearLayout) rootView, longValueText,
          shortValueText);
    }
    // Reports the name of the id left in id when the labelled block was exited early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
