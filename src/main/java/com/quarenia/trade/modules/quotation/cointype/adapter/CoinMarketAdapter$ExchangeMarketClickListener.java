/*
 * Opens the market detail screen for a tapped exchange-market row, but ignores taps that follow an
 * accepted one too closely. onClick builds an AspectJ join point from the static part prepared
 * once when the class loads, then hands it to onClickFiltered. onClickFiltered checks and updates
 * the shared last-click time on FilterFastClickAspect before calling openMarketInfo.
 * openMarketInfo reads the row's MarketInfoItem from the view tag set in
 * CoinMarketAdapter.onBindViewHolder and passes it along with the adapter's whole exchange list.
 * Any Throwable from opening the screen is printed and reported to Crashlytics instead of reaching
 * the caller.
 */
package com.quarenia.trade.modules.quotation.cointype.adapter;

import android.view.View;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

class CoinMarketAdapter$ExchangeMarketClickListener implements View.OnClickListener {

  /**
   * Static part describing the onClick execution; it is filled by createJoinPoints in the static
   * initializer, so it is set before any instance can receive a click.
   */
  private static JoinPoint.StaticPart clickJoinPoint = null;
  /**
   * Read at click time rather than at construction, so the listener always sees the adapter's
   * current context and exchange list.
   */
  final CoinMarketAdapter adapter;

  static {
    createJoinPoints();
  }

  CoinMarketAdapter$ExchangeMarketClickListener(final CoinMarketAdapter coinmarketadapter) {
    adapter = coinmarketadapter;
  }

  private static void createJoinPoints() {
    Factory factory = new Factory("CoinMarketAdapter.java", CoinMarketAdapter$ExchangeMarketClickListener.class);
    clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.quotation.cointype.adapter.CoinMarketAdapter$1", "android.view.View", "v", "", "void"), 105);
  }

  private static final void openMarketInfo(
      CoinMarketAdapter$ExchangeMarketClickListener exchangemarketclicklistener, View view, JoinPoint joinPoint) {
    // The cast expects the tag that onBindViewHolder puts on exchange rows; a missing or different
    // tag fails here and is caught in onClickFiltered.
    MarketInfoItem marketinfoitem = (MarketInfoItem) view.getTag();
    MarketInfoActivity.startWithList(exchangemarketclicklistener.adapter.context, marketinfoitem,
        exchangemarketclicklistener.adapter.marketInfoItems);
  }

  // Ignores clicks that come within 600 ms of the last accepted one
  private static final void onClickFiltered(
      CoinMarketAdapter$ExchangeMarketClickListener exchangemarketclicklistener, View view, JoinPoint joinPoint,
      FilterFastClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
      // The time is recorded before opening, so a click whose open throws still blocks further
      // clicks for the next 600 ms.
      FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
      try {
        openMarketInfo(exchangemarketclicklistener, view, proceedingJoinPoint);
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
