/*
 * Gives callers typed fields for the views of the activity_margin_loan layout, so they do not look
 * each one up by id. An instance comes only from inflate or bind. inflate builds the layout and
 * hands its root to bind. bind finds each required child by id, in the order the fields are
 * declared, and gives up at the first one that is absent. The root must be a LinearLayout, which
 * getRoot returns. All seventeen child fields are final and set once by the private constructor,
 * so a binding stays tied to the tree it was built from.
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
import com.quarenia.uicommon.view.textview.UnderLineTextView;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityMarginLoanBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which is the one view the ViewBinding interface asks
   * for.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnLoan;

  @NonNull
  public final ImageView ivLoanRulesTips;

  @NonNull
  public final ImageView ivTradeTransfer;

  @NonNull
  public final SwitchButton sbLoanRenewBtn;

  @NonNull
  public final SelectorCommonView scvCoinSelect;

  @NonNull
  public final TextView tvAvailableLoanAmount;

  @NonNull
  public final TextView tvAvailableLoanTitle;

  @NonNull
  public final TextView tvAvailableLoanUnit;

  @NonNull
  public final TextView tvCoinSelectTitle;

  @NonNull
  public final TextView tvLoanPeriod;

  @NonNull
  public final TextView tvLoanPeriodType;

  @NonNull
  public final TextView tvLoanRate;

  /**
   * Declared as UnderLineTextView, so a view of another class under tv_loan_rate_title makes bind
   * fail with ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final UnderLineTextView tvLoanRateTitle;

  @NonNull
  public final UnderLineTextView tvLoanRenew;

  @NonNull
  public final TextView tvMarketType;

  @NonNull
  public final TextView tvTitleLoanNumber;

  /**
   * Typed as plain View, so any view class placed under view_divider is accepted.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field ever holds
   * null.
   */
  private ActivityMarginLoanBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnLoan,
      @NonNull ImageView ivLoanRulesTips, @NonNull ImageView ivTradeTransfer,
      @NonNull SwitchButton sbLoanRenewBtn, @NonNull SelectorCommonView scvCoinSelect,
      @NonNull TextView tvAvailableLoanAmount, @NonNull TextView tvAvailableLoanTitle,
      @NonNull TextView tvAvailableLoanUnit, @NonNull TextView tvCoinSelectTitle,
      @NonNull TextView tvLoanPeriod, @NonNull TextView tvLoanPeriodType,
      @NonNull TextView tvLoanRate, @NonNull UnderLineTextView tvLoanRateTitle,
      @NonNull UnderLineTextView tvLoanRenew, @NonNull TextView tvMarketType,
      @NonNull TextView tvTitleLoanNumber, @NonNull View viewDivider) {
    this.rootLayout = rootLayout;
    this.btnLoan = btnLoan;
    this.ivLoanRulesTips = ivLoanRulesTips;
    this.ivTradeTransfer = ivTradeTransfer;
    this.sbLoanRenewBtn = sbLoanRenewBtn;
    this.scvCoinSelect = scvCoinSelect;
    this.tvAvailableLoanAmount = tvAvailableLoanAmount;
    this.tvAvailableLoanTitle = tvAvailableLoanTitle;
    this.tvAvailableLoanUnit = tvAvailableLoanUnit;
    this.tvCoinSelectTitle = tvCoinSelectTitle;
    this.tvLoanPeriod = tvLoanPeriod;
    this.tvLoanPeriodType = tvLoanPeriodType;
    this.tvLoanRate = tvLoanRate;
    this.tvLoanRateTitle = tvLoanRateTitle;
    this.tvLoanRenew = tvLoanRenew;
    this.tvMarketType = tvMarketType;
    this.tvTitleLoanNumber = tvTitleLoanNumber;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object that was passed to bind, the top of the tree every field points
    // into.
    return rootLayout;
  }

  @NonNull
  public static ActivityMarginLoanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarginLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params from it,
    // while still returning the root itself; with true, LayoutInflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.activity_margin_loan, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly. The root is added before bind runs, so a missing view throws with the root already
    // inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout holding these ids. It never
   * returns null: an absent id throws NullPointerException, and a wrong view class throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityMarginLoanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_loan;
      // findChildViewById searches the children of rootView and skips rootView itself. The generic
      // result is cast to Button at this assignment.
      Button btnLoan = ViewBindings.findChildViewById(rootView, id);
      // Example: if btn_loan is found but sb_loan_renew_btn is not, the block is left with id set
      // to sb_loan_renew_btn, and the twelve lookups after it never run.
      if (btnLoan == null) {
        break missingId;
      }

      id = R.id.iv_loan_rules_tips;
      ImageView ivLoanRulesTips = ViewBindings.findChildViewById(rootView, id);
      if (ivLoanRulesTips == null) {
        break missingId;
      }

      id = R.id.iv_trade_transfer;
      ImageView ivTradeTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeTransfer == null) {
        break missingId;
      }

      id = R.id.sb_loan_renew_btn;
      SwitchButton sbLoanRenewBtn = ViewBindings.findChildViewById(rootView, id);
      if (sbLoanRenewBtn == null) {
        break missingId;
      }

      id = R.id.scv_coin_select;
      SelectorCommonView scvCoinSelect = ViewBindings.findChildViewById(rootView, id);
      if (scvCoinSelect == null) {
        break missingId;
      }

      id = R.id.tv_available_loan_amount;
      TextView tvAvailableLoanAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableLoanAmount == null) {
        break missingId;
      }

      id = R.id.tv_available_loan_title;
      TextView tvAvailableLoanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableLoanTitle == null) {
        break missingId;
      }

      id = R.id.tv_available_loan_unit;
      TextView tvAvailableLoanUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableLoanUnit == null) {
        break missingId;
      }

      id = R.id.tv_coin_select_title;
      TextView tvCoinSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinSelectTitle == null) {
        break missingId;
      }

      id = R.id.tv_loan_period;
      TextView tvLoanPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanPeriod == null) {
        break missingId;
      }

      id = R.id.tv_loan_period_type;
      TextView tvLoanPeriodType = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanPeriodType == null) {
        break missingId;
      }

      id = R.id.tv_loan_rate;
      TextView tvLoanRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanRate == null) {
        break missingId;
      }

      id = R.id.tv_loan_rate_title;
      UnderLineTextView tvLoanRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_loan_renew;
      UnderLineTextView tvLoanRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvLoanRenew == null) {
        break missingId;
      }

      id = R.id.tv_market_type;
      TextView tvMarketType = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketType == null) {
        break missingId;
      }

      id = R.id.tv_title_loan_number;
      TextView tvTitleLoanNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLoanNumber == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The constructor arguments follow the field order; swapping two of the same type, such as
      // two TextViews, would compile but wire the wrong views.
      return new ActivityMarginLoanBinding((LinearLayout) rootView, btnLoan, ivLoanRulesTips,
          ivTradeTransfer, sbLoanRenewBtn, scvCoinSelect, tvAvailableLoanAmount,
          tvAvailableLoanTitle, tvAvailableLoanUnit, tvCoinSelectTitle, tvLoanPeriod,
          tvLoanPeriodType, tvLoanRate, tvLoanRateTitle, tvLoanRenew, tvMarketType,
          tvTitleLoanNumber, viewDivider);
    }
    // getResourceName returns the package:type/entry form, for example
    // package:id/sb_loan_renew_btn, so the message names the layout id and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
