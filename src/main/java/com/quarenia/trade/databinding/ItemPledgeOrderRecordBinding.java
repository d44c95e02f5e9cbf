/*
 * Holds typed references to sixteen views of the item_pledge_order_record layout. Besides plain
 * ImageView and TextView fields, these include a RecyclerView, a SwipeRefreshLayout and a
 * SwitchButton from the com.kyleduo.switchbutton library. The inflate overloads inflate that
 * layout and pass the root to bind. bind resolves the views in a fixed order, throws on the first
 * absent id, and otherwise hands them to the private constructor.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.kyleduo.switchbutton.SwitchButton;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

/**
 * The views of item pledge order record that the code reads.
 */
public final class ItemPledgeOrderRecordBinding implements ViewBinding {
  /**
   * Top-level view of the layout; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivFilter;

  /**
   * rvData and swipeRefreshLayout are held by their concrete types. The views under rv_data and
   * swipe_refresh_layout must be those classes or subclasses, or bind's assignment throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as SwitchButton; the same cast rule applies to the view found under switch_renew.
   */
  @NonNull
  public final SwitchButton switchRenew;

  @NonNull
  public final TextView tvAutoRenewTitle;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvDayRate;

  @NonNull
  public final TextView tvDebtAmount;

  @NonNull
  public final TextView tvExpireAt;

  @NonNull
  public final TextView tvLoanAmount;

  @NonNull
  public final TextView tvLoanAsset;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvRenewEmpty;

  @NonNull
  public final TextView tvStatus;

  /**
   * Arguments must follow the order in which bind passes them. Swapping two TextView parameters
   * would still compile but attach fields to the wrong views.
   */
  private ItemPledgeOrderRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivCoin, @NonNull ImageView ivFilter, @NonNull RecyclerView rvData, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull SwitchButton switchRenew, @NonNull TextView tvAutoRenewTitle, @NonNull TextView tvCreatedAt, @NonNull TextView tvDayRate, @NonNull TextView tvDebtAmount, @NonNull TextView tvExpireAt, @NonNull TextView tvLoanAmount, @NonNull TextView tvLoanAsset, @NonNull TextView tvOrderId, @NonNull TextView tvRenewEmpty, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCoin = ivCoin;
    this.ivFilter = ivFilter;
    this.rvData = rvData;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.switchRenew = switchRenew;
    this.tvAutoRenewTitle = tvAutoRenewTitle;
    this.tvCreatedAt = tvCreatedAt;
    this.tvDayRate = tvDayRate;
    this.tvDebtAmount = tvDebtAmount;
    this.tvExpireAt = tvExpireAt;
    this.tvLoanAmount = tvLoanAmount;
    this.tvLoanAsset = tvLoanAsset;
    this.tvOrderId = tvOrderId;
    this.tvRenewEmpty = tvRenewEmpty;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the ConstraintLayout root given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgeOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPledgeOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent is only used for layout params, and attaching
    // happens in the branch below.
    View root = inflater.inflate(R.layout.item_pledge_order_record, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemPledgeOrderRecordBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup so the error path can name it.
    int id;
    // Every failed check breaks out of this block to the throw below; the return inside is reached
    // only when all sixteen lookups succeed.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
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

      id = R.id.switch_renew;
      SwitchButton switchRenew = ViewBindings.findChildViewById(rootView, id);
      if (switchRenew == null) {
        break missingId;
      }

      id = R.id.tv_auto_renew_title;
      TextView tvAutoRenewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRenewTitle == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_day_rate;
      TextView tvDayRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRate == null) {
        break missingId;
      }

      id = R.id.tv_debt_amount;
      TextView tvDebtAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDebtAmount == null) {
        break missingId;
      }

      id = R.id.tv_expire_at;
      TextView tvExpireAt = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireAt == null) {
        break missingId;
      }

      id = R.id.tv_loan_amount;
      TextView tvLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAmount == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset;
      TextView tvLoanAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAsset == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tv_renew_empty;
      TextView tvRenewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewEmpty == null) {
        break missingId;
      }

      // tv_status is checked last; with several ids absent, the earliest one in this sequence is
      // the one reported.
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // All lookups succeeded; the cast to ConstraintLayout fails only if the root is some other
      // view type.
      return new ItemPledgeOrderRecordBinding((ConstraintLayout) rootView, ivBack, ivCoin, ivFilter, rvData, swipeRefreshLayout, switchRenew, tvAutoRenewTitle, tvCreatedAt, tvDayRate, tvDebtAmount, tvExpireAt, tvLoanAmount, tvLoanAsset, tvOrderId, tvRenewEmpty, tvStatus);
    }
    // The local variable reuses the label's name, which Java permits; getResourceName converts the
    // numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
