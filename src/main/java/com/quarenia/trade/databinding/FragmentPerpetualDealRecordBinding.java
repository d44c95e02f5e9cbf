/*
 * Binds the fragment_perpetual_deal_record layout: a SimpleLoadMoreRecyclerView, a
 * SwipeRefreshLayout and an empty-state text view inside a FrameLayout root. The inflate overloads
 * build the view tree and defer to bind, which resolves rv_data, swipe_refresh_layout and tv_empty
 * in that order. Any id it cannot find ends the lookup in a NullPointerException, so a returned
 * binding always carries all three views.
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

public final class FragmentPerpetualDealRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleLoadMoreRecyclerView dataRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView emptyText;

  private FragmentPerpetualDealRecordBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleLoadMoreRecyclerView dataRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.dataRecyclerView = dataRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerpetualDealRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualDealRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the layout root, not the parent; the
    // manual addView below gives the same result as attaching without losing that root.
    View root = inflater.inflate(R.layout.fragment_perpetual_deal_record, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, despite its @Nullable mark, or
      // this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualDealRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_data;
      SimpleLoadMoreRecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dataRecyclerView == null) {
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

      // The cast ties the binding to a FrameLayout root; a layout with another top view type
      // throws ClassCastException here.
      return new FragmentPerpetualDealRecordBinding((FrameLayout) rootView, dataRecyclerView,
          swipeRefreshLayout, emptyText);
    }
    // The label and this local string share the name missingId without clashing, because Java
    // keeps statement labels in a separate namespace from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
