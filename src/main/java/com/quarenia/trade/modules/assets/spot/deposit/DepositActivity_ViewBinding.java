/*
 * Binds DepositActivity's views and click handlers after BaseActivity_ViewBinding has bound the
 * base class's fields. Every lookup is required, so a missing id or a wrong view type fails while
 * the binding is being made. Five views get debounced click listeners that call methods on the
 * activity. Each of them is also kept in a field so unbind can detach its listener; two of them,
 * the coin selector and the question link, have no activity field and exist here only for their
 * click method. unbind nulls this class's fields and listeners, then calls the base unbind, and
 * throws if it is called a second time.
 */
package com.quarenia.trade.modules.assets.spot.deposit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.SelectorView;
import com.quarenia.trade.widget.wallet.SafeVerifyView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DepositActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DepositActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View coinAddressCopyView;

  private View extraCopyView;

  private View changeBchAddressView;

  private View selectCoinView;

  private View depositQuestionView;

  /**
   * The base binding runs first, so the inherited fields are set before the
   * DepositActivity-specific ones.
   */
  public DepositActivity_ViewBinding(final DepositActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvDepositCoin = Utils.findRequiredViewAsType(source, R.id.tv_deposit_coin, "field 'mTvDepositCoin'", TextView.class);
    target.mTvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'mTvTopTips'", TextView.class);
    target.mIvCoinAddressQRCode = Utils.findRequiredViewAsType(source, R.id.iv_coin_address_qrcode, "field 'mIvCoinAddressQRCode'", ImageView.class);
    target.mTvCoinAddress = Utils.findRequiredViewAsType(source, R.id.tv_coin_address, "field 'mTvCoinAddress'", TextView.class);
    View view;
    // findRequiredView followed by castView lets one lookup both fill the field and receive a
    // listener; the description names both, for the error message.
    view = Utils.findRequiredView(source, R.id.tv_coin_address_copy, "field 'mTvCoinAddressCopy' and method 'onCoinAddressCopy'");
    target.mTvCoinAddressCopy = Utils.castView(view, R.id.tv_coin_address_copy, "field 'mTvCoinAddressCopy'", TextView.class);
    coinAddressCopyView = view;
    // DebouncingOnClickListener ignores a click that comes while another debounced click is still
    // pending, so a fast double tap does not copy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoinAddressCopy();
      }
    });
    target.mTvDepositNeedKnow = Utils.findRequiredViewAsType(source, R.id.tv_deposit_need_know, "field 'mTvDepositNeedKnow'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mTvMultiChainDescription = Utils.findRequiredViewAsType(source, R.id.tv_multi_chain_description, "field 'mTvMultiChainDescription'", TextView.class);
    target.mLlCoinAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_coin_address_container, "field 'mLlCoinAddressContainer'", LinearLayout.class);
    target.mLlExtraContainer = Utils.findRequiredViewAsType(source, R.id.ll_extra_container, "field 'mLlExtraContainer'", LinearLayout.class);
    target.mTvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'mTvExtra'", TextView.class);
    target.mTvExtraTitle = Utils.findRequiredViewAsType(source, R.id.tv_extra_title, "field 'mTvExtraTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_extra_copy, "field 'mTvExtraCopy' and method 'onExtraCopy'");
    target.mTvExtraCopy = Utils.castView(view, R.id.tv_extra_copy, "field 'mTvExtraCopy'", TextView.class);
    extraCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExtraCopy();
      }
    });
    target.mIvExtraQRCode = Utils.findRequiredViewAsType(source, R.id.iv_extra_qrcode, "field 'mIvExtraQRCode'", ImageView.class);
    target.mSelectorViewPublicChainType = Utils.findRequiredViewAsType(source, R.id.selector_view_public_chain_type, "field 'mSelectorViewPublicChainType'", SelectorView.class);
    target.mSafeVerifyView = Utils.findRequiredViewAsType(source, R.id.view_safe_verify, "field 'mSafeVerifyView'", SafeVerifyView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_bch_address, "field 'mTvChangeBCHAddress' and method 'onChangeBCHAddressClick'");
    target.mTvChangeBCHAddress = Utils.castView(view, R.id.tv_change_bch_address, "field 'mTvChangeBCHAddress'", TextView.class);
    changeBchAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeBCHAddressClick();
      }
    });
    target.mTvLeastAmountRemind = Utils.findRequiredViewAsType(source, R.id.tv_least_amount_remind, "field 'mTvLeastAmountRemind'", TextView.class);
    // This view has no activity field; it is looked up only to attach onSelectCoinClick.
    view = Utils.findRequiredView(source, R.id.rl_select_coin, "method 'onSelectCoinClick'");
    selectCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCoinClick();
      }
    });
    // Like the coin selector, this view is bound only to its click method.
    view = Utils.findRequiredView(source, R.id.tv_deposit_question, "method 'onDepositQuestion'");
    depositQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDepositQuestion();
      }
    });
  }

  @Override
  public void unbind() {
    DepositActivity target = this.target;
    // Clearing target just below makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDepositCoin = null;
    target.mTvTopTips = null;
    target.mIvCoinAddressQRCode = null;
    target.mTvCoinAddress = null;
    target.mTvCoinAddressCopy = null;
    target.mTvDepositNeedKnow = null;
    target.mLlContent = null;
    target.mTvMultiChainDescription = null;
    target.mLlCoinAddressContainer = null;
    target.mLlExtraContainer = null;
    target.mTvExtra = null;
    target.mTvExtraTitle = null;
    target.mTvExtraCopy = null;
    target.mIvExtraQRCode = null;
    target.mSelectorViewPublicChainType = null;
    target.mSafeVerifyView = null;
    target.mTvChangeBCHAddress = null;
    target.mTvLeastAmountRemind = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // a reference to it after unbind.
    coinAddressCopyView.setOnClickListener(null);
    coinAddressCopyView = null;
    extraCopyView.setOnClickListener(null);
    extraCopyView = null;
    changeBchAddressView.setOnClickListener(null);
    changeBchAddressView = null;
    selectCoinView.setOnClickListener(null);
    selectCoinView = null;
    depositQuestionView.setOnClickListener(null);
    depositQuestionView = null;

    // The base bindings are cleared last, which reverses the order used by the constructor.
    super.unbind();
  }
}
