/*
 * Binds the single required view of the dialog_liquidation_risk_coefficient_content layout, a text
 * view reachable under two field names, with a LinearLayout root. bind throws, naming the ID, if
 * that view is absent, and the inflate methods route through bind.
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

public final class DialogLiquidationRiskCoefficientContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUnderstandMore;


  /** tvUnderstandMore under the name its callers use. */

  @NonNull

  public final TextView understandMoreText;

  private DialogLiquidationRiskCoefficientContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUnderstandMore) {
    // understandMoreText is set from the same argument as tvUnderstandMore, so both fields always
    // hold one view object and text set through either shows in both.
    this.rootView = rootView;
    this.tvUnderstandMore = tvUnderstandMore;
    this.understandMoreText = tvUnderstandMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiquidationRiskCoefficientContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiquidationRiskCoefficientContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_liquidation_risk_coefficient_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiquidationRiskCoefficientContentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be tv_understand_more when the error path runs.
    missingId: {
      id = R.id.tv_understand_more;
      TextView tvUnderstandMore = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderstandMore == null) {
        break missingId;
      }

      return new DialogLiquidationRiskCoefficientContentBinding((LinearLayout) rootView,
          tvUnderstandMore);
    }
    // getResourceName turns the numeric ID into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
