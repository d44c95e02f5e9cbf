/*
 * Holds typed references to the views of the activity_pledge_repay layout, so callers reach them
 * through fields instead of repeated lookups. A caller either inflates the layout through one of
 * the two inflate methods or hands an existing view tree to bind. Both paths end in bind, which
 * finds each of twenty-one children by ID and passes them, with the root, to the private
 * constructor. Every field is final and set once. An instance is returned only when all twenty-one
 * lookups succeed; otherwise bind throws and no binding exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.TextButton;

public final class ActivityPledgeRepayBinding implements ViewBinding {
  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final TextButton btnRepayByCollateralAssets;

  @NonNull
  public final ConstraintLayout clLtv;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final DigitalFontEditText etRepayEditAmount;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRepayEditAsset;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llRepayEdit;

  /**
   * Kept private and exposed only through getRoot. It is the same object as llContainer, because
   * bind casts the root to LinearLayout and passes it into both constructor parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdjustedLtv;

  @NonNull
  public final TextView tvAdjustedLtvTitle;

  @NonNull
  public final TextButton tvAll;

  @NonNull
  public final TextView tvAvailableAmount;

  @NonNull
  public final TextView tvAvailableTitle;

  @NonNull
  public final TextView tvCurrentLtv;

  @NonNull
  public final TextView tvCurrentLtvTitle;

  @NonNull
  public final TextView tvPendingAmount;

  @NonNull
  public final TextView tvPendingTitle;

  @NonNull
  public final TextView tvRepayAmountTitle;

  @NonNull
  public final TextView tvRepayEditAsset;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and many share the type TextView, so this order must match the call
   * in bind exactly. Swapping two TextView arguments still compiles but wires each field to the
   * other view. Only bind calls this constructor, and it checks every argument for null first.
   */
  private ActivityPledgeRepayBinding(@NonNull LinearLayout rootView, @NonNull FillButton btnConfirm,
      @NonNull TextButton btnRepayByCollateralAssets, @NonNull ConstraintLayout clLtv,
      @NonNull ConstraintLayout clStatusAndAction, @NonNull DigitalFontEditText etRepayEditAmount,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBack, @NonNull ImageView ivRepayEditAsset,
      @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llRepayEdit, @NonNull TextView tvAdjustedLtv,
      @NonNull TextView tvAdjustedLtvTitle, @NonNull TextButton tvAll,
      @NonNull TextView tvAvailableAmount, @NonNull TextView tvAvailableTitle,
      @NonNull TextView tvCurrentLtv, @NonNull TextView tvCurrentLtvTitle,
      @NonNull TextView tvPendingAmount, @NonNull TextView tvPendingTitle,
      @NonNull TextView tvRepayAmountTitle, @NonNull TextView tvRepayEditAsset,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRepayByCollateralAssets = btnRepayByCollateralAssets;
    this.clLtv = clLtv;
    this.clStatusAndAction = clStatusAndAction;
    this.etRepayEditAmount = etRepayEditAmount;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivRepayEditAsset = ivRepayEditAsset;
    this.llContainer = llContainer;
    this.llRepayEdit = llRepayEdit;
    this.tvAdjustedLtv = tvAdjustedLtv;
    this.tvAdjustedLtvTitle = tvAdjustedLtvTitle;
    this.tvAll = tvAll;
    this.tvAvailableAmount = tvAvailableAmount;
    this.tvAvailableTitle = tvAvailableTitle;
    this.tvCurrentLtv = tvCurrentLtv;
    this.tvCurrentLtvTitle = tvCurrentLtvTitle;
    this.tvPendingAmount = tvPendingAmount;
    this.tvPendingTitle = tvPendingTitle;
    this.tvRepayAmountTitle = tvRepayAmountTitle;
    this.tvRepayEditAsset = tvRepayEditAsset;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast to use the
   * root as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached and gets no layout params from a parent; placing
   * it is left to the caller.
   */
  @NonNull
  public static ActivityPledgeRepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPledgeRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is forced off here and done by addView below, so bind always works on the inflated layout
    // root rather than on the parent that inflate would return if attaching.
    View root = inflater.inflate(R.layout.activity_pledge_repay, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPledgeRepayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and landing on the
    // throw below, with id still holding the ID just tried. For example, if btn_confirm is found
    // but btn_repay_by_collateral_assets is not, id equals R.id.btn_repay_by_collateral_assets
    // when control leaves, and no later ID is looked up.
    missingId: {
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_repay_by_collateral_assets;
      TextButton btnRepayByCollateralAssets = ViewBindings.findChildViewById(rootView, id);
      if (btnRepayByCollateralAssets == null) {
        break missingId;
      }

      id = R.id.cl_ltv;
      ConstraintLayout clLtv = ViewBindings.findChildViewById(rootView, id);
      if (clLtv == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.et_repay_edit_amount;
      DigitalFontEditText etRepayEditAmount = ViewBindings.findChildViewById(rootView, id);
      if (etRepayEditAmount == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_repay_edit_asset;
      ImageView ivRepayEditAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivRepayEditAsset == null) {
        break missingId;
      }

      // The container is the root itself, not a child, so there is no lookup or null check. A root
      // that is not a LinearLayout makes this cast throw ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_repay_edit;
      LinearLayout llRepayEdit = ViewBindings.findChildViewById(rootView, id);
      if (llRepayEdit == null) {
        break missingId;
      }

      id = R.id.tv_adjusted_ltv;
      TextView tvAdjustedLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustedLtv == null) {
        break missingId;
      }

      id = R.id.tv_adjusted_ltv_title;
      TextView tvAdjustedLtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjustedLtvTitle == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextButton tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_available_amount;
      TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.tv_available_title;
      TextView tvAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTitle == null) {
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

      id = R.id.tv_pending_amount;
      TextView tvPendingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingAmount == null) {
        break missingId;
      }

      id = R.id.tv_pending_title;
      TextView tvPendingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTitle == null) {
        break missingId;
      }

      id = R.id.tv_repay_amount_title;
      TextView tvRepayAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRepayAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_repay_edit_asset;
      TextView tvRepayEditAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvRepayEditAsset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. llContainer appears twice because it
      // fills both the rootView and llContainer parameters.
      return new ActivityPledgeRepayBinding(llContainer, btnConfirm,
          btnRepayByCollateralAssets, clLtv, clStatusAndAction, etRepayEditAmount, ivArrow, ivBack,
          ivRepayEditAsset, llContainer, llRepayEdit, tvAdjustedLtv, tvAdjustedLtvTitle, tvAll,
          tvAvailableAmount, tvAvailableTitle, tvCurrentLtv, tvCurrentLtvTitle, tvPendingAmount,
          tvPendingTitle, tvRepayAmountTitle, tvRepayEditAsset, tvTitle);
    }
    // Resources.getResourceName turns the numeric ID into its package:type/entry form, so the
    // message names the missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that lacks a required view fails at bind time
    // rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
