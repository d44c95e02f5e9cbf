/*
 * Gives one floating window add markets item typed handles to five child views, among them a
 * RecyclerView nested inside the item. inflate builds the item and passes its root to bind; bind
 * looks up checkbox, empty_view, followed_icon, rv_markets and title in that order and stops at
 * the first one missing, reporting its resource name in a NullPointerException.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item floating window add markets markets that the code reads.
 */
public final class ItemFloatingWindowAddMarketsMarketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkbox;

  /**
   * Typed as plain View, so its lookup accepts whatever widget carries the empty_view id.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView followedIcon;

  @NonNull
  public final RecyclerView rvMarkets;

  @NonNull
  public final TextView title;

  private ItemFloatingWindowAddMarketsMarketsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkbox, @NonNull View emptyView, @NonNull ImageView followedIcon, @NonNull RecyclerView rvMarkets, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.emptyView = emptyView;
    this.followedIcon = followedIcon;
    this.rvMarkets = rvMarkets;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatingWindowAddMarketsMarketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFloatingWindowAddMarketsMarketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching in the inflater keeps the returned view the new root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.item_floating_window_add_markets_markets, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatingWindowAddMarketsMarketsBinding bind(@NonNull View rootView) {
    int id;
    // For a root lacking followed_icon, checkbox and empty_view are found, the third step breaks
    // with id set to the followed_icon id, and rv_markets and title are not searched.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.followed_icon;
      ImageView followedIcon = ViewBindings.findChildViewById(rootView, id);
      if (followedIcon == null) {
        break missingId;
      }

      id = R.id.rv_markets;
      // The result is cast to RecyclerView on assignment; a view of another type under rv_markets
      // throws ClassCastException.
      RecyclerView rvMarkets = ViewBindings.findChildViewById(rootView, id);
      if (rvMarkets == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new ItemFloatingWindowAddMarketsMarketsBinding((ConstraintLayout) rootView, checkbox, emptyView, followedIcon, rvMarkets, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
