/*
 * Binds fragment_coin_deposit_withdraw_record, whose root is itself a SwipeRefreshLayout wrapping
 * a FloatHeaderRecyclerView and an empty-tips LinearLayout. The two inflate overloads create the
 * view and pass it to bind. bind finds both children by ID and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.floatheaderrecyclerview.FloatHeaderRecyclerView;

public final class FragmentCoinDepositWithdrawRecordBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root field is the refresh container, so getRoot returns
   * the SwipeRefreshLayout itself.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatHeaderRecyclerView recordList;

  @NonNull
  public final LinearLayout emptyTipsLayout;

  private FragmentCoinDepositWithdrawRecordBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatHeaderRecyclerView recordList, @NonNull LinearLayout emptyTipsLayout) {
    this.rootView = rootView;
    this.recordList = recordList;
    this.emptyTipsLayout = emptyTipsLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinDepositWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinDepositWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coin_deposit_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinDepositWithdrawRecordBinding bind(@NonNull View rootView) {
    int id;
    // Example: if fhrv_record exists but ll_empty_tips does not, id holds the ll_empty_tips ID at
    // the break, and the message names that resource.
    missingId: {
      id = R.id.fhrv_record;
      FloatHeaderRecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.ll_empty_tips;
      LinearLayout emptyTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipsLayout == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a SwipeRefreshLayout, or it throws
      // ClassCastException.
      return new FragmentCoinDepositWithdrawRecordBinding((SwipeRefreshLayout) rootView, recordList,
          emptyTipsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
