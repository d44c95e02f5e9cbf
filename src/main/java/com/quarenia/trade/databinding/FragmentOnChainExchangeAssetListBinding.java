/*
 * Gives typed access to the views of the fragment_on_chain_exchange_asset_list layout, whose root
 * is a ConsecutiveScrollerLayout holding an empty-state FrameLayout, a TextView and a
 * RecyclerView. inflate passes its tree to bind, which finds the three children by id and throws
 * for the first one missing. The empty-state container is exposed through two fields that refer to
 * one object.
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
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentOnChainExchangeAssetListBinding implements ViewBinding {
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final FrameLayout flEmptyView;

  /** flEmptyView under the name its callers use. */
  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvEmpty;

  private FragmentOnChainExchangeAssetListBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull FrameLayout flEmptyView, @NonNull RecyclerView rvData, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.flEmptyView = flEmptyView;
    // Both fields get the same instance, so a change made through either one shows on the single
    // view.
    this.emptyView = flEmptyView;
    this.rvData = rvData;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnChainExchangeAssetListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnChainExchangeAssetListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added to parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_on_chain_exchange_asset_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnChainExchangeAssetListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break reports the first view not found, in the order
    // fl_empty_view, rv_data, tv_empty. If rv_data alone is missing, fl_empty_view is found, the
    // message names rv_data and tv_empty is never searched.
    missingId: {
      id = R.id.fl_empty_view;
      FrameLayout flEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type fails
      // here with ClassCastException.
      return new FragmentOnChainExchangeAssetListBinding((ConsecutiveScrollerLayout) rootView,
          flEmptyView, rvData, tvEmpty);
    }
    // Reached only through a break; the id is turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
