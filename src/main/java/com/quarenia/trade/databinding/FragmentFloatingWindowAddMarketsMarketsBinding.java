/*
 * Binds the fragment_floating_window_add_markets_markets layout, a FrameLayout root with a markets
 * RecyclerView and an empty-state TextView. inflate creates the tree unattached and calls bind.
 * bind finds rv_markets, then tv_empty, and throws a NullPointerException with the first missing
 * id's resource name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentFloatingWindowAddMarketsMarketsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView rvMarkets;

  /**
   * Taken from the tv_empty id; the field name differs from the id.
   */
  @NonNull
  public final TextView emptyView;

  private FragmentFloatingWindowAddMarketsMarketsBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView rvMarkets, @NonNull TextView emptyView) {
    this.root = root;
    this.rvMarkets = rvMarkets;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFloatingWindowAddMarketsMarketsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFloatingWindowAddMarketsMarketsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; a true attachToParent adds it with addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_floating_window_add_markets_markets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFloatingWindowAddMarketsMarketsBinding bind(@NonNull View rootView) {
    int id;
    // If rv_markets is missing, the block is left before tv_empty is searched, so only the first
    // missing id is reported.
    missingId: {
      id = R.id.rv_markets;
      RecyclerView rvMarkets = ViewBindings.findChildViewById(rootView, id);
      if (rvMarkets == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Both children exist at this point; a root that is not a FrameLayout still fails this cast
      // with ClassCastException.
      return new FragmentFloatingWindowAddMarketsMarketsBinding((FrameLayout) rootView, rvMarkets,
          emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
