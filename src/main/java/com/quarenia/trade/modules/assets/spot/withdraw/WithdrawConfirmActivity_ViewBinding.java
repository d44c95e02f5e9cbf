/*
 * Connects WithdrawConfirmActivity to its layout. The constructor finds each required view,
 * assigns it to the matching activity field and routes the commit button's clicks to
 * onCommitClick; unbind clears those fields and the listener. The parent binding runs first when
 * binding and last when unbinding, and unbind may be called only once.
 */
package com.quarenia.trade.modules.assets.spot.withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithdrawConfirmActivity target;

  private View viewBtnCommit;

  /**
   * Lookups throw IllegalStateException if an id is missing from the layout or the view has the
   * wrong class, so every view listed here must exist in the layout with that type.
   */
  public WithdrawConfirmActivity_ViewBinding(final WithdrawConfirmActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'mTvAddressTitle'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mCbSaveAddress = Utils.findRequiredViewAsType(source, R.id.cb_save_address, "field 'mCbSaveAddress'", AppCompatCheckBox.class);
    target.mRlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'mRlRemark'", RelativeLayout.class);
    // The commit button is found once and used both as the field and as the click target; the
    // reference is kept in viewBtnCommit for unbind.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onCommitClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
    viewBtnCommit = view;
    // Debouncing drops a repeat click that arrives before the previous one is released on the main
    // thread; onCommitClick adds its own 600 ms gate on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommitClick();
      }
    });
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    target.mLlSaveAddress = Utils.findRequiredViewAsType(source, R.id.ll_save_address, "field 'mLlSaveAddress'", LinearLayout.class);
    target.mTvExtraTitle = Utils.findRequiredViewAsType(source, R.id.tv_extra_title, "field 'mTvExtraTitle'", TextView.class);
    target.mTvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'mTvExtra'", TextView.class);
    target.mTvWithdraw_confirming_remind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_confirming_remind, "field 'mTvWithdraw_confirming_remind'", TextView.class);
    target.mTvWithdrawSummitTips = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_summit_tips, "field 'mTvWithdrawSummitTips'", TextView.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
    target.mTvChainIdTitle = Utils.findRequiredViewAsType(source, R.id.tv_chain_id_title, "field 'mTvChainIdTitle'", TextView.class);
    target.mTvChainId = Utils.findRequiredViewAsType(source, R.id.tv_chain_id, "field 'mTvChainId'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawConfirmActivity target = this.target;
    // Because target is nulled first, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddressTitle = null;
    target.mTvAddress = null;
    target.mCbSaveAddress = null;
    target.mRlRemark = null;
    target.mBtnCommit = null;
    target.mEtRemark = null;
    target.mLlSaveAddress = null;
    target.mTvExtraTitle = null;
    target.mTvExtra = null;
    target.mTvWithdraw_confirming_remind = null;
    target.mTvWithdrawSummitTips = null;
    target.mRlBottom = null;
    target.mTvChainIdTitle = null;
    target.mTvChainId = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;

    super.unbind();
  }
}
