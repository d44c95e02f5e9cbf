/*
 * Wires LocalTransferFragment's fields to views found under the source view. The required lookups
 * make a missing or wrongly typed view fail at bind time, not later. Three clickable views get
 * debouncing listeners that call the fragment's own debounced handlers. Those views are kept in
 * fields so unbind can detach their listeners and null every bound field, and a second unbind
 * throws.
 */
package com.quarenia.trade.modules.assets.spot.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.ClearEditText;
import com.quarenia.trade.widget.wallet.SafeGetCaptchaView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LocalTransferFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null marks the bindings as already cleared.
   */
  private LocalTransferFragment target;

  /**
   * The three click views are held here only so unbind can remove their listeners.
   */
  private View withdrawAllView;

  private View withdrawButtonView;

  private View withdrawQuestionView;

  public LocalTransferFragment_ViewBinding(final LocalTransferFragment target, View source) {
    this.target = target;

    View view;
    target.mTvAddressMark = Utils.findRequiredViewAsType(source, R.id.tv_address_mark, "field 'mTvAddressMark'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", ClearEditText.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mEtActualAmount = Utils.findRequiredViewAsType(source, R.id.et_actual_withdraw_amount, "field 'mEtActualAmount'", EditText.class);
    // One lookup serves both the mTvWithdrawAll field and its click listener.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'mTvWithdrawAll' and method 'onTvWithdrawAllClick'");
    target.mTvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'mTvWithdrawAll'", TextView.class);
    withdrawAllView = view;
    // ButterKnife's debouncing listener sits in front of the fragment's own 600 ms check, so a
    // click passes both filters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvWithdrawAllClick();
      }
    });
    target.mTvWithdrawalFees = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_fees_amount, "field 'mTvWithdrawalFees'", TextView.class);
    target.mTvActualCastAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_cast_amount, "field 'mTvActualCastAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'mBtnWithdraw' and method 'onBtnWithdrawClick'");
    target.mBtnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'mBtnWithdraw'", Button.class);
    withdrawButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnWithdrawClick();
      }
    });
    target.mTvCoinUnit = Utils.findRequiredViewAsType(source, R.id.tv_coin_unit, "field 'mTvCoinUnit'", TextView.class);
    target.mLlAddressContainer = Utils.findRequiredViewAsType(source, R.id.rl_select_address_container, "field 'mLlAddressContainer'", RelativeLayout.class);
    target.mSafeGetCaptchaView = Utils.findRequiredViewAsType(source, R.id.view_safe_get_captcha, "field 'mSafeGetCaptchaView'", SafeGetCaptchaView.class);
    // The help view is not stored on the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_question, "method 'onWithdrawQuestionClick'");
    withdrawQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWithdrawQuestionClick();
      }
    });
  }

  @Override
  public void unbind() {
    LocalTransferFragment target = this.target;
    // A second unbind, or one after clearing, fails here instead of acting on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after unbind.
    target.mTvAddressMark = null;
    target.mEtAddress = null;
    target.mTvAddressTitle = null;
    target.mEtActualAmount = null;
    target.mTvWithdrawAll = null;
    target.mTvWithdrawalFees = null;
    target.mTvActualCastAmount = null;
    target.mBtnWithdraw = null;
    target.mTvCoinUnit = null;
    target.mLlAddressContainer = null;
    target.mSafeGetCaptchaView = null;

    // Removing the listeners breaks the view-to-fragment reference that each anonymous listener
    // holds through target.
    withdrawAllView.setOnClickListener(null);
    withdrawAllView = null;
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
    withdrawQuestionView.setOnClickListener(null);
    withdrawQuestionView = null;
  }
}
