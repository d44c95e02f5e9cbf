/*
 * Binds fragment_perpetual_main_history_order_subtab_list to typed fields. bind checks
 * fl_empty_view, rv_data, tv_empty and recycler_view, in that order. It either returns a binding
 * holding all four plus the ConsecutiveScrollerLayout root, or throws a NullPointerException
 * naming the first id not found. The empty-view container is exposed under two field names that
 * refer to one FrameLayout.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentPerpetualMainHistoryOrderSubtabListBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final FrameLayout flEmptyView;

  @NonNull
  public final RecyclerView recyclerView;


  /** flEmptyView under the name its callers use. */

  @NonNull

  public final FrameLayout emptyViewContainer;

  /**
   * Load-more list from rv_data, kept apart from recyclerView, which comes from the recycler_view
   * id.
   */
  @NonNull
  public final SimpleLoadMoreRecyclerView rvData;

  @NonNull
  public final TextView tvEmpty;

  /**
   * emptyViewContainer has no parameter of its own and is set from flEmptyView, so the two fields
   * can never refer to different views.
   */
  private FragmentPerpetualMainHistoryOrderSubtabListBinding(
      @NonNull ConsecutiveScrollerLayout rootView, @NonNull FrameLayout flEmptyView,
      @NonNull SimpleLoadMoreRecyclerView rvData, @NonNull TextView tvEmpty, @NonNull RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.flEmptyView = flEmptyView;
    this.emptyViewContainer = flEmptyView;
    this.rvData = rvData;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualMainHistoryOrderSubtabListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualMainHistoryOrderSubtabListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then added to parent only when attachToParent is true;
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_perpetual_main_history_order_subtab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualMainHistoryOrderSubtabListBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id of the view that was
    // not found.
    missingId: {
      id = R.id.fl_empty_view;
      FrameLayout flEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_data;
      SimpleLoadMoreRecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after all four ids resolve, so a root that is not a
      // ConsecutiveScrollerLayout throws ClassCastException here.
      return new FragmentPerpetualMainHistoryOrderSubtabListBinding((ConsecutiveScrollerLayout) rootView,
          flEmptyView, rvData, tvEmpty, recyclerView);
    }
    // The numeric id becomes its resource name, for example the tv_empty entry when that text view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
