/*
 * Binds the fragment_total_market_making_profit_record layout. Its root is a SwipeRefreshLayout
 * containing a FloatHeaderRecyclerView (rv_data) and a TextView (tv_empty). bind looks up those
 * two children in that order and reuses the root itself as swipeRefresh. The binding therefore
 * exposes the root twice, through getRoot() and through the swipeRefresh field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderRecyclerView;

public final class FragmentTotalMarketMakingProfitRecordBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatHeaderRecyclerView rvData;

  /**
   * Same object as rootView; it is never looked up by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  private FragmentTotalMarketMakingProfitRecordBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatHeaderRecyclerView rvData, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotalMarketMakingProfitRecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTotalMarketMakingProfitRecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_total_market_making_profit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotalMarketMakingProfitRecordBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the view that was not found.
    int id;
    missingId: {
      id = R.id.rv_data;
      FloatHeaderRecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The root is cast directly, with no lookup and no change to id. A root that is not a
      // SwipeRefreshLayout throws ClassCastException here, after rv_data was found but before
      // tv_empty is checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new FragmentTotalMarketMakingProfitRecordBinding((SwipeRefreshLayout) rootView, rvData,
          swipeRefresh, tvEmpty);
    }
    // Names rv_data or tv_empty, whichever lookup failed first. The root itself can never be
    // reported as missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
