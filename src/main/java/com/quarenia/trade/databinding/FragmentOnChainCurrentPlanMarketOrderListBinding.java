/*
 * Gives typed access to the views of the fragment_on_chain_current_plan_market_order_list layout,
 * whose root is a SwipeRefreshLayout holding a RecyclerView and a DrawableSizeableTextView.
 * inflate feeds the tree to bind, which finds the two children by id and throws for the first one
 * missing. The root is exposed both through getRoot and as the public refreshLayout field, and
 * both refer to one object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.textview.DrawableSizeableTextView;

public final class FragmentOnChainCurrentPlanMarketOrderListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Found by the id rv_data, so the field name and the layout id differ.
   */
  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final DrawableSizeableTextView tvCancelAll;

  private FragmentOnChainCurrentPlanMarketOrderListBinding(
      @NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView dataList,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull DrawableSizeableTextView tvCancelAll) {
    this.rootView = rootView;
    this.dataList = dataList;
    this.refreshLayout = refreshLayout;
    this.tvCancelAll = tvCancelAll;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnChainCurrentPlanMarketOrderListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnChainCurrentPlanMarketOrderListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_on_chain_current_plan_market_order_list, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnChainCurrentPlanMarketOrderListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first absent view, rv_data before
    // tv_cancel_all.
    missingId: {
      id = R.id.rv_data;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so a root of another type throws
      // ClassCastException, but only after rv_data has been found.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tv_cancel_all;
      DrawableSizeableTextView tvCancelAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAll == null) {
        break missingId;
      }

      return new FragmentOnChainCurrentPlanMarketOrderListBinding((SwipeRefreshLayout) rootView,
          dataList, refreshLayout, tvCancelAll);
    }
    // Runs only after a break; the id becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
