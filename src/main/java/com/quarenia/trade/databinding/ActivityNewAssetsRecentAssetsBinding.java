/*
 * Binds the recent assets section: an empty-state View, a RecyclerView and a SwipeRefreshLayout
 * under a ConstraintLayout root. ActivityNewAssetsBinding.bind calls bind here with the included
 * view found under R.id.recent_assets, and that view must itself be the ConstraintLayout. The
 * section can also be inflated alone through either inflate overload. bind finds the three views
 * in order and throws a NullPointerException naming the first absent ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * Views of the recent assets part of activity new assets, as the code reads them.
 */
public final class ActivityNewAssetsRecentAssetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The constructor is private, so every instance comes from bind with all three views present.
   */
  private ActivityNewAssetsRecentAssetsBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAssetsRecentAssetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAssetsRecentAssetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call; a true attachToParent adds the root by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_assets_recent_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAssetsRecentAssetsBinding bind(@NonNull View rootView) {
    // id is left holding the ID of whichever lookup failed, and that is the ID the error reports.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // If the view passed in is not a ConstraintLayout, this cast throws a ClassCastException,
      // including when the call comes through ActivityNewAssetsBinding.
      return new ActivityNewAssetsRecentAssetsBinding((ConstraintLayout) rootView, emptyView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When this runs inside the outer bind, the exception passes up through it unchanged, so its
    // message names the inner ID, such as refresh_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
