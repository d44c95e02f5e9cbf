/*
 * Binds the pledge loan confirmation dialog layout, rooted at a ConstraintLayout, to typed
 * references. These cover its confirm button, agreement checkbox, two dividers, loan asset icon,
 * collateral amounts container and the title and value text views for day rate, estimated and
 * liquidation LTV, auto renew and renew type. Both inflate overloads build the view tree and hand
 * its root to bind. bind checks twenty-two child ids in turn and throws on the first absent one;
 * otherwise the private constructor stores them. Ten views are also reachable under a second field
 * name holding the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogPledgeLoanConfirmBinding implements ViewBinding {
  /**
   * bind casts the received root to ConstraintLayout, so a layout whose root is another class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  /**
   * Looked up by R.id.protocol, a different id from the tv_protocol behind tvProtocol, so these
   * are two separate views and bind requires both.
   */
  @NonNull
  public final TextView protocol;

  /**
   * Bound from R.id.loan_asset, separate from the tv_loan_asset behind tvLoanAsset; bind fails if
   * either id is missing from the layout.
   */
  @NonNull
  public final TextView loanAsset;


  /** btnConfirm under the name its callers use. */

  @NonNull

  public final FillButton confirmButton;

  @NonNull
  public final AppCompatCheckBox cbProtocol;


  /** cbProtocol under the name its callers use. */

  @NonNull

  public final AppCompatCheckBox protocolCheckBox;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id; the same holds for
   * divider2.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView ivLoanAsset;


  /** ivLoanAsset under the name its callers use. */

  @NonNull

  public final ImageView loanAssetIcon;

  @NonNull
  public final LinearLayout llCollateralAmounts;


  /** llCollateralAmounts under the name its callers use. */

  @NonNull

  public final LinearLayout collateralAmountsLayout;

  @NonNull
  public final TextView tvAutoRenew;


  /** tvAutoRenew under the name its callers use. */

  @NonNull

  public final TextView autoRenew;

  @NonNull
  public final TextView tvAutoRenewTitle;

  @NonNull
  public final TextView tvCollateralAssetAmountTitle;

  @NonNull
  public final TextView tvDayRate;


  /** tvDayRate under the name its callers use. */

  @NonNull

  public final TextView dayRate;

  @NonNull
  public final TextView tvDayRateTitle;

  @NonNull
  public final TextView tvEstimatedLtv;


  /** tvEstimatedLtv under the name its callers use. */

  @NonNull

  public final TextView estimatedLtv;

  @NonNull
  public final TextView tvEstimatedLtvTitle;

  @NonNull
  public final TextView tvLiquidationLtv;


  /** tvLiquidationLtv under the name its callers use. */

  @NonNull

  public final TextView liquidationLtv;

  @NonNull
  public final TextView tvLiquidationLtvTitle;

  @NonNull
  public final TextView tvLoanAsset;

  @NonNull
  public final TextView tvLoanAssetAmount;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRenewType;


  /** tvRenewType under the name its callers use. */

  @NonNull

  public final TextView renewType;

  @NonNull
  public final TextView tvRenewTypeTitle;


  /** tvRenewTypeTitle under the name its callers use. */

  @NonNull

  public final TextView renewTypeTitle;

  /**
   * Parameters follow the order in which bind looks views up, with loanAsset and protocol last;
   * most are TextView, so an argument passed in the wrong slot still compiles and silently binds a
   * different view.
   */
  private DialogPledgeLoanConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull AppCompatCheckBox cbProtocol,
      @NonNull View divider1, @NonNull View divider2, @NonNull ImageView ivLoanAsset,
      @NonNull LinearLayout llCollateralAmounts, @NonNull TextView tvAutoRenew,
      @NonNull TextView tvAutoRenewTitle, @NonNull TextView tvCollateralAssetAmountTitle,
      @NonNull TextView tvDayRate, @NonNull TextView tvDayRateTitle,
      @NonNull TextView tvEstimatedLtv, @NonNull TextView tvEstimatedLtvTitle,
      @NonNull TextView tvLiquidationLtv, @NonNull TextView tvLiquidationLtvTitle,
      @NonNull TextView tvLoanAsset, @NonNull TextView tvLoanAssetAmount,
      @NonNull TextView tvProtocol, @NonNull TextView tvRenewType,
      @NonNull TextView tvRenewTypeTitle, @NonNull TextView loanAsset, @NonNull TextView protocol) {
    this.protocol = protocol;
    this.loanAsset = loanAsset;
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    // Each alias assignment copies the same reference, so paired names such as btnConfirm and
    // confirmButton can never point at different views.
    this.confirmButton = btnConfirm;
    this.cbProtocol = cbProtocol;
    this.protocolCheckBox = cbProtocol;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.ivLoanAsset = ivLoanAsset;
    this.loanAssetIcon = ivLoanAsset;
    this.llCollateralAmounts = llCollateralAmounts;
    this.collateralAmountsLayout = llCollateralAmounts;
    this.tvAutoRenew = tvAutoRenew;
    this.autoRenew = tvAutoRenew;
    this.tvAutoRenewTitle = tvAutoRenewTitle;
    this.tvCollateralAssetAmountTitle = tvCollateralAssetAmountTitle;
    this.tvDayRate = tvDayRate;
    this.dayRate = tvDayRate;
    this.tvDayRateTitle = tvDayRateTitle;
    this.tvEstimatedLtv = tvEstimatedLtv;
    this.estimatedLtv = tvEstimatedLtv;
    this.tvEstimatedLtvTitle = tvEstimatedLtvTitle;
    this.tvLiquidationLtv = tvLiquidationLtv;
    this.liquidationLtv = tvLiquidationLtv;
    this.tvLiquidationLtvTitle = tvLiquidationLtvTitle;
    this.tvLoanAsset = tvLoanAsset;
    this.tvLoanAssetAmount = tvLoanAssetAmount;
    this.tvProtocol = tvProtocol;
    this.tvRenewType = tvRenewType;
    this.renewType = tvRenewType;
    this.tvRenewTypeTitle = tvRenewTypeTitle;
    this.renewTypeTitle = tvRenewTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPledgeLoanConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPledgeLoanConfirmBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; parent, when given, only supplies layout params,
    // and a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_pledge_loan_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPledgeLoanConfirmBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it holds the id of the first view that was
    // not found.
    int id;
    // Success returns from inside this labeled block; any break skips the return and falls through
    // to the exception.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches rootView's children and returns null when none has the id; the
      // result is cast to the declared type, so a view of another class here throws
      // ClassCastException.
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      AppCompatCheckBox cbProtocol = ViewBindings.findChildViewById(rootView, R.id.cb_protocol);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, R.id.divider1);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider2);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv_loan_asset;
      ImageView ivLoanAsset = ViewBindings.findChildViewById(rootView, R.id.iv_loan_asset);
      if (ivLoanAsset == null) {
        break missingId;
      }

      id = R.id.ll_collateral_amounts;
      LinearLayout llCollateralAmounts = ViewBindings.findChildViewById(rootView, R.id.ll_collateral_amounts);
      if (llCollateralAmounts == null) {
        break missingId;
      }

      id = R.id.tv_auto_renew;
      TextView tvAutoRenew = ViewBindings.findChildViewById(rootView, R.id.tv_auto_renew);
      if (tvAutoRenew == null) {
        break missingId;
      }

      id = R.id.tv_auto_renew_title;
      TextView tvAutoRenewTitle = ViewBindings.findChildViewById(rootView, R.id.tv_auto_renew_title);
      if (tvAutoRenewTitle == null) {
        break missingId;
      }

      id = R.id.tv_collateral_asset_amount_title;
      TextView tvCollateralAssetAmountTitle = ViewBindings.findChildViewById(rootView, R.id.tv_collateral_asset_amount_title);
      if (tvCollateralAssetAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_day_rate;
      TextView tvDayRate = ViewBindings.findChildViewById(rootView, R.id.tv_day_rate);
      if (tvDayRate == null) {
        break missingId;
      }

      id = R.id.tv_day_rate_title;
      TextView tvDayRateTitle = ViewBindings.findChildViewById(rootView, R.id.tv_day_rate_title);
      if (tvDayRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_estimated_ltv;
      TextView tvEstimatedLtv = ViewBindings.findChildViewById(rootView, R.id.tv_estimated_ltv);
      if (tvEstimatedLtv == null) {
        break missingId;
      }

      id = R.id.tv_estimated_ltv_title;
      TextView tvEstimatedLtvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_estimated_ltv_title);
      if (tvEstimatedLtvTitle == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_ltv;
      TextView tvLiquidationLtv = ViewBindings.findChildViewById(rootView, R.id.tv_liquidation_ltv);
      if (tvLiquidationLtv == null) {
        break missingId;
      }

      id = R.id.tv_liquidation_ltv_title;
      TextView tvLiquidationLtvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_liquidation_ltv_title);
      if (tvLiquidationLtvTitle == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset;
      TextView tvLoanAsset = ViewBindings.findChildViewById(rootView, R.id.tv_loan_asset);
      if (tvLoanAsset == null) {
        break missingId;
      }

      id = R.id.tv_loan_asset_amount;
      TextView tvLoanAssetAmount = ViewBindings.findChildViewById(rootView, R.id.tv_loan_asset_amount);
      if (tvLoanAssetAmount == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, R.id.tv_protocol);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_renew_type;
      TextView tvRenewType = ViewBindings.findChildViewById(rootView, R.id.tv_renew_type);
      if (tvRenewType == null) {
        break missingId;
      }

      id = R.id.tv_renew_type_title;
      TextView tvRenewTypeTitle = ViewBindings.findChildViewById(rootView, R.id.tv_renew_type_title);
      if (tvRenewTypeTitle == null) {
        break missingId;
      }

      id = R.id.loan_asset;
      // The last two lookups pass id, the value just assigned, so the view searched and the id
      // reported on failure agree.
      TextView loanAsset = ViewBindings.findChildViewById(rootView, id);
      if (loanAsset == null) {
        break missingId;
      }

      id = R.id.protocol;

      TextView protocol = ViewBindings.findChildViewById(rootView, id);

      if (protocol == null) {

        break missingId;

      }


      // Reached only when all twenty-two lookups returned non-null.
      return new DialogPledgeLoanConfirmBinding((ConstraintLayout) rootView, btnConfirm, cbProtocol,
          divider1, divider2, ivLoanAsset, llCollateralAmounts, tvAutoRenew, tvAutoRenewTitle,
          tvCollateralAssetAmountTitle, tvDayRate, tvDayRateTitle, tvEstimatedLtv,
          tvEstimatedLtvTitle, tvLiquidationLtv, tvLiquidationLtvTitle, tvLoanAsset,
          tvLoanAssetAmount, tvProtocol, tvRenewType, tvRenewTypeTitle, loanAsset, protocol);
    }
    // getResourceName gives the full resource name of the failed id, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named; for example, if tv_day_rate and
    // protocol are both absent, tv_day_rate is reported and protocol surfaces only after it is
    // restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
