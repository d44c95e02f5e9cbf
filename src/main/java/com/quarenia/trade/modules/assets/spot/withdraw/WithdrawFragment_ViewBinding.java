/*
 * Binds the withdraw fragment's view fields and click handlers to views found under a given root,
 * and undoes the binding on unbind. The constructor looks up each view by id and stores it in the
 * fragment. It wraps five clickable views in debouncing listeners that call the fragment's handler
 * methods. It keeps its own references to those five views so unbind can detach their listeners
 * after the fragment's fields are nulled. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.quarenia.trade.modules.assets.spot.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.ClearEditText;
import com.quarenia.trade.widget.SelectorView;
import com.quarenia.trade.widget.wallet.SafeGetCaptchaView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. It becomes null when unbind runs, which is how a repeated
   * unbind is detected.
   */
  private WithdrawFragment target;

  /**
   * This and the next four fields hold the views that got click listeners, so unbind can clear
   * those listeners. One of them, the question view, has no fragment field at all.
   */
  private View scanForAddressView;

  private View scanForExtraView;

  private View withdrawAllView;

  private View withdrawButtonView;

  private View withdrawQuestionView;

  public WithdrawFragment_ViewBinding(final WithdrawFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has a different
    // type. The quoted text names the field in that error message.
    target.mTvAddressMark = Utils.findRequiredViewAsType(source, R.id.tv_address_mark, "field 'mTvAddressMark'", TextView.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", ClearEditText.class);
    // A clickable view is looked up once as a plain View and then cast for the field, so one
    // lookup serves both the field and the listener. The description names both so either use is
    // reported if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_scan_for_address, "field 'mIvScanForAddress' and method 'onIvScanForAddressClick'");
    target.mIvScanForAddress = Utils.castView(view, R.id.iv_scan_for_address, "field 'mIvScanForAddress'", ImageView.class);
    scanForAddressView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread has handled the current one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvScanForAddressClick();
      }
    });
    target.mSelectorViewPublicChainType = Utils.findRequiredViewAsType(source, R.id.selector_view_public_chain_type, "field 'mSelectorViewPublicChainType'", SelectorView.class);
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mLlExtraContainer = Utils.findRequiredViewAsType(source, R.id.ll_extra_container, "field 'mLlExtraContainer'", LinearLayout.class);
    target.mCbExtra = Utils.findRequiredViewAsType(source, R.id.cb_extra, "field 'mCbExtra'", AppCompatCheckBox.class);
    target.mEtExtra = Utils.findRequiredViewAsType(source, R.id.et_extra, "field 'mEtExtra'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_for_extra, "field 'mIvScanForExtra' and method 'onIvScanForExtraClick'");
    target.mIvScanForExtra = Utils.castView(view, R.id.iv_scan_for_extra, "field 'mIvScanForExtra'", ImageView.class);
    scanForExtraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvScanForExtraClick();
      }
    });
    target.mEtActualAmount = Utils.findRequiredViewAsType(source, R.id.et_actual_withdraw_amount, "field 'mEtActualAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'mTvWithdrawAll' and method 'onTvWithdrawAllClick'");
    target.mTvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'mTvWithdrawAll'", TextView.class);
    withdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvWithdrawAllClick();
      }
    });
    target.mTvWithdrawalFees = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_fees_amount, "field 'mTvWithdrawalFees'", TextView.class);
    target.mTvActualCastAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_cast_amount, "field 'mTvActualCastAmount'", TextView.class);
    // The same debounce means a double tap on the withdraw button calls onBtnWithdrawClick only
    // once.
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
    target.mTvExtraTitle = Utils.findRequiredViewAsType(source, R.id.tv_extra_title, "field 'mTvExtraTitle'", TextView.class);
    // The field is typed RelativeLayout, so the element with this id in the layout must be one, or
    // the lookup throws.
    target.mLlAddressContainer = Utils.findRequiredViewAsType(source, R.id.rl_select_address_container, "field 'mLlAddressContainer'", RelativeLayout.class);
    target.mSelectorViewChainId = Utils.findRequiredViewAsType(source, R.id.selector_view_chain_id, "field 'mSelectorViewChainId'", SelectorView.class);
    target.mSafeGetCaptchaView = Utils.findRequiredViewAsType(source, R.id.view_safe_get_captcha, "field 'mSafeGetCaptchaView'", SafeGetCaptchaView.class);
    // Only a click handler is bound here. The fragment has no field for this view, so
    // withdrawQuestionView is the only reference kept to it.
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
    // The target is copied to a local and this.target is cleared before the fields are nulled, so
    // any later call fails the null check instead of touching the fragment again.
    WithdrawFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddressMark = null;
    target.mEtAddress = null;
    target.mIvScanForAddress = null;
    target.mSelectorViewPublicChainType = null;
    target.mTvAddressTitle = null;
    target.mLlExtraContainer = null;
    target.mCbExtra = null;
    target.mEtExtra = null;
    target.mIvScanForExtra = null;
    target.mEtActualAmount = null;
    target.mTvWithdrawAll = null;
    target.mTvWithdrawalFees = null;
    target.mTvActualCastAmount = null;
    target.mBtnWithdraw = null;
    target.mTvCoinUnit = null;
    target.mTvExtraTitle = null;
    target.mLlAddressContainer = null;
    target.mSelectorViewChainId = null;
    target.mSafeGetCaptchaView = null;

    // The anonymous listeners capture the fragment. Removing them stops these views from keeping
    // the fragment reachable after unbinding.
    scanForAddressView.setOnClickListener(null);
    scanForAddressView = null;
    scanForExtraView.setOnClickListener(null);
    scanForExtraView = null;
    withdrawAllView.setOnClickListener(null);
    withdrawAllView = null;
    withdrawButtonView.setOnClickListener(null);
    withdrawButtonView = null;
    withdrawQuestionView.setOnClickListener(null);
    withdrawQuestionView = null;
  }
}
