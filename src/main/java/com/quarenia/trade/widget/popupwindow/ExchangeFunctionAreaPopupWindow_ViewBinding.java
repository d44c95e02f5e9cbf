/*
 * Binds the popup's layout views for ButterKnife and can later release them. The constructor looks
 * up each required view by id and stores the two labelled TextViews in the popup's fields. It then
 * attaches a debouncing click listener to every view that forwards to the matching handler. Each
 * view is also kept in a field of this binding so that unbind can detach its listener. Calling
 * unbind a second time throws.
 */
package com.quarenia.trade.widget.popupwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExchangeFunctionAreaPopupWindow_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it and later uses that null as the signal that bindings
   * are already gone.
   */
  private ExchangeFunctionAreaPopupWindow target;

  /**
   * The clickable views are kept only so unbind can remove their listeners. Only two of them are
   * also copied into the popup.
   */
  private View collectionView;

  private View withdrawOrTransferView;

  private View depositView;

  private View profitAndLossView;

  private View transactionStatisticsView;

  private View coinInformationView;

  private View transactionSettingsView;

  private View marginDataView;

  private View marginTutorialView;

  private View tradeActivityView;

  public ExchangeFunctionAreaPopupWindow_ViewBinding(ExchangeFunctionAreaPopupWindow target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the inflated layout. The description names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mTvCollection' and method 'onCollectionClick'");
    // castView checks that the found view is a TextView before assigning it to the popup's field.
    target.mTvCollection = Utils.castView(view, R.id.tv_collection, "field 'mTvCollection'", TextView.class);
    collectionView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables
    // itself, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onCollectionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_or_transfer, "field 'mTvWithdrawOrTransfer' and method 'onWithdrawOrTransferClick'");
    target.mTvWithdrawOrTransfer = Utils.castView(view, R.id.tv_withdraw_or_transfer, "field 'mTvWithdrawOrTransfer'", TextView.class);
    withdrawOrTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onWithdrawOrTransferClick();
      }
    });
    // This view has only a click method bound and no field, so the popup never gets a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.tv_deposit, "method 'onDepositClick'");
    depositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onDepositClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profit_and_loss, "method 'onProfitAndLossClick'");
    profitAndLossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onProfitAndLossClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transaction_statistics, "method 'onTransactionStatisticsClick'");
    transactionStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onTransactionStatisticsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coin_information, "method 'onCoinInformationClick'");
    coinInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onCoinInformationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transaction_settings, "method 'onTransactionSettingsClick'");
    transactionSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onTransactionSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_margin_data, "method 'onMarginDataClick'");
    marginDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onMarginDataClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_margin_tutorial, "method 'onMarginTutorialClick'");
    marginTutorialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onMarginTutorialClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade_activity, "method 'onTradeActivityClick'");
    tradeActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p1) {
        target.onTradeActivityClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeFunctionAreaPopupWindow target = this.target;
    // A second unbind, or one after a failed bind, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the state reads as unbound even before the view fields below are released.
    this.target = null;

    // Only these two popup fields were assigned during binding, so only they need nulling.
    target.mTvCollection = null;
    target.mTvWithdrawOrTransfer = null;

    // Detaching each listener removes the anonymous listener's reference to the popup, so the
    // views no longer hold onto it.
    collectionView.setOnClickListener(null);
    collectionView = null;
    withdrawOrTransferView.setOnClickListener(null);
    withdrawOrTransferView = null;
    depositView.setOnClickListener(null);
    depositView = null;
    profitAndLossView.setOnClickListener(null);
    profitAndLossView = null;
    transactionStatisticsView.setOnClickListener(null);
    transactionStatisticsView = null;
    coinInformationView.setOnClickListener(null);
    coinInformationView = null;
    transactionSettingsView.setOnClickListener(null);
    transactionSettingsView = null;
    marginDataView.setOnClickListener(null);
    marginDataView = null;
    marginTutorialView.setOnClickListener(null);
    marginTutorialView = null;
    tradeActivityView.setOnClickListener(null);
    tradeActivityView = null;
  }
}
