/*
 * Gives a home announcement item typed handles to a RecyclerView, a SwipeRefreshLayout, two text
 * views and a view_all view. inflate builds the item and passes its root to bind; bind searches
 * the five required ids in order and builds the binding only when all are found, otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item home announcement that the code reads.
 */
public final class ItemHomeAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Plain View type, so the view_all lookup accepts any widget.
   */
  @NonNull
  public final View viewAll;

  private ItemHomeAnnouncementBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView time, @NonNull TextView title, @NonNull View viewAll) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.time = time;
    this.title = title;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the inflater returns the new root, not the parent; parent still shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.item_home_announcement, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    // With swipe_refresh_layout absent, recycler_view is found first, the second step breaks with
    // id holding the swipe_refresh_layout id, and time, title and view_all are not searched.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // Cast to SwipeRefreshLayout on assignment; a view of another type under this id throws
      // ClassCastException instead of breaking.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_all;
      View viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast.
      return new ItemHomeAnnouncementBinding((ConstraintLayout) rootView, recyclerView, swipeRefreshLayout, time, title, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
