/*
 * Connects the popup's views to its fields and click handlers. The constructor looks up each view
 * by id in the inflated source and assigns four of them to fields. Twelve views get a debouncing
 * listener that forwards to the matching handler, and a reference to each is kept so unbind can
 * detach its listener. unbind clears everything and may run only once; a second call throws.
 */
package com.quarenia.trade.widget.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PerpetualFunctionAreaPopupWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as cleared.
   */
  private PerpetualFunctionAreaPopupWindow target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View collectionView;

  private View voucherView;

  private View tradeActivityView;

  private View transferView;

  private View calculatorView;

  private View contractInfoView;

  private View marketInfoView;

  private View tutorialView;

  private View transactionSettingsView;

  private View overviewView;

  private View coinInfoView;

  private View helpCenterView;

  public PerpetualFunctionAreaPopupWindow_ViewBinding(PerpetualFunctionAreaPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description names the field and method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mTvCollection' and method 'onCollectionClick'");
    // Fails with an error naming the field if the view is not a TextView.
    target.mTvCollection = Utils.castView(view, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    collectionView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectionClick();
      }
    });
    // The gift image is bound only as a field, with no click listener.
    target.mIvOverviewGift = Utils.findRequiredViewAsType(source, R.id.iv_overview_gift, "field 'mIvOverviewGift'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_voucher, "field 'mTvVoucher' and method 'onVoucherClick'");
    target.mTvVoucher = Utils.castView(view, R.id.tv_voucher, "field 'mTvVoucher'", TextView.class);
    voucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoucherClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_activity, "field 'mTvTradeActivity' and method 'onTradeActivityClick'");
    target.mTvTradeActivity = Utils.castView(view, R.id.tv_trade_activity, "field 'mTvTradeActivity'", TextView.class);
    tradeActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTradeActivityClick();
      }
    });
    // Bound only for its click, so the popup has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_transfer, "method 'onTransferClick'");
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTransferClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calculator, "method 'onCalculatorClick'");
    calculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCalculatorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_info, "method 'onContractInfoClick'");
    contractInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContractInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_market_info, "method 'onMarketInfoClick'");
    marketInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMarketInfoClick();
      }
    });
    // Despite the id name, this view is routed to onBeginnerGuideClick.
    view = Utils.findRequiredView(source, R.id.tv_tutorial, "method 'onBeginnerGuideClick'");
    tutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBeginnerGuideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transaction_settings, "method 'onTransactionSettingsClick'");
    transactionSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTransactionSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_overview, "method 'onOverviewClick'");
    overviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOverviewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coin_information, "method 'onCoinInfoClick'");
    coinInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoinInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "method 'onHelpCenterClick'");
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpCenterClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the null check and clearing work on one value.
    PerpetualFunctionAreaPopupWindow target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Cleared first so any later call hits the exception above.
    this.target = null;

    // Only the four views bound to fields are nulled on the popup.
    target.mTvCollection = null;
    target.mIvOverviewGift = null;
    target.mTvVoucher = null;
    target.mTvTradeActivity = null;

    // Each listener calls into the popup, so removing it stops the view from keeping the popup
    // reachable.
    collectionView.setOnClickListener(null);
    collectionView = null;
    voucherView.setOnClickListener(null);
    voucherView = null;
    tradeActivityView.setOnClickListener(null);
    tradeActivityView = null;
    transferView.setOnClickListener(null);
    transferView = null;
    calculatorView.setOnClickListener(null);
    calculatorView = null;
    contractInfoView.setOnClickListener(null);
    contractInfoView = null;
    marketInfoView.setOnClickListener(null);
    marketInfoView = null;
    tutorialView.setOnClickListener(null);
    tutorialView = null;
    transactionSettingsView.setOnClickListener(null);
    transactionSettingsView = null;
    overviewView.setOnClickListener(null);
    overviewView = null;
    coinInfoView.setOnClickListener(null);
    coinInfoView = null;
    // The last listener removed; after this the binding holds no views or target.
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
  }
}
