/*
 * Finds each view that WithdrawActivity uses in the source view tree, stores it in the activity's
 * fields, and wires three click targets to activity methods; unbind reverses all of it. The
 * constructor runs the parent binding first, then fills the fields one by one. It keeps the three
 * clickable views in its own fields so unbind can detach their listeners. The binding holds the
 * activity until unbind, which may run only once.
 */
package com.quarenia.trade.modules.assets.spot.withdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which also marks the bindings
   * as cleared.
   */
  private WithdrawActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the select-coin row has no
   * matching activity field.
   */
  private View viewIvQuestion;

  private View viewTvWithdrawLead;

  private View viewRlSelectCoin;

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent from
    // the layout or, for typed lookups, if the view has another class, so a layout change fails
    // when the screen is created rather than as a later null.
    target.mTvWithdrawCoin = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_coin, "field 'mTvWithdrawCoin'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mLlContent'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTvAvailableAmount = Utils.findRequiredViewAsType(source, R.id.tv_available_amount, "field 'mTvAvailableAmount'", TextView.class);
    target.mTvAvailableAmountUnit = Utils.findRequiredViewAsType(source, R.id.tv_available_amount_unit, "field 'mTvAvailableAmountUnit'", TextView.class);
    target.mTvWithdrawRemainingAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_remaining_amount, "field 'mTvWithdrawRemainingAmount'", TextView.class);
    target.mTvWithdrawDailyLimitAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_daily_limit_amount, "field 'mTvWithdrawDailyLimitAmount'", TextView.class);
    // One lookup serves both a field and a click method: the view is found untyped, then cast, so
    // the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_question, "field 'mIvConfirmingBalanceTips' and method 'onConfirmingBalanceTipsClick'");
    target.mIvConfirmingBalanceTips = Utils.castView(view, R.id.iv_question, "field 'mIvConfirmingBalanceTips'", ImageView.class);
    viewIvQuestion = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // been released on the main thread, so a double tap reaches onConfirmingBalanceTipsClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmingBalanceTipsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_lead, "field 'mTvWithdrawLead' and method 'onWithdrawLeadClick'");
    target.mTvWithdrawLead = Utils.castView(view, R.id.tv_withdraw_lead, "field 'mTvWithdrawLead'", TextView.class);
    viewTvWithdrawLead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWithdrawLeadClick();
      }
    });
    target.mLlWithdrawLead = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_lead, "field 'mLlWithdrawLead'", LinearLayout.class);
    target.mStlWithdrawType = Utils.findRequiredViewAsType(source, R.id.tab_withdraw_type, "field 'mStlWithdrawType'", SmartTabLayout.class);
    target.mVpWithdraw = Utils.findRequiredViewAsType(source, R.id.vp_withdraw, "field 'mVpWithdraw'", ViewPager.class);
    // This row is wired only for clicks and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.rl_select_coin, "method 'onSelectCoinClick'");
    viewRlSelectCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCoinClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind fails here instead of nulling the fields of an activity that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWithdrawCoin = null;
    target.mLlContent = null;
    target.mAppBarLayout = null;
    target.mTvAvailableAmount = null;
    target.mTvAvailableAmountUnit = null;
    target.mTvWithdrawRemainingAmount = null;
    target.mTvWithdrawDailyLimitAmount = null;
    target.mIvConfirmingBalanceTips = null;
    target.mTvWithdrawLead = null;
    target.mLlWithdrawLead = null;
    target.mStlWithdrawType = null;
    target.mVpWithdraw = null;

    // Removing the listeners stops the anonymous classes, which capture target, from holding the
    // activity through the view tree.
    viewIvQuestion.setOnClickListener(null);
    viewIvQuestion = null;
    viewTvWithdrawLead.setOnClickListener(null);
    viewTvWithdrawLead = null;
    viewRlSelectCoin.setOnClickListener(null);
    viewRlSelectCoin = null;

    // Parent bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
