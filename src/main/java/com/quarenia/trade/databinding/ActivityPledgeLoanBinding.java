/*
 * Holds typed references to the pledge-loan screen's views, so callers reach them through fields
 * instead of repeated id lookups. An instance comes from either inflate method, which builds the
 * layout and hands its root to bind, or from bind called on a tree inflated elsewhere. bind
 * resolves 34 required child ids in a fixed order. It stops at the first absent id and throws with
 * that id's resource name. Only when every id resolves does it call the private constructor, which
 * just stores the references, so each field is final and set once.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.pledge.loan.widget.PledgeCollateralAssetAddLayout;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Implements ViewBinding, which requires only getRoot; the public fields carry the rest of the
 * screen's views.
 */
public final class ActivityPledgeLoanBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts it to FrameLayout, so the layout's root element must
   * be that class or a subclass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final ConstraintLayout clStatusAndAction;

  @NonNull
  public final DigitalFontEditText etLoanAssetAmount;

  @NonNull
  public final FrameLayout flAddPledgeAsset;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivLoanAsset;

  @NonNull
  public final ImageView ivLoanAssetArrow;

  @NonNull
  public final LinearLayout llCurrentLtv;

  @NonNull
  public final LinearLayout llLoan;

  @NonNull
  public final LinearLayout llLoanAsset;

  @NonNull
  public final PledgeCollateralAssetAddLayout pledgeAssetAddLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwitchButton swAutoRenew;

  @NonNull
  public final TextView tvAutoRenewLabel;

  @NonNull
  public final TextView tvCurrentLtv;

  @NonNull
  public final TextView tvCurrentLtvTitle;

  @NonNull
  public final TextView tvEnough;

  @NonNull
  public final TextView tvEstimatedLtv;

  /**
   * Four of the five *LtvTitle fields are UnderLineTextView, while tvCurrentLtvTitle is a plain
   * TextView; changing any of these types without changing the layout breaks bind.
   */
  @NonNull
  public final UnderLineTextView tvEstimatedLtvTitle;

  @NonNull
  public final TextView tvInitialLtv;

  @NonNull
  public final TextView tvInitialLtvRisk;

  @NonNull
  public final UnderLineTextView tvInitialLtvTitle;

  @NonNull
  public final TextView tvLiquidationLtv;

  @NonNull
  public final TextView tvLiquidationLtvRisk;

  @NonNull
  public final UnderLineTextView tvLiquidationLtvTitle;

  @NonNull
  public final TextView tvLoanAsset;

  @NonNull
  public final TextView tvLoanAssetError;

  @NonNull
  public final TextView tvLoanMost;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarnLtv;

  @NonNull
  public final TextView tvWarnLtvRisk;

  @NonNull
  public final UnderLineTextView tvWarnLtvTitle;

  private ActivityPledgeLoanBinding(@NonNull FrameLayout rootView, @NonNull FillButton btnConfirm,
      @NonNull LinearLayout clContent, @NonNull ConstraintLayout clStatusAndAction,
      @NonNull DigitalFontEditText etLoanAssetAmount, @NonNull FrameLayout flAddPledgeAsset,
      @NonNull ImageView ivBack, @NonNull ImageView ivHelp, @NonNull ImageView ivLoanAsset,
      @NonNull ImageView ivLoanAssetArrow, @NonNull LinearLayout llCurrentLtv,
      @NonNull LinearLayout llLoan, @NonNull LinearLayout llLoanAsset,
      @NonNull PledgeCollateralAssetAddLayout pledgeAssetAddLayout, @NonNull NestedScrollView scrollView,
      @NonNull SwitchButton swAutoRenew, @NonNull TextView tvAutoRenewLabel,
      @NonNull TextView tvCurrentLtv, @NonNull TextView tvCurrentLtvTitle,
      @NonNull TextView tvEnough, @NonNull TextView tvEstimatedLtv,
      @NonNull UnderLineTextView tvEstimatedLtvTitle, @NonNull TextView tvInitialLtv,
      @NonNull TextView tvInitialLtvRisk, @NonNull UnderLineTextView tvInitialLtvTitle,
      @NonNull TextView tvLiquidationLtv, @NonNull TextView tvLiquidationLtvRisk,
      @NonNull UnderLineTextView tvLiquidationLtvTitle, @NonNull TextView tvLoanAsset,
      @NonNull TextView tvLoanAssetError, @NonNull TextView tvLoanMost, @NonNull TextView tvTitle,
      @NonNull TextView tvWarnLtv, @NonNull TextView tvWarnLtvRisk,
      @NonNull UnderLineTextView tvWarnLtvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clContent = clContent;
    this.clStatusAndAction = clStatusAndAction;
    this.etLoanAssetAmount = etLoanAssetAmount;
    this.flAddPledgeAsset = flAddPledgeAsset;
    this.ivBack = ivBack;
    this.ivHelp = ivHelp;
    this.ivLoanAsset = ivLoanAsset;
    this.ivLoanAssetArrow = ivLoanAssetArrow;
    this.llCurrentLtv = llCurrentLtv;
    this.llLoan = llLoan;
    this.llLoanAsset = llLoanAsset;
    this.pledgeAssetAddLayout = pledgeAssetAddLayout;
    this.scrollView = scrollView;
    this.swAutoRenew = swAutoRenew;
    this.tvAutoRenewLabel = tvAutoRenewLabel;
    this.tvCurrentLtv = tvCurrentLtv;
    this.tvCurrentLtvTitle = tvCurrentLtvTitle;
    this.tvEnough = tvEnough;
    this.tvEstimatedLtv = tvEstimatedLtv;
    this.tvEstimatedLtvTitle = tvEstimatedLtvTitle;
    this.tvInitialLtv = tvInitialLtv;
    this.tvInitialLtvRisk = tvInitialLtvRisk;
    this.tvInitialLtvTitle = tvInitialLtvTitle;
    this.tvLiquidationLtv = tvLiquidationLtv;
    this.tvLiquidationLtvRisk = tvLiquidationLtvRisk;
    this.tvLiquidationLtvTitle = tvLiquidationLtvTitle;
    this.tvLoanAsset = tvLoanAsset;
    this.tvLoanAssetError = tvLoanAssetError;
    this.tvLoanMost = tvLoanMost;
    this.tvTitle = tvTitle;
    this.tvWarnLtv = tvWarnLtv;
    this.tvWarnLtvRisk = tvWarnLtvRisk;
    this.tvWarnLtvTitle = tvWarnLtvTitle;
  }

  /**
   * Returns the FrameLayout given to bind, the view to hand to setContentView or add to a
   * container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout params from the XML are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityPledgeLoanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, or addView below throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityPledgeLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies the root's layout params and
    // inflate returns the layout's own root. With true it would return parent, and bind would then
    // search and cast parent instead.
    View root = inflater.inflate(R.layout.activity_pledge_loan, parent, false);
    if (attachToParent) {
      // Attaching happens before binding, so the root is already a child of parent when bind runs.
      parent.addView(root);
    }
    // A missing view surfaces here as bind's exception, and by then root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView with ViewBindings.findChildViewById in declaration
   * order. The first null ends the labelled block early and falls through to the throw after it.
   * Views are only read, never modified.
   */
  @NonNull
  public static ActivityPledgeLoanBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id whose lookup came back null.
    int id;
    // Labelled block: the success path leaves through the return inside it, so the code after it
    // runs only on a break.
    missingId: {
      id = R.id.btn_confirm;
      // The lookup's result type is inferred from the variable, so a view of another class at this
      // id throws ClassCastException here instead of taking the missing-id path.
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_content;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_status_and_action;
      ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
      if (clStatusAndAction == null) {
        break missingId;
      }

      id = R.id.et_loan_asset_amount;
      DigitalFontEditText etLoanAssetAmount = ViewBindings.findChildViewById(rootView, id);
      if (etLoanAssetAmount == null) {
        break missingId;
      }

      id = R.id.fl_add_pledge_asset;
      FrameLayout flAddPledgeAsset = ViewBindings.findChildViewById(rootView, id);
      if (flAddPledgeAsset == null) {
        break missingId;
      }

      // Example: if btn_confirm through fl_add_pledge_asset resolve but iv_back does not, id is
      // R.id.iv_back at the break. The remaining 28 ids are never looked up, and the message names
      // iv_back.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_loan_asset;
      ImageView ivLoanAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivLoanAsset == null) {
        break missingId;
      }

      id = R.id.iv_loan_asset_arrow;
      ImageView ivLoanAssetArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLoanAssetArrow == null) {
        break missingId;
      }

      id = R.id.ll_current_ltv;
      LinearLayout llCurrentLtv = ViewBindings.findChildViewById(rootView, id);
      if (llCurrentLtv == null) {
        break missingId;
      }

      id = R.id.ll_loan;
      LinearLayout llLoan = ViewBindings.findChildViewById(rootView, id);
      if (llLoan == null) {
        break missingId;
      }

      id = R.id.ll_loan_asset;
      LinearLayout llLoanAsset = ViewBindings.findChildViewById(rootView, id);
      if (llLoanAsset == null) {
        break missingId;
      }

      id = R.id.pledge_asset_add_layout;
      // The same type rule applies to the custom layout class: the view at pledge_asset_add_layout
      // must be a PledgeCollateralAssetAddLayout or a subclass.
      PledgeCollateralAssetAddLayout pledgeAssetAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (pledgeAssetAddLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sw_auto_renew;
      SwitchButton swAutoRenew = ViewBindings.findChildViewById(rootView, id);
      if (swAutoRenew == null) {
        break missingId;
      }

      id = R.id.tv_auto_renew_label;
      TextView tvAutoRenewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRenewLabel == null) {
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

      id = R.id.tv_enough;
      TextView tvEnough = ViewBindings.findChildViewById(rootView, id);
      if (tvEnough == null) {
        break missingId;
      }

      id = R.id.tv_estimated_ltv;
      TextView tvEstimatedLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedLtv == null) {
        break missingId;
      }

      id = R.id.tv_estimated_ltv_title;
      UnderLineTextView tvEstimatedLtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedLtvTitle == null) {
        break missingId;
      }

      id = R.id.tv_initial_ltv;
      TextView tvInitialLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialLtv == null) {
        break missingId;
      }

      id = R.id.tv_initial_ltv_risk;
      TextView tvInitialLtvRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialLtvRisk == null) {
        break missingId;
      }

      id = R.id.tv_initial_ltv_title;
      UnderLineTextView tvInitialLtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialLtvTitle == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_ltv;
      TextView tvLiquidationLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationLtv == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_ltv_risk;
      TextView tvLiquidationLtvRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationLtvRisk == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_ltv_title;
      UnderLineTextView tvLiquidationLtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidationLtvTitle == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset;
      TextView tvLoanAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAsset == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset_error;
      TextView tvLoanAssetError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanAssetError == null) {
        break missingId;
      }

      id = R.id.tv_loan_most;
      TextView tvLoanMost = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanMost == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warn_ltv;
      TextView tvWarnLtv = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnLtv == null) {
        break missingId;
      }

      id = R.id.tv_warn_ltv_risk;
      TextView tvWarnLtvRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnLtvRisk == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 34 ids resolved.
      id = R.id.tv_warn_ltv_title;
      UnderLineTextView tvWarnLtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnLtvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only now, after every child lookup. A layout with a
      // different root type therefore fails with ClassCastException rather than a missing-view
      // error.
      return new ActivityPledgeLoanBinding((FrameLayout) rootView, btnConfirm, clContent,
          clStatusAndAction, etLoanAssetAmount, flAddPledgeAsset, ivBack, ivHelp, ivLoanAsset,
          ivLoanAssetArrow, llCurrentLtv, llLoan, llLoanAsset, pledgeAssetAddLayout, scrollView,
          swAutoRenew, tvAutoRenewLabel, tvCurrentLtv, tvCurrentLtvTitle, tvEnough, tvEstimatedLtv,
          tvEstimatedLtvTitle, tvInitialLtv, tvInitialLtvRisk, tvInitialLtvTitle, tvLiquidationLtv,
          tvLiquidationLtvRisk, tvLiquidationLtvTitle, tvLoanAsset, tvLoanAssetError, tvLoanMost,
          tvTitle, tvWarnLtv, tvWarnLtvRisk, tvWarnLtvTitle);
    }
    // Turns the numeric id into its full resource name, package:type/entry, so the message names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying that name; callers see it from bind or from either
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
