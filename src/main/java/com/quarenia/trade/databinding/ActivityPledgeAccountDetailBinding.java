/*
 * Wraps the views of the activity_pledge_account_detail layout so callers reach them through typed
 * final fields instead of repeated id lookups. A caller starts with one of the inflate methods,
 * which inflate the layout and pass the root to bind, or calls bind directly on a root that is
 * already inflated. bind resolves thirty child ids in a fixed order and builds the object only
 * once every one of them is found. The first id that is absent ends the search and becomes a
 * NullPointerException naming that id. Once built, the fields and the root never change.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;

/**
 * Implementing ViewBinding lets code that handles bindings in general take the root through
 * getRoot without knowing this class.
 */
public final class ActivityPledgeAccountDetailBinding implements ViewBinding {
  /**
   * Private because getRoot exposes it. It holds the same object bind received, cast to
   * ConstraintLayout, so it is the top of the inflated tree rather than one of the looked-up
   * children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnAdjust;

  @NonNull
  public final FillButton btnLoan;

  @NonNull
  public final FillButton btnRepay;

  @NonNull
  public final View dividerLineCenter;

  @NonNull
  public final ImageView ivAsset;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final NestedScrollView slScrollView;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvCollateralAssets;

  @NonNull
  public final TextView tvCollateralAssetsTitle;

  @NonNull
  public final TextView tvCollateralAssetsValue;

  @NonNull
  public final TextView tvCollateralAssetsValueTitle;

  @NonNull
  public final TextView tvCurrentLtv;

  @NonNull
  public final TextView tvCurrentLtvTitle;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvInterestTitle;

  @NonNull
  public final TextView tvLiqLtv;

  @NonNull
  public final TextView tvLiqLtvTitle;

  @NonNull
  public final TextView tvLoanAsset;

  @NonNull
  public final TextView tvLoanAssetTitle;

  @NonNull
  public final TextView tvPendingAmount;

  @NonNull
  public final TextView tvPendingAmountCurrency;

  @NonNull
  public final TextView tvPendingAmountTitle;

  /**
   * Typed as the project's TextWithDrawableView rather than TextView. The view found for
   * tv_record_all is cast to this class where bind assigns it, so a view of another class there
   * throws ClassCastException instead of returning null.
   */
  @NonNull
  public final TextWithDrawableView tvRecordAll;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   * The constructor itself checks nothing and only copies references.
   */
  private ActivityPledgeAccountDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnAdjust, @NonNull FillButton btnLoan, @NonNull FillButton btnRepay,
      @NonNull View dividerLineCenter, @NonNull ImageView ivAsset, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull LinearLayout llBtn, @NonNull RecyclerView rvData,
      @NonNull NestedScrollView slScrollView, @NonNull TextView tvAsset,
      @NonNull TextView tvCollateralAssets, @NonNull TextView tvCollateralAssetsTitle,
      @NonNull TextView tvCollateralAssetsValue, @NonNull TextView tvCollateralAssetsValueTitle,
      @NonNull TextView tvCurrentLtv, @NonNull TextView tvCurrentLtvTitle,
      @NonNull TextView tvInterest, @NonNull TextView tvInterestTitle, @NonNull TextView tvLiqLtv,
      @NonNull TextView tvLiqLtvTitle, @NonNull TextView tvLoanAsset,
      @NonNull TextView tvLoanAssetTitle, @NonNull TextView tvPendingAmount,
      @NonNull TextView tvPendingAmountCurrency, @NonNull TextView tvPendingAmountTitle,
      @NonNull TextWithDrawableView tvRecordAll, @NonNull TextView tvRecordTitle,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusTitle) {
    this.rootView = rootView;
    this.btnAdjust = btnAdjust;
    this.btnLoan = btnLoan;
    this.btnRepay = btnRepay;
    this.dividerLineCenter = dividerLineCenter;
    this.ivAsset = ivAsset;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llBtn = llBtn;
    this.rvData = rvData;
    this.slScrollView = slScrollView;
    this.tvAsset = tvAsset;
    this.tvCollateralAssets = tvCollateralAssets;
    this.tvCollateralAssetsTitle = tvCollateralAssetsTitle;
    this.tvCollateralAssetsValue = tvCollateralAssetsValue;
    this.tvCollateralAssetsValueTitle = tvCollateralAssetsValueTitle;
    this.tvCurrentLtv = tvCurrentLtv;
    this.tvCurrentLtvTitle = tvCurrentLtvTitle;
    this.tvInterest = tvInterest;
    this.tvInterestTitle = tvInterestTitle;
    this.tvLiqLtv = tvLiqLtv;
    this.tvLiqLtvTitle = tvLiqLtvTitle;
    this.tvLoanAsset = tvLoanAsset;
    this.tvLoanAssetTitle = tvLoanAssetTitle;
    this.tvPendingAmount = tvPendingAmount;
    this.tvPendingAmountCurrency = tvPendingAmountCurrency;
    this.tvPendingAmountTitle = tvPendingAmountTitle;
    this.tvRecordAll = tvRecordAll;
    this.tvRecordTitle = tvRecordTitle;
    this.tvStatus = tvStatus;
    this.tvStatusTitle = tvStatusTitle;
  }

  /**
   * Returns ConstraintLayout instead of View, a covariant return that ViewBinding allows, so
   * callers can use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, leaving the caller to place the root, for example by
   * passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityPledgeAccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPledgeAccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so inflate returns the layout's own root rather than
    // parent. A non-null parent is still used to build the root's layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_pledge_account_detail, parent, false);
    // A true attachToParent needs a non-null parent. With a null parent, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing view is therefore reported only after the root has
    // already been added to parent, and the root stays there when the exception propagates.
    return bind(root);
  }

  /**
   * Accepts any already-inflated root of this layout. The root must be a ConstraintLayout;
   * otherwise the final cast throws ClassCastException, and only after all lookups succeed.
   */
  @NonNull
  public static ActivityPledgeAccountDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block stands in for thirty nested ifs. Each lookup sets id first, so at any
    // break id holds exactly the id that was not found. Example: if btn_loan and tv_status are
    // both absent, the search stops at btn_loan, the second lookup, and only that name is
    // reported.
    missingId: {
      id = R.id.btn_adjust;
      // findChildViewById returns null when no view with this id is found under rootView. The
      // lookups run in field-declaration order, which decides which id is named when several are
      // missing.
      FillButton btnAdjust = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjust == null) {
        break missingId;
      }

      id = R.id.btn_loan;
      FillButton btnLoan = ViewBindings.findChildViewById(rootView, id);
      if (btnLoan == null) {
        break missingId;
      }

      id = R.id.btn_repay;
      FillButton btnRepay = ViewBindings.findChildViewById(rootView, id);
      if (btnRepay == null) {
        break missingId;
      }

      id = R.id.divider_line_center;
      View dividerLineCenter = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineCenter == null) {
        break missingId;
      }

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

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.sl_scroll_view;
      NestedScrollView slScrollView = ViewBindings.findChildViewById(rootView, id);
      if (slScrollView == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.tv_collateral_assets;
      TextView tvCollateralAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralAssets == null) {
        break missingId;
      }

      id = R.id.tv_collateral_assets_title;
      TextView tvCollateralAssetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralAssetsTitle == null) {
        break missingId;
      }

      id = R.id.tv_collateral_assets_value;
      TextView tvCollateralAssetsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralAssetsValue == null) {
        break missingId;
      }

      id = R.id.tv_collateral_assets_value_title;
      TextView tvCollateralAssetsValueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollateralAssetsValueTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_ltv;
      TextView tvCurrentLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLtv == null) {
        break missingId;
      }

      id = R.id.tv_current_ltv_title;
      TextView tvCurrentLtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLtvTitle == null) {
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

      id = R.id.tv_liq_ltv;
      TextView tvLiqLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqLtv == null) {
        break missingId;
      }

      id = R.id.tv_liq_ltv_title;
      TextView tvLiqLtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiqLtvTitle == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset;
      TextView tvLoanAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAsset == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset_title;
      TextView tvLoanAssetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAssetTitle == null) {
        break missingId;
      }

      id = R.id.tv_pending_amount;
      TextView tvPendingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingAmount == null) {
        break missingId;
      }

      id = R.id.tv_pending_amount_currency;
      TextView tvPendingAmountCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingAmountCurrency == null) {
        break missingId;
      }

      id = R.id.tv_pending_amount_title;
      TextView tvPendingAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_record_all;
      TextWithDrawableView tvRecordAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordAll == null) {
        break missingId;
      }

      id = R.id.tv_record_title;
      TextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_title;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The root is cast here rather than
      // at entry, so a wrong root type shows up after the missing-id checks, not before them.
      return new ActivityPledgeAccountDetailBinding((ConstraintLayout) rootView, btnAdjust,
          btnLoan, btnRepay, dividerLineCenter, ivAsset, ivBack, ivMore, llBtn, rvData,
          slScrollView, tvAsset, tvCollateralAssets, tvCollateralAssetsTitle,
          tvCollateralAssetsValue, tvCollateralAssetsValueTitle, tvCurrentLtv, tvCurrentLtvTitle,
          tvInterest, tvInterestTitle, tvLiqLtv, tvLiqLtvTitle, tvLoanAsset, tvLoanAssetTitle,
          tvPendingAmount, tvPendingAmountCurrency, tvPendingAmountTitle, tvRecordAll,
          tvRecordTitle, tvStatus, tvStatusTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as one ending in
    // id/tv_status, so the message is readable. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks that a required view resolved to null. No binding is created,
    // and the views found so far are dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
