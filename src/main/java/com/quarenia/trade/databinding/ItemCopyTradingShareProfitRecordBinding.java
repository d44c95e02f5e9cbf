/*
 * Gives callers direct field access to sixteen child views of the share profit record item layout,
 * under a ConstraintLayout root, so they need not search the view tree themselves. Control runs
 * from either inflate method into bind, and from bind into the private constructor. inflate builds
 * the view tree from the layout resource. bind looks up each required child by id in a fixed order
 * and stops at the first one that is absent, so only a complete set of views ever reaches the
 * constructor. The fields never change after construction, and getRoot returns the same view that
 * was given to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item copy trading share profit record that the code reads.
 */
public final class ItemCopyTradingShareProfitRecordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  /**
   * A list nested inside this item; the binding only holds the reference and sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvAccumulateShareProfit;

  @NonNull
  public final TextView tvAccumulateShareProfitLabel;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvEstimatePending;

  @NonNull
  public final TextView tvEstimatePendingLabel;

  @NonNull
  public final TextView tvFollower;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateLabel;

  @NonNull
  public final TextView tvShareProfitAmount;

  @NonNull
  public final TextView tvShareProfitRate;

  @NonNull
  public final TextView tvShareProfitRateType;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way to create a binding, and every argument has passed its null
   * check before it is stored.
   */
  private ItemCopyTradingShareProfitRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull RecyclerView rvData, @NonNull TextView tvAccumulateShareProfit, @NonNull TextView tvAccumulateShareProfitLabel, @NonNull ImageView ivAsset, @NonNull TextView tvAsset, @NonNull TextView tvEstimatePending, @NonNull TextView tvEstimatePendingLabel, @NonNull TextView tvFollower, @NonNull TextView tvRate, @NonNull TextView tvRateLabel, @NonNull TextView tvShareProfitAmount, @NonNull TextView tvShareProfitRate, @NonNull TextView tvShareProfitRateType, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.rvData = rvData;
    this.tvAccumulateShareProfit = tvAccumulateShareProfit;
    this.tvAccumulateShareProfitLabel = tvAccumulateShareProfitLabel;
    this.ivAsset = ivAsset;
    this.tvAsset = tvAsset;
    this.tvEstimatePending = tvEstimatePending;
    this.tvEstimatePendingLabel = tvEstimatePendingLabel;
    this.tvFollower = tvFollower;
    this.tvRate = tvRate;
    this.tvRateLabel = tvRateLabel;
    this.tvShareProfitAmount = tvShareProfitAmount;
    this.tvShareProfitRate = tvShareProfitRate;
    this.tvShareProfitRateType = tvShareProfitRateType;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached item by passing a null parent and false, so the root gets no parent and no
   * layout parameters from one.
   */
  @NonNull
  public static ItemCopyTradingShareProfitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyTradingShareProfitRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is still used to build the
    // root's layout parameters, and attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.item_copy_trading_share_profit_record, parent, false);
    // With attachToParent true the parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree, so a layout that lacks one of the ids fails here, at
    // creation, rather than when a field is first used.
    return bind(root);
  }

  @NonNull
  public static ItemCopyTradingShareProfitRecordBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, when the block is left early, it still holds the id of
    // the view that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the error code
    // below; the block cannot complete normally because it ends in a return.
    missingId: {
      id = R.id.iv_back;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no view with the id is found.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // The lookup is generic and is cast to the declared type at the assignment, so a view with
      // this id but another class throws ClassCastException here instead of the missing-id error.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_accumulate_share_profit;
      TextView tvAccumulateShareProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulateShareProfit == null) {
        break missingId;
      }

      id = R.id.tv_accumulate_share_profit_label;
      TextView tvAccumulateShareProfitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulateShareProfitLabel == null) {
        break missingId;
      }

      id = R.id.iv_asset;
      ImageView ivAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivAsset == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_estimate_pending;
      TextView tvEstimatePending = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatePending == null) {
        break missingId;
      }

      id = R.id.tv_estimate_pending_label;
      TextView tvEstimatePendingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatePendingLabel == null) {
        break missingId;
      }

      id = R.id.tv_follower;
      TextView tvFollower = ViewBindings.findChildViewById(rootView, id);
      if (tvFollower == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rate_label;
      TextView tvRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_share_profit_amount;
      TextView tvShareProfitAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareProfitAmount == null) {
        break missingId;
      }

      id = R.id.tv_share_profit_rate;
      TextView tvShareProfitRate = ViewBindings.findChildViewById(rootView, id);
      if (tvShareProfitRate == null) {
        break missingId;
      }

      id = R.id.tv_share_profit_rate_type;
      TextView tvShareProfitRateType = ViewBindings.findChildViewById(rootView, id);
      if (tvShareProfitRateType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // for example when a child view is bound by mistake.
      return new ItemCopyTradingShareProfitRecordBinding((ConstraintLayout) rootView, ivBack, ivClose, rvData, tvAccumulateShareProfit, tvAccumulateShareProfitLabel, ivAsset, tvAsset, tvEstimatePending, tvEstimatePendingLabel, tvFollower, tvRate, tvRateLabel, tvShareProfitAmount, tvShareProfitRate, tvShareProfitRateType, tvTime);
    }
    // Only the first missing id in lookup order is reported: with iv_back and tv_time both absent,
    // the message names iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, with the resource name in the
    // package:id/entry form appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
