/*
 * Exposes twelve views of the item_pledge_position_history_record layout as final fields: three
 * ImageViews, a RecyclerView, a SwipeRefreshLayout and seven TextViews. Inflation through either
 * inflate overload ends in bind, which is also the entry point for an already inflated view. bind
 * looks up each id in order and builds the instance only when none is missing.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item pledge position history record that the code reads.
 */
public final class ItemPledgePositionHistoryRecordBinding implements ViewBinding {
  /**
   * The ConstraintLayout root handed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  /**
   * Held as RecyclerView and SwipeRefreshLayout, so bind's assignments cast the found views to
   * these types. They throw ClassCastException if the layout uses unrelated classes under rv_data
   * or swipe_refresh_layout.
   */
  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvFinishedAt;

  @NonNull
  public final TextView tvLastDayRate;

  @NonNull
  public final TextView tvMaxDebtAmount;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvTotalRepayInterest;

  /**
   * Private; bind is the only caller and passes views in lookup order, so the parameter order must
   * stay aligned with the call at the end of bind.
   */
  private ItemPledgePositionHistoryRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAsset, @NonNull ImageView ivBack, @NonNull ImageView ivFilter, @NonNull RecyclerView rvData, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvAsset, @NonNull TextView tvCreatedAt, @NonNull TextView tvFinishedAt, @NonNull TextView tvLastDayRate, @NonNull TextView tvMaxDebtAmount, @NonNull TextView tvOrderId, @NonNull TextView tvTotalRepayInterest) {
    this.rootView = rootView;
    this.ivAsset = ivAsset;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.rvData = rvData;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvAsset = tvAsset;
    this.tvCreatedAt = tvCreatedAt;
    this.tvFinishedAt = tvFinishedAt;
    this.tvLastDayRate = tvLastDayRate;
    this.tvMaxDebtAmount = tvMaxDebtAmount;
    this.tvOrderId = tvOrderId;
    this.tvTotalRepayInterest = tvTotalRepayInterest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgePositionHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPledgePositionHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only contributes layout params, and the branch
    // below attaches explicitly.
    View root = inflater.inflate(R.layout.item_pledge_position_history_record, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPledgePositionHistoryRecordBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it holds the failing id if the block is left by break.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only one missing id is
      // reported per call.
      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_finished_at;
      TextView tvFinishedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishedAt == null) {
        break missingId;
      }

      id = R.id.tv_last_day_rate;
      TextView tvLastDayRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDayRate == null) {
        break missingId;
      }

      id = R.id.tv_max_debt_amount;
      TextView tvMaxDebtAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDebtAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      // Last of the twelve checks; passing it means every field can be set non-null.
      id = R.id.tv_total_repay_interest;
      TextView tvTotalRepayInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRepayInterest == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ItemPledgePositionHistoryRecordBinding((ConstraintLayout) rootView, ivAsset, ivBack, ivFilter, rvData, swipeRefreshLayout, tvAsset, tvCreatedAt, tvFinishedAt, tvLastDayRate, tvMaxDebtAmount, tvOrderId, tvTotalRepayInterest);
    }
    // For example, a layout without tv_finished_at fails after the first seven lookups succeed,
    // and the message names R.id.tv_finished_at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
