/*
 * Binds the history-position layout: a FrameLayout root with a load-more list, a swipe-refresh
 * container and an empty-state text. Both inflate overloads route through bind, which resolves the
 * three views in a fixed order. bind throws on the first view it cannot find, so no instance ever
 * has a missing field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.recyclerview.SimpleLoadMoreRecyclerView;

public final class FragmentPerpetualHistoryPositionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleLoadMoreRecyclerView dataList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * Called only from bind, with views that have already been found, so nothing is checked here.
   */
  private FragmentPerpetualHistoryPositionBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleLoadMoreRecyclerView dataList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.dataList = dataList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualHistoryPositionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualHistoryPositionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so that bind receives the layout's own root; parent
    // only contributes layout parameters, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_perpetual_history_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualHistoryPositionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this label on a null lookup skips the return and leaves id set to the view
    // that was not found, so the code below can report it.
    missingId: {
      id = R.id.rv_data;
      SimpleLoadMoreRecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a FrameLayout makes this cast
      // throw ClassCastException.
      return new FragmentPerpetualHistoryPositionBinding((FrameLayout) rootView, dataList,
          swipeRefreshLayout, emptyText);
    }
    // Resolving the ID to its resource name makes the exception identify the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
