/*
 * Binds view_filter_margin_market, exposing its LinearLayout root and one MaxHeightRecyclerView
 * found under id recyclerview. Creation always goes from inflate to bind to the private
 * constructor, so recyclerView is never null once a binding exists.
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

import com.quarenia.trade.base.component.recyclerView.MaxHeightRecyclerView;
import com.quarenia.trade.play.R;

public final class ViewFilterMarginMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  private ViewFilterMarginMarketBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterMarginMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterMarginMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate addView step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_filter_margin_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterMarginMarketBinding bind(@NonNull View rootView) {
    // findChildViewById is generic and takes its type from this assignment, so a view of another
    // class under this id fails with ClassCastException instead of the missing-view message.
    int id = R.id.recyclerview;
    MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the child lookup has passed.
    return new ViewFilterMarginMarketBinding((LinearLayout) rootView, recyclerView);
  }
}
