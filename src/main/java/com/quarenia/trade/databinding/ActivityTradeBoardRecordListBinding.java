/*
 * Finds eight views of R.layout.activity_trade_board_record_list, including a RecyclerView and two
 * SwipeRefreshLayouts, and holds them in final fields on one object. Creation runs from inflate to
 * bind to the private constructor. bind stops at the first absent ID and throws, so every field of
 * a returned binding is set. Callers reach the ConstraintLayout root through getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of activity trade board record list that the code reads.
 */
public final class ActivityTradeBoardRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvRecords;

  /**
   * srlRefresh and swipeRefreshLayout are two distinct views found under different IDs,
   * srl_refresh and swipe_refresh_layout. bind requires both, so removing either from the layout
   * makes bind throw.
   */
  @NonNull
  public final SwipeRefreshLayout srlRefresh;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAmountReturned;

  @NonNull
  public final TextView tvEventName;

  @NonNull
  public final TextView tvRewardAmount;

  /**
   * Arguments arrive in the order bind passes them. srlRefresh and swipeRefreshLayout share a
   * type, so swapping them in either place would compile and attach each field to the other's
   * view.
   */
  private ActivityTradeBoardRecordListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull LinearLayout llContainer, @NonNull RecyclerView rvRecords, @NonNull SwipeRefreshLayout srlRefresh, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAmountReturned, @NonNull TextView tvEventName, @NonNull TextView tvRewardAmount) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.rvRecords = rvRecords;
    this.srlRefresh = srlRefresh;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAmountReturned = tvAmountReturned;
    this.tvEventName = tvEventName;
    this.tvRewardAmount = tvRewardAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeBoardRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeBoardRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, a given parent only supplies layout params, and the returned View
    // is the inflated root itself.
    View root = inflater.inflate(R.layout.activity_trade_board_record_list, parent, false);
    // Callers that pass attachToParent as true must also pass a non-null parent, since the next
    // line calls parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeBoardRecordListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      // Lookups run in this fixed order. If iv_close is absent, none of the later seven IDs are
      // searched and the message names iv_close.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rv_records;
      // A subclass of RecyclerView in the layout also satisfies this assignment, because the value
      // is only checked against RecyclerView.
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SwipeRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_amount_returned;
      TextView tvAmountReturned = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountReturned == null) {
        break missingId;
      }

      id = R.id.tv_event_name;
      TextView tvEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tv_reward_amount;
      TextView tvRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardAmount == null) {
        break missingId;
      }

      // ClassCastException is raised here if the root is not a ConstraintLayout.
      return new ActivityTradeBoardRecordListBinding((ConstraintLayout) rootView, ivClose, llContainer, rvRecords, srlRefresh, swipeRefreshLayout, tvAmountReturned, tvEventName, tvRewardAmount);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
