/*
 * Binds the fragment_perpetual_current_position layout, whose top view is a FrameLayout, to three
 * typed fields: a WrapEmptyRecyclerView, a SwipeRefreshLayout and an empty-state TextView. Either
 * inflate path creates the tree and hands it to bind, which looks each id up in a set order. The
 * first id not found stops the lookup, so no binding exists with a null field.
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
import com.quarenia.trade.widget.recyclerview.WrapEmptyRecyclerView;

public final class FragmentPerpetualCurrentPositionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WrapEmptyRecyclerView positionRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * Private constructor; bind is the only caller and passes views it has already checked for null.
   */
  private FragmentPerpetualCurrentPositionBinding(@NonNull FrameLayout rootView,
      @NonNull WrapEmptyRecyclerView positionRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.positionRecyclerView = positionRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualCurrentPositionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: the caller adds getRoot() to a container later, if at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualCurrentPositionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching by hand keeps the returned View the layout root, which bind
    // must cast to FrameLayout; inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_perpetual_current_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualCurrentPositionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first,
      // rv_perpetual_position, is reported.
      id = R.id.rv_perpetual_position;
      WrapEmptyRecyclerView positionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (positionRecyclerView == null) {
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

      // A root that is not a FrameLayout fails here with ClassCastException instead of the
      // missing-view exception.
      return new FragmentPerpetualCurrentPositionBinding((FrameLayout) rootView,
          positionRecyclerView, swipeRefreshLayout, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
