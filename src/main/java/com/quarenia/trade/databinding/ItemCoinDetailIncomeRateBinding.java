/*
 * Binds the coin detail income-rate row: three TextViews, named apy, label and value, under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and pass the root to bind,
 * which requires all three children.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item coin detail income rate that the code reads.
 */
public final class ItemCoinDetailIncomeRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView apyView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  private ItemCoinDetailIncomeRateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView apyView, @NonNull TextView labelView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.apyView = apyView;
    this.labelView = labelView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinDetailIncomeRateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is inflated detached and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinDetailIncomeRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind receives the row itself.
    View root = inflater.inflate(R.layout.item_coin_detail_income_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinDetailIncomeRateBinding bind(@NonNull View rootView) {
    int id;
    // apy_view, label_view and value_view are checked in that order; if label_view is missing,
    // apy_view succeeds and the error names label_view.
    missingId: {
      id = R.id.apy_view;
      TextView apyView = ViewBindings.findChildViewById(rootView, id);
      if (apyView == null) {
        break missingId;
      }

      id = R.id.label_view;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.value_view;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new ItemCoinDetailIncomeRateBinding((ConstraintLayout) rootView, apyView, labelView, valueView);
    }
    // getResourceName gives the ID's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
