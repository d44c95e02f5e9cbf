/*
 * Opens the perpetual-market detail screen for a tapped row, with the same fast-click filter as
 * the exchange listener. onClick pairs the static join point built at class load with this
 * instance and the view. onClickFiltered lets the tap through only when 600 ms have passed since
 * the last accepted click. Both listeners read and write the same static last-click time on
 * FilterFastClickAspect, so a tap on an exchange row also blocks perpetual rows for that span. An
 * accepted tap reaches openPerpetualMarketInfo, which takes the PerpetualMarketInfo from the view
 * tag and passes it with the adapter's whole perpetual list; failures are logged to Crashlytics.
 */
package com.quarenia.trade.modules.quotation.cointype.adapter;

import android.view.View;

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

class CoinMarketAdapter$PerpetualMarketClickListener implements View.OnClickListener {

  private static JoinPoint.StaticPart clickJoinPoint = null;
  /**
   * Read at click time, so the current perpetual list is the one handed to the detail screen.
   */
  final CoinMarketAdapter adapter;

  static {
    createJoinPoints();
  }

  CoinMarketAdapter$PerpetualMarketClickListener(final CoinMarketAdapter coinmarketadapter) {
    adapter = coinmarketadapter;
  }

  private static void createJoinPoints() {
    Factory factory = new Factory("CoinMarketAdapter.java", CoinMarketAdapter$PerpetualMarketClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.quotation.cointype.adapter.CoinMarketAdapter$2", "android.view.View", "v", "", "void"), 117);
  }

  private static final void openPerpetualMarketInfo(
      CoinMarketAdapter$PerpetualMarketClickListener perpetualmarketclicklistener, View view, JoinPoint joinPoint) {
    // The cast relies on onBindViewHolder tagging perpetual rows with their PerpetualMarketInfo;
    // any other tag throws and is caught by onClickFiltered.
    PerpetualMarketInfo perpetualmarketinfo = (PerpetualMarketInfo) view.getTag();
    PerpetualMarketInfoActivity.startWithMarketList(perpetualmarketclicklistener.adapter.context, perpetualmarketinfo,
        perpetualmarketclicklistener.adapter.perpetualMarketInfos);
  }

  // Ignores clicks that come within 600 ms of the last accepted one
  private static final void onClickFiltered(
      CoinMarketAdapter$PerpetualMarketClickListener perpetualmarketclicklistener, View view, JoinPoint joinPoint,
      FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
      // Set before the screen opens, so even a failed open counts as an accepted click.
      FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
      try {
        openPerpetualMarketInfo(perpetualmarketclicklistener, view, proceedingJoinPoint);
      } catch (Throwable throwable) {
        throwable.printStackTrace();
        FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
        FirebaseCrashlytics.getInstance().recordException(throwable);
      }
    }
  }

  @Override
  public void onClick(final View view) {
    JoinPoint obj = Factory.makeJP(clickJoinPoint, this, this, view);
    onClickFiltered(this, view, obj, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) obj);
  }
}
