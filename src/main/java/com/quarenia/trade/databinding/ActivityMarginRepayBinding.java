/*
 * Gives typed access to the activity_margin_repay layout. Its LinearLayout root holds a button, an
 * image, a coin selector, text views for amounts and units, and an included coin number input
 * wrapped in LayoutCoinNumberInputBinding. inflate builds the tree and hands it to bind. bind
 * checks twelve child entries in declared order and throws NullPointerException naming the first
 * absent id. Every field is final and set once by the private constructor after all lookups
 * succeed.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

public final class ActivityMarginRepayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnRepay;

  @NonNull
  public final ImageView ivTradeTransfer;

  /**
   * A nested binding for the included layout under ly_coin_number_input, not a view.
   */
  @NonNull
  public final LayoutCoinNumberInputBinding lyCoinNumberInput;

  @NonNull
  public final SelectorCommonView scvCoinSelect;

  @NonNull
  public final TextView tvAvailableRepayAmount;

  @NonNull
  public final TextView tvAvailableRepayTitle;

  @NonNull
  public final TextView tvAvailableRepayUnit;

  @NonNull
  public final TextView tvCoinSelectTitle;

  @NonNull
  public final TextView tvMarketType;

  @NonNull
  public final TextView tvRepayTotalAmount;

  @NonNull
  public final TextView tvRepayTotalUnit;

  @NonNull
  public final TextView tvTitleLoanNumber;

  /**
   * Private, so bind is the only path in. It is called only when all twelve entries were found.
   */
  private ActivityMarginRepayBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnRepay,
      @NonNull ImageView ivTradeTransfer, @NonNull LayoutCoinNumberInputBinding lyCoinNumberInput,
      @NonNull SelectorCommonView scvCoinSelect, @NonNull TextView tvAvailableRepayAmount,
      @NonNull TextView tvAvailableRepayTitle, @NonNull TextView tvAvailableRepayUnit,
      @NonNull TextView tvCoinSelectTitle, @NonNull TextView tvMarketType,
      @NonNull TextView tvRepayTotalAmount, @NonNull TextView tvRepayTotalUnit,
      @NonNull TextView tvTitleLoanNumber) {
    this.rootLayout = rootLayout;
    this.btnRepay = btnRepay;
    this.ivTradeTransfer = ivTradeTransfer;
    this.lyCoinNumberInput = lyCoinNumberInput;
    this.scvCoinSelect = scvCoinSelect;
    this.tvAvailableRepayAmount = tvAvailableRepayAmount;
    this.tvAvailableRepayTitle = tvAvailableRepayTitle;
    this.tvAvailableRepayUnit = tvAvailableRepayUnit;
    this.tvCoinSelectTitle = tvCoinSelectTitle;
    this.tvMarketType = tvMarketType;
    this.tvRepayTotalAmount = tvRepayTotalAmount;
    this.tvRepayTotalUnit = tvRepayTotalUnit;
    this.tvTitleLoanNumber = tvTitleLoanNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityMarginRepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarginRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without receiving it; attaching happens below.
    View root = inflater.inflate(R.layout.activity_margin_repay, parent, false);
    // true with a null parent fails at addView. A bind failure afterwards leaves the root already
    // added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarginRepayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_repay;
      // The generic lookup result is cast to Button here. A different view class under btn_repay
      // throws ClassCastException.
      Button btnRepay = ViewBindings.findChildViewById(rootView, id);
      if (btnRepay == null) {
        break missingId;
      }

      // The same id name appears in the loan layout, but each lookup only searches this rootView's
      // children, so the layouts do not clash.
      id = R.id.iv_trade_transfer;
      ImageView ivTradeTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeTransfer == null) {
        break missingId;
      }

      id = R.id.ly_coin_number_input;
      View lyCoinNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (lyCoinNumberInput == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so an error inside the included layout
      // surfaces before scv_coin_select and the later ids are checked.
      LayoutCoinNumberInputBinding binding_lyCoinNumberInput = LayoutCoinNumberInputBinding.bind(lyCoinNumberInput);

      id = R.id.scv_coin_select;
      SelectorCommonView scvCoinSelect = ViewBindings.findChildViewById(rootView, id);
      if (scvCoinSelect == null) {
        break missingId;
      }

      id = R.id.tv_available_repay_amount;
      TextView tvAvailableRepayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableRepayAmount == null) {
        break missingId;
      }

      id = R.id.tv_available_repay_title;
      TextView tvAvailableRepayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableRepayTitle == null) {
        break missingId;
      }

      id = R.id.tv_available_repay_unit;
      TextView tvAvailableRepayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableRepayUnit == null) {
        break missingId;
      }

      id = R.id.tv_coin_select_title;
      TextView tvCoinSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_market_type;
      TextView tvMarketType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketType == null) {
        break missingId;
      }

      id = R.id.tv_repay_total_amount;
      TextView tvRepayTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepayTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_repay_total_unit;
      TextView tvRepayTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRepayTotalUnit == null) {
        break missingId;
      }

      // Last of the twelve checks; reaching the return below means every entry was present.
      id = R.id.tv_title_loan_number;
      TextView tvTitleLoanNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLoanNumber == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. Most are TextViews, so a swap would
      // compile and bind the wrong text.
      return new ActivityMarginRepayBinding((LinearLayout) rootView, btnRepay, ivTradeTransfer,
          binding_lyCoinNumberInput, scvCoinSelect, tvAvailableRepayAmount, tvAvailableRepayTitle,
          tvAvailableRepayUnit, tvCoinSelectTitle, tvMarketType, tvRepayTotalAmount,
          tvRepayTotalUnit, tvTitleLoanNumber);
    }
    // Example: if only tv_repay_total_unit is absent, the eleven earlier checks pass, and the
    // message ends in id/tv_repay_total_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
