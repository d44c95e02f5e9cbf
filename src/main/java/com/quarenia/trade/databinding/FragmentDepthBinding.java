/*
 * Holds typed references to the buy/sell bar and the depth chart in the fragment_depth layout,
 * whose root is a NestedScrollView. The inflate overloads build the tree and pass its root to
 * bind. bind looks up both children and returns a holder only if both exist; otherwise it throws
 * NullPointerException carrying the missing id's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.quotation.marketinfo.widget.DepthView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DepthBuySellBar;

public final class FragmentDepthBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DepthBuySellBar buySellBar;

  @NonNull
  public final DepthView chartView;

  private FragmentDepthBinding(@NonNull NestedScrollView rootView,
      @NonNull DepthBuySellBar buySellBar, @NonNull DepthView chartView) {
    this.rootView = rootView;
    this.buySellBar = buySellBar;
    this.chartView = chartView;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout
    // parameters, and the explicit addView below attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_depth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The depth bar is checked first, so if both views are absent the error names
      // depth_buy_sell_bar.
      id = R.id.depth_buy_sell_bar;
      DepthBuySellBar buySellBar = ViewBindings.findChildViewById(rootView, id);
      if (buySellBar == null) {
        break missingId;
      }

      id = R.id.depth_chart_view;
      DepthView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws ClassCastException if the bound root is some other
      // view type.
      return new FragmentDepthBinding((NestedScrollView) rootView, buySellBar, chartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
