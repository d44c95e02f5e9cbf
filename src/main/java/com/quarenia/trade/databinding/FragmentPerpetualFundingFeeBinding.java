/*
 * Binds the funding-fee layout: a FrameLayout root holding a load-more list, a swipe-refresh
 * container and an empty-state text. Both inflate overloads end in bind, which resolves the three
 * views in order and throws on the first missing one, so every instance has all three.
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

public final class FragmentPerpetualFundingFeeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleLoadMoreRecyclerView dataList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * Receives views that bind has already checked and simply keeps them; it is private so that no
   * unchecked instance can be built.
   */
  private FragmentPerpetualFundingFeeBinding(@NonNull FrameLayout rootView,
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
  public static FragmentPerpetualFundingFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerpetualFundingFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so root is the layout's FrameLayout rather than the
    // parent. Attachment, if requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_perpetual_funding_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerpetualFundingFeeBinding bind(@NonNull View rootView) {
    // id records the ID being looked up, so that when a lookup returns null and the break skips
    // the return, the code after the block knows which view was missing.
    int id;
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

      // Casting to FrameLayout fails with ClassCastException if bind is given a root of some other
      // type.
      return new FragmentPerpetualFundingFeeBinding((FrameLayout) rootView, dataList,
          swipeRefreshLayout, emptyText);
    }
    // Turns the ID into its resource name so that the thrown message is readable; the
    // NullPointerException ends binding without creating an object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
