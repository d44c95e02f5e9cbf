/*
 * Gives an item_pledge_loan_record_list row typed access to its seven required child views under a
 * ConstraintLayout root. Both inflate forms end in bind, which looks up every child by id in a
 * fixed order. bind either returns a binding built by the private constructor or throws a
 * NullPointerException naming the first missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPledgeLoanRecordListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvCollateralAssets;

  @NonNull
  public final TextView tvCollateralAssetsTitle;

  @NonNull
  public final TextView tvLoanAssetAmount;

  @NonNull
  public final TextView tvLoanAssetAmountTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public static ItemPledgeLoanRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgeLoanRecordListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pledge_loan_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemPledgeLoanRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMore, @NonNull TextView tvCollateralAssets,
      @NonNull TextView tvCollateralAssetsTitle, @NonNull TextView tvLoanAssetAmount,
      @NonNull TextView tvLoanAssetAmountTitle, @NonNull TextView tvTime,
      @NonNull TextView tvTimeTitle) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tvCollateralAssets = tvCollateralAssets;
    this.tvCollateralAssetsTitle = tvCollateralAssetsTitle;
    this.tvLoanAssetAmount = tvLoanAssetAmount;
    this.tvLoanAssetAmountTitle = tvLoanAssetAmountTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
  }

  @NonNull
  public static ItemPledgeLoanRecordListBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(view, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tv_collateral_assets;
      TextView tvCollateralAssets = ViewBindings.findChildViewById(view, id);
      if (tvCollateralAssets == null) {
        break missingId;
      }

      id = R.id.tv_collateral_assets_title;
      TextView tvCollateralAssetsTitle = ViewBindings.findChildViewById(view, id);
      if (tvCollateralAssetsTitle == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset_amount;
      TextView tvLoanAssetAmount = ViewBindings.findChildViewById(view, id);
      if (tvLoanAssetAmount == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset_amount_title;
      TextView tvLoanAssetAmountTitle = ViewBindings.findChildViewById(view, id);
      if (tvLoanAssetAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(view, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_title;
      TextView tvTimeTitle = ViewBindings.findChildViewById(view, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // Casting view assumes the bound root is a ConstraintLayout; a different root type throws a
      // ClassCastException rather than the missing-id error.
      return new ItemPledgeLoanRecordListBinding((ConstraintLayout) view, ivMore,
          tvCollateralAssets, tvCollateralAssetsTitle, tvLoanAssetAmount, tvLoanAssetAmountTitle,
          tvTime, tvTimeTitle);
    }
    // Reached only through break missingId. getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
