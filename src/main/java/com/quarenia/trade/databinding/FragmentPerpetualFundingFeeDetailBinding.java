/*
 * Binds the funding-fee detail layout, whose FrameLayout root holds a load-more list, a
 * swipe-refresh container and an empty-state text. inflate creates the layout and defers to bind,
 * which looks up the three views in order and throws naming the first absent one. An instance
 * therefore exists only when all three views were found.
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

public final class FragmentPerpetualFundingFeeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleLoadMoreRecyclerView dataList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * Private, so the only way to get an instance is through bind, which passes in views it has
   * already resolved.
   */
  private FragmentPerpetualFundingFeeDetailBinding(@NonNull FrameLayout rootView,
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
  public static FragmentPerpetualFundingFeeDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating without a parent means no layout parameters are created for the root; the caller
    // adds it and sets them later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualFundingFeeDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root itself; manual attachment below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_perpetual_funding_fee_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualFundingFeeDetailBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break leaves this block with id holding the failed ID, skipping the
    // return and falling through to the throw.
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

      // Reached only after all three lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentPerpetualFundingFeeDetailBinding((FrameLayout) rootView, dataList,
          swipeRefreshLayout, emptyText);
    }
    // The resource name gives the message a readable ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
