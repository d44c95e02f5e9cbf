/*
 * Binds the single market-making profit record layout, whose root is a SwipeRefreshLayout, to two
 * FloatHeaderRecyclerView fields, the refresh layout and an empty-state text view. bind looks up
 * rv_data, tv_empty and record_list by id and takes the refresh layout from the root itself. It
 * throws with the id's resource name at the first lookup that finds nothing. The refresh layout
 * and the empty text can each be reached under two field names.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderRecyclerView;

public final class FragmentSingleMarketMakingProfitRecordBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatHeaderRecyclerView rvData;

  /**
   * This field is looked up by its own id, record_list, rather than copied from rvData, so it
   * refers to whichever view carries that id.
   */
  @NonNull
  public final FloatHeaderRecyclerView recordList;

  @NonNull
  public final SwipeRefreshLayout srlRefresh;


  /** srlRefresh under the name its callers use. */

  @NonNull

  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;


  /** tvEmpty under the name its callers use. */

  @NonNull

  public final TextView emptyText;

  private FragmentSingleMarketMakingProfitRecordBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatHeaderRecyclerView rvData, @NonNull SwipeRefreshLayout srlRefresh,
      @NonNull TextView tvEmpty, @NonNull FloatHeaderRecyclerView recordList) {
    this.recordList = recordList;
    this.rootView = rootView;
    this.rvData = rvData;
    this.srlRefresh = srlRefresh;
    // refreshLayout, srlRefresh and the value getRoot returns are all the same object, because
    // bind passes the cast root both as the root and as srlRefresh.
    this.refreshLayout = srlRefresh;
    this.tvEmpty = tvEmpty;
    this.emptyText = tvEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleMarketMakingProfitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleMarketMakingProfitRecordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_single_market_making_profit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleMarketMakingProfitRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_data;
      FloatHeaderRecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast rather than looked up; child lookups
      // search below the root and would not match it.
      SwipeRefreshLayout srlRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // If this lookup fails, id still holds R.id.record_list, so the exception names record_list.
      id = R.id.record_list;

      FloatHeaderRecyclerView recordList = ViewBindings.findChildViewById(rootView, id);

      if (recordList == null) {

        break missingId;

      }


      return new FragmentSingleMarketMakingProfitRecordBinding((SwipeRefreshLayout) rootView, rvData,
          srlRefresh, tvEmpty, recordList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
