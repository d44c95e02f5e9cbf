/*
 * Item click listener for the perpetual list. It opens the market detail screen for the clicked
 * row and drops taps that arrive less than 600 ms after the last accepted one. The last accepted
 * time is read and written through FilterFastClickAspect's static accessors, so any other code
 * using them shares the same window. onItemClick builds a join point for the call,
 * dispatchWithClickFilter checks the time, and openMarketInfo starts the activity.
 */
package com.quarenia.trade.modules.quotation.home;

import android.view.View;

import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.aspectj.runtime.internal.Conversions;
import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;

class PerpetualQuotationListFragment$ItemClickHandler
    implements PerpetualQuotationAdapter.OnItemClickListener {

  /**
   * Static description of the onItemClick call, built once in the static initializer and reused
   * for every click.
   */
  private static JoinPoint.StaticPart joinPoint = null;

  /**
   * Provides the context and the marketInfos list that click positions index into.
   */
  final PerpetualQuotationListFragment fragment;

  PerpetualQuotationListFragment$ItemClickHandler(PerpetualQuotationListFragment fragment) {
    this.fragment = fragment;
  }

  static {
    initJoinPoint();
  }

  /**
   * initJoinPoint: 初始化pointcut.
   */
  private static void initJoinPoint() {
    Factory factory = new Factory("PerpetualQuotationListFragment.java",
        PerpetualQuotationListFragment$ItemClickHandler.class);
    joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick",
        "com.quarenia.trade.modules.quotation.home.PerpetualQuotationListFragment$1",
        "android.view.View:int", "v:position", "", "void"), 83);
  }

  /**
   * Opens the detail activity for the market at that position in the fragment's current list, so
   * the position must still fall inside that list.
   */
  private static final void openMarketInfo(final PerpetualQuotationListFragment$ItemClickHandler
      perpetualQuotationListFragment$ItemClickHandler,
      final View v, final int position, final JoinPoint joinPoint) {
    PerpetualMarketInfoActivity.start(perpetualQuotationListFragment$ItemClickHandler.fragment.getContext(),
        perpetualQuotationListFragment$ItemClickHandler.fragment.marketInfos.get(position));
  }

  // Ignores clicks that follow the previous one within 600 ms.
  private static final void dispatchWithClickFilter
      (final PerpetualQuotationListFragment$ItemClickHandler perpetualQuotationListFragment$ItemClickHandler,
          final View v,
          final int position,
          final JoinPoint joinPoint, final FilterFastClickAspect filter,
          final ProceedingJoinPoint proceedingJoinPoint) {
    final long stamp = System.currentTimeMillis();
    final long lastStamp = FilterFastClickAspect.getLastClickTime();
    final long duration = stamp - lastStamp;

    // For example, a click 400 ms after the last accepted one is ignored and leaves the stamp
    // alone, while a click 600 ms later opens the screen and becomes the new stamp. The stamp is
    // stored before opening, so a failed open still starts a new window.
    if (duration >= 600) {
      FilterFastClickAspect.setLastClickTime(stamp);
      try {
        openMarketInfo(perpetualQuotationListFragment$ItemClickHandler,
            v, position, proceedingJoinPoint);
      } catch (Throwable throwable) {
        throwable.printStackTrace();
        FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
        FirebaseCrashlytics.getInstance().recordException(throwable);
      }
    }
  }


  @Override
  public void onItemClick(View v, int position) {
    // The position is boxed into the join point's arguments.
    final JoinPoint joinPoint = Factory.makeJP(this.joinPoint, this, this, v, Conversions.intObject(position));
    dispatchWithClickFilter(this,
        v, position, joinPoint,
        FilterFastClickAspect.aspectOf(),
        (ProceedingJoinPoint) joinPoint);
  }
}
