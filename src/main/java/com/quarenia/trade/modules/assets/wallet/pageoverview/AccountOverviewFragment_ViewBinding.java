/*
 * Connects an inflated layout to an AccountOverviewFragment: the constructor looks up each
 * required view by id, writes the typed views into the fragment's fields, and attaches click
 * listeners that forward to the fragment's handler methods. Views that only carry a click handler
 * are not given to the fragment; they are kept in this object's own fields. unbind reverses the
 * work by nulling the fragment's view fields and detaching every listener, and it can run only
 * once per binding. The constructor must run after the layout containing all these ids has been
 * inflated, since any missing id fails the whole binding.
 */
package com.quarenia.trade.modules.assets.wallet.pageoverview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

/**
 * One instance serves one fragment and one view hierarchy; a new instance is needed each time the
 * layout is inflated again.
 */
public class AccountOverviewFragment_ViewBinding implements Unbinder {

  /**
   * Holds the bound fragment until unbind, which sets it to null; a null value therefore marks the
   * binding as already cleared.
   */
  private AccountOverviewFragment fragment;

  /**
   * This field and the ones below hold each view that got a click listener, so unbind can detach
   * exactly those listeners even for views the fragment never receives as fields.
   */
  private View secretView;

  private View convertCoinUnitView;

  private View todayProfitAndLossTitleView;

  /**
   * The value text and the arrow image below both dispatch to onProfitAndLossClick, so either one
   * opens the same action.
   */
  private View positionProfitAndLossValueView;

  private View positionProfitAndLossTitleView;

  private View positionProfitAndLossArrowView;

  private View assetsRecordView;

  private View spotAccountItemView;

  private View marginAccountItemView;

  private View perpetualAccountItemView;

  private View pledgeAccountItemView;

  private View investAccountItemView;

  private View marketMakingAccountItemView;

  /**
   * Both this deposit button and the no-assets deposit entry below call onDepositClick, whichever
   * of the two the user sees.
   */
  private View depositView;

  private View noAssetsDepositView;

  private View withdrawView;

  private View assetsTransferView;

  private View noAssetsP2pBuyCryptoView;

  private View noAssetsThirdPartyBuyCryptoView;

