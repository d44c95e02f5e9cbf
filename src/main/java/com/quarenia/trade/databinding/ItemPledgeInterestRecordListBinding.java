/*
 * Holds the eight text views of one interest record row: time, loan asset amount, day rate and
 * interest, each with a value view and a title view. bind resolves all eight by ID and builds the
 * binding only when every lookup succeeds. The first missing view ends the search and is named in
 * the thrown exception. inflate wraps the layout inflation and then calls bind on the new root.
 * Fields are final and set once in the constructor, so a binding never points at a different view
 * later.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemPledgeInterestRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Value and title views are separate fields, and bind fails when a title view is missing just as
   * it does for a value view.
   */
  @NonNull
  public final TextView tvDayRate;

  @NonNull
  public final TextView tvDayRateTitle;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvInterestTitle;

  @NonNull
  public final TextView tvLoanAssetAmount;

  @NonNull
  public final TextView tvLoanAssetAmountTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  /**
   * Every parameter after rootView is a TextView, so the compiler cannot catch a reordered
   * argument. The order here must match bind's call below.
   */
  private ItemPledgeInterestRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDayRate, @NonNull TextView tvDayRateTitle, @NonNull TextView tvInterest,
      @NonNull TextView tvInterestTitle, @NonNull TextView tvLoanAssetAmount,
      @NonNull TextView tvLoanAssetAmountTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.tvDayRate = tvDayRate;
    this.tvDayRateTitle = tvDayRateTitle;
    this.tvInterest = tvInterest;
    this.tvInterestTitle = tvInterestTitle;
    this.tvLoanAssetAmount = tvLoanAssetAmount;
    this.tvLoanAssetAmountTitle = tvLoanAssetAmountTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the row root's layout_* attributes are not applied by the inflater.
   */
  @NonNull
  public static ItemPledgeInterestRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params only. Attachment goes through addView so bind receives the
   * row root, and parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemPledgeInterestRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pledge_interest_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks pair each value with its title, such as tv_day_rate then tv_day_rate_title. A row
   * missing only tv_interest_title reports that ID after the first three lookups succeed.
   */
  @NonNull
  public static ItemPledgeInterestRecordListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_day_rate;
      TextView tvDayRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRate == null) {
        break missingId;
      }

      id = R.id.tv_day_rate_title;
      TextView tvDayRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_interest_title;
      TextView tvInterestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestTitle == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset_amount;
      TextView tvLoanAssetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAssetAmount == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset_amount_title;
      TextView tvLoanAssetAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAssetAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all lookups, so a wrong root type fails here
      // rather than during the lookups.
      return new ItemPledgeInterestRecordListBinding((ConstraintLayout) rootView, tvDayRate,
          tvDayRateTitle, tvInterest, tvInterestTitle, tvLoanAssetAmount, tvLoanAssetAmountTitle,
          tvTime, tvTimeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
