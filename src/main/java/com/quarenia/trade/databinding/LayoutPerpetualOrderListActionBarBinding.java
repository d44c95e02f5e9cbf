/*
 * Inflates or wraps the order list action bar layout and keeps its five TextView children as final
 * fields next to the FrameLayout root. Both inflate overloads end in bind, which looks each child
 * up by id in a fixed order. The binding is built only when all five are found. The first child
 * that is missing stops the search, and its id is the one reported.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of layout perpetual order list action bar that the code reads.
 */
public final class LayoutPerpetualOrderListActionBarBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to FrameLayout only after every child
   * lookup succeeds, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView delegationTab;

  @NonNull
  public final TextView filterButton;

  @NonNull
  public final TextView positionTab;

  @NonNull
  public final TextView strategyTab;

  private LayoutPerpetualOrderListActionBarBinding(@NonNull FrameLayout rootView, @NonNull TextView backButton, @NonNull TextView delegationTab, @NonNull TextView filterButton, @NonNull TextView positionTab, @NonNull TextView strategyTab) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.delegationTab = delegationTab;
    this.filterButton = filterButton;
    this.positionTab = positionTab;
    this.strategyTab = strategyTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpetualOrderListActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root from its layout_
    // attributes, so the root carries none until a caller sets or adds them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerpetualOrderListActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets parent only supply LayoutParams and keeps the returned view the layout's
    // own root; attaching is left to the next step, where a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_perpetual_order_list_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerpetualOrderListActionBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When rootView is not a ViewGroup, ViewBindings.findChildViewById returns null here, so the
      // error names back_button rather than reaching the cast.
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.delegation_tab;
      TextView delegationTab = ViewBindings.findChildViewById(rootView, id);
      if (delegationTab == null) {
        break missingId;
      }

      id = R.id.filter_button;
      TextView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.position_tab;
      TextView positionTab = ViewBindings.findChildViewById(rootView, id);
      if (positionTab == null) {
        break missingId;
      }

      id = R.id.strategy_tab;
      TextView strategyTab = ViewBindings.findChildViewById(rootView, id);
      if (strategyTab == null) {
        break missingId;
      }

      return new LayoutPerpetualOrderListActionBarBinding((FrameLayout) rootView, backButton, delegationTab, filterButton, positionTab, strategyTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