  /**
   * Each lookup uses findRequiredView or findRequiredViewAsType, which throw if the id is absent
   * from source, so the fragment never ends up with a null view field after construction succeeds.
   */
  public AccountOverviewFragment_ViewBinding(final AccountOverviewFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    // The description string only feeds the error message, naming the field and method that needed
    // this id when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.iv_secret, "field 'mIvSecret' and method 'onSecretClick'");
    // castView checks that the found view really is an ImageView before assigning it, so a layout
    // that uses another widget type under this id fails here instead of at later use.
    fragment.mIvSecret = Utils.castView(view, R.id.iv_secret, "field 'mIvSecret'", ImageView.class);
    secretView = view;
    // DebouncingOnClickListener ignores further clicks arriving before the main thread handles its
    // next posted task, so a fast double tap runs onSecretClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onSecretClick();
      }
    });
    // Views bound only as fields go through findRequiredViewAsType, which does the lookup and the
    // cast in one call and keeps no reference here, because there is no listener to remove later.
    fragment.mTvConvertCoinAmount = Utils.findRequiredViewAsType(source, R.id.tv_convert_coin_amount, "field 'mTvConvertCoinAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_convert_coin_unit, "field 'mTvConvertCoinUnit' and method 'onConvertCoinUnitClick'");
    fragment.mTvConvertCoinUnit = Utils.castView(view, R.id.tv_convert_coin_unit, "field 'mTvConvertCoinUnit'", TextView.class);
    convertCoinUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onConvertCoinUnitClick();
      }
    });
    fragment.mTvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'mTvCurrency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_today_profit_and_loss_title, "field 'mTvTodayProfitAndLossTitle' and method 'onTodayProfitAndLossTitleClick'");
    fragment.mTvTodayProfitAndLossTitle = Utils.castView(view, R.id.tv_today_profit_and_loss_title, "field 'mTvTodayProfitAndLossTitle'", TextView.class);
    todayProfitAndLossTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onTodayProfitAndLossTitleClick();
      }
    });
    fragment.mTvTodayProfitAndLossValue = Utils.findRequiredViewAsType(source, R.id.tv_today_profit_and_loss_value, "field 'mTvTodayProfitAndLossValue'", TextView.class);
    // The value text is cast to TextView and gets a listener; the title beside it has its own
    // separate handler, onPositionProfitAndLossTitleClick.
    view = Utils.findRequiredView(source, R.id.tv_position_profit_and_loss_value, "field 'mTvPositionProfitAndLossValue' and method 'onProfitAndLossClick'");
    fragment.mTvPositionProfitAndLossValue = Utils.castView(view, R.id.tv_position_profit_and_loss_value, "field 'mTvPositionProfitAndLossValue'", TextView.class);
    positionProfitAndLossValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onProfitAndLossClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_position_profit_and_loss_title, "field 'mTvPositionProfitAndLossTitle' and method 'onPositionProfitAndLossTitleClick'");
    fragment.mTvPositionProfitAndLossTitle = Utils.castView(view, R.id.tv_position_profit_and_loss_title, "field 'mTvPositionProfitAndLossTitle'", TextView.class);
    positionProfitAndLossTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onPositionProfitAndLossTitleClick();
      }
    });
    // This arrow is typed as ImageView but shares onProfitAndLossClick with the value text, so
    // each tap target has its own debouncer.
    view = Utils.findRequiredView(source, R.id.iv_position_profit_and_loss_arrow, "field 'mIvPositionProfitAndLossArrow' and method 'onProfitAndLossClick'");
    fragment.mIvPositionProfitAndLossArrow = Utils.castView(view, R.id.iv_position_profit_and_loss_arrow, "field 'mIvPositionProfitAndLossArrow'", ImageView.class);
    positionProfitAndLossArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onProfitAndLossClick();
      }
    });
    // A ConstraintLayout Group is bound so the fragment can show or hide the today-profit widgets
    // it references as one unit.
    fragment.mGroupTodayProfitAndLoss = Utils.findRequiredViewAsType(source, R.id.group_today_profit_and_loss, "field 'mGroupTodayProfitAndLoss'", Group.class);
    fragment.mTvSpotAccountConvertCoin = Utils.findRequiredViewAsType(source, R.id.tv_spot_account_convert_coin, "field 'mTvSpotAccountConvertCoin'", TextView.class);
    fragment.mTvSpotAccountCurrency = Utils.findRequiredViewAsType(source, R.id.tv_spot_account_currency, "field 'mTvSpotAccountCurrency'", TextView.class);
    fragment.mTvMarginAccountConvertCoin = Utils.findRequiredViewAsType(source, R.id.tv_margin_account_convert_coin, "field 'mTvMarginAccountConvertCoin'", TextView.class);
    fragment.mTvMarginAccountCurrency = Utils.findRequiredViewAsType(source, R.id.tv_margin_account_currency, "field 'mTvMarginAccountCurrency'", TextView.class);
    fragment.mTvPerpetualAccountConvertCoin = Utils.findRequiredViewAsType(source, R.id.tv_perpetual_account_convert_coin, "field 'mTvPerpetualAccountConvertCoin'", TextView.class);
    fragment.mTvPerpetualAccountCurrency = Utils.findRequiredViewAsType(source, R.id.tv_perpetual_account_currency, "field 'mTvPerpetualAccountCurrency'", TextView.class);
    fragment.mTvPledgeAccountConvertCoin = Utils.findRequiredViewAsType(source, R.id.tv_pledge_account_convert_coin, "field 'mTvPledgeAccountConvertCoin'", TextView.class);
    fragment.mTvPledgeAccountCurrency = Utils.findRequiredViewAsType(source, R.id.tv_pledge_account_currency, "field 'mTvPledgeAccountCurrency'", TextView.class);
    fragment.mTvInvestAccountConvertCoin = Utils.findRequiredViewAsType(source, R.id.tv_invest_account_convert_coin, "field 'mTvInvestAccountConvertCoin'", TextView.class);
    fragment.mTvInvestAccountCurrency = Utils.findRequiredViewAsType(source, R.id.tv_invest_account_currency, "field 'mTvInvestAccountCurrency'", TextView.class);
    fragment.mTvMarketMakingAccountConvertCoin = Utils.findRequiredViewAsType(source, R.id.tv_market_making_account_convert_coin, "field 'mTvMarketMakingAccountConvertCoin'", TextView.class);
    fragment.mTvMarketMakingAccountCurrency = Utils.findRequiredViewAsType(source, R.id.tv_market_making_account_currency, "field 'mTvMarketMakingAccountCurrency'", TextView.class);
    // The sub-account amount and currency texts are bound with no click handler, unlike the other
    // account rows, which each have a separate item view.
    fragment.mTvSubAccountConvertCoin = Utils.findRequiredViewAsType(source, R.id.tv_sub_account_convert_coin, "field 'mTvSubAccountConvertCoin'", TextView.class);
    fragment.mTvSubAccountCurrency = Utils.findRequiredViewAsType(source, R.id.tv_sub_account_currency, "field 'mTvSubAccountCurrency'", TextView.class);
    fragment.mClDepositWithdrawNotification = Utils.findRequiredViewAsType(source, R.id.cl_deposit_withdraw_notification, "field 'mClDepositWithdrawNotification'", ConstraintLayout.class);
    // The ViewFlipper is only bound here; its children and flipping are left entirely to the
    // fragment.
    fragment.mVfDepositWithdraw = Utils.findRequiredViewAsType(source, R.id.vf_deposit_withdraw, "field 'mVfDepositWithdraw'", ViewFlipper.class);
    // Both the no-assets and the has-assets containers are bound regardless of the account state.
    fragment.mClNoAssets = Utils.findRequiredViewAsType(source, R.id.cl_no_assets, "field 'mClNoAssets'", ConstraintLayout.class);
    fragment.mClHasAssets = Utils.findRequiredViewAsType(source, R.id.cl_has_assets, "field 'mClHasAssets'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_assets_record, "field 'mIvAssetsRecord' and method 'onAssetsRecordClick'");
    fragment.mIvAssetsRecord = Utils.castView(view, R.id.iv_assets_record, "field 'mIvAssetsRecord'", ImageView.class);
    assetsRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onAssetsRecordClick();
      }
    });
    // Account item views are bound only for their click; the description names just the method,
    // and the fragment gets no field for them.
    view = Utils.findRequiredView(source, R.id.view_spot_account_item, "method 'onSpotAccountClick'");
    spotAccountItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onSpotAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_margin_account_item, "method 'onMarginAccountClick'");
    marginAccountItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onMarginAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_perpetual_account_item, "method 'onPerpetualAccountClick'");
    perpetualAccountItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onPerpetualAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pledge_account_item, "method 'onPledgeAccountClick'");
    pledgeAccountItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onPledgeAccountClick();
      }
    });
    // The invest item is looked up under a tv_ id, unlike the sibling items, yet it is handled
    // like them: the view is stored and only its click is forwarded.
    view = Utils.findRequiredView(source, R.id.tv_invest_account_item, "method 'onInvestAccountClick'");
    investAccountItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onInvestAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_market_making_account_item, "method 'onMarketMakingAccountClick'");
    marketMakingAccountItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onMarketMakingAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_deposit, "method 'onDepositClick'");
    depositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onDepositClick();
      }
    });
    // Second entry point into onDepositClick, from the no-assets layout; it keeps its own stored
    // view so unbind can detach it separately.
    view = Utils.findRequiredView(source, R.id.ll_no_assets_deposit, "method 'onDepositClick'");
    noAssetsDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onDepositClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "method 'onWithdrawClick'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onWithdrawClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_assets_transfer, "method 'onTransferClick'");
    assetsTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onTransferClick();
      }
    });
    // The two buy-crypto entries in the no-assets layout route to different handlers,
    // onP2pBuyCryptoClick and onThirdPartyBuyCryptoClick.
    view = Utils.findRequiredView(source, R.id.ll_no_assets_p2p_buy_crypto, "method 'onP2pBuyCryptoClick'");
    noAssetsP2pBuyCryptoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onP2pBuyCryptoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_assets_third_party_buy_crypto, "method 'onThirdPartyBuyCryptoClick'");
    noAssetsThirdPartyBuyCryptoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        fragment.onThirdPartyBuyCryptoClick();
      }
    });
  }

  /**
   * Called when the fragment's view is torn down; after it returns the fragment holds no
   * references into the old hierarchy.
   */
  @Override
  public void unbind() {
    AccountOverviewFragment fragment = this.fragment;
    // A second call finds the field already null and throws, so an unbind that runs twice shows up
    // at once.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before any other work, so even if a later step throws, a repeated call still reports
    // the binding as cleared.
    this.fragment = null;

    // Every view field the constructor assigned is nulled so the fragment does not keep the
    // destroyed hierarchy alive.
    fragment.mIvSecret = null;
    fragment.mTvConvertCoinAmount = null;
    fragment.mTvConvertCoinUnit = null;
    fragment.mTvCurrency = null;
    fragment.mTvTodayProfitAndLossTitle = null;
    fragment.mTvTodayProfitAndLossValue = null;
    fragment.mTvPositionProfitAndLossValue = null;
    fragment.mTvPositionProfitAndLossTitle = null;
    fragment.mIvPositionProfitAndLossArrow = null;
    fragment.mGroupTodayProfitAndLoss = null;
    fragment.mTvSpotAccountConvertCoin = null;
    fragment.mTvSpotAccountCurrency = null;
    fragment.mTvMarginAccountConvertCoin = null;
    fragment.mTvMarginAccountCurrency = null;
    fragment.mTvPerpetualAccountConvertCoin = null;
    fragment.mTvPerpetualAccountCurrency = null;
    fragment.mTvPledgeAccountConvertCoin = null;
    fragment.mTvPledgeAccountCurrency = null;
    fragment.mTvInvestAccountConvertCoin = null;
    fragment.mTvInvestAccountCurrency = null;
    fragment.mTvMarketMakingAccountConvertCoin = null;
    fragment.mTvMarketMakingAccountCurrency = null;
    fragment.mTvSubAccountConvertCoin = null;
    fragment.mTvSubAccountCurrency = null;
    fragment.mClDepositWithdrawNotification = null;
    fragment.mVfDepositWithdraw = null;
    fragment.mClNoAssets = null;
    fragment.mClHasAssets = null;
    fragment.mIvAssetsRecord = null;

    // Each anonymous listener captures the fragment parameter, so removing it stops the view from
    // holding the fragment; the stored view reference is then dropped as well.
    secretView.setOnClickListener(null);
    secretView = null;
    convertCoinUnitView.setOnClickListener(null);
    convertCoinUnitView = null;
    todayProfitAndLossTitleView.setOnClickListener(null);
    todayProfitAndLossTitleView = null;
    positionProfitAndLossValueView.setOnClickListener(null);
    positionProfitAndLossValueView = null;
    positionProfitAndLossTitleView.setOnClickListener(null);
    positionProfitAndLossTitleView = null;
    positionProfitAndLossArrowView.setOnClickListener(null);
    positionProfitAndLossArrowView = null;
    assetsRecordView.setOnClickListener(null);
    assetsRecordView = null;
    spotAccountItemView.setOnClickListener(null);
    spotAccountItemView = null;
    marginAccountItemView.setOnClickListener(null);
    marginAccountItemView = null;
    perpetualAccountItemView.setOnClickListener(null);
    perpetualAccountItemView = null;
    pledgeAccountItemView.setOnClickListener(null);
    pledgeAccountItemView = null;
    investAccountItemView.setOnClickListener(null);
    investAccountItemView = null;
    marketMakingAccountItemView.setOnClickListener(null);
    marketMakingAccountItemView = null;
    depositView.setOnClickListener(null);
    depositView = null;
    noAssetsDepositView.setOnClickListener(null);
    noAssetsDepositView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    assetsTransferView.setOnClickListener(null);
    assetsTransferView = null;
    noAssetsP2pBuyCryptoView.setOnClickListener(null);
    noAssetsP2pBuyCryptoView = null;
    // This is the last stored view; every view that received a listener in the constructor is
    // detached above in the same pattern.
    noAssetsThirdPartyBuyCryptoView.setOnClickListener(null);
    noAssetsThirdPartyBuyCryptoView = null;
  }
}
