/*
 * Click handler attached to each market row of TradeMarketSelectorAdapter. onClick builds a join
 * point and passes through a fast-click filter. handleClick then reads the SelectorItem stored as
 * the row's tag and hands it to the adapter's current ItemSelectionListener. The last accepted
 * click time is kept in FilterFastClickAspect, not in this listener.
 */
package com.quarenia.trade.modules.trade.adapter;

import android.view.View;

import com.quarenia.trade.model.common.SelectorItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

class ItemClickListener implements View.OnClickListener {

  private static JoinPoint.StaticPart onClickJoinPoint = null;
  /**
   * The listener is read from this adapter at click time, so a listener set after the rows were
   * created still receives clicks.
   */
  final TradeMarketSelectorAdapter adapter;

  static {
    initJoinPoints();
  }

  ItemClickListener(TradeMarketSelectorAdapter adapter) {
    this.adapter = adapter;
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("TradeMarketSelectorAdapter.java", ItemClickListener.class);
    onClickJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.trade.adapter.TradeMarketSelectorAdapter$1",
            "android.view.View", "v", "", "void"), 105);
  }

  private static final void handleClick(ItemClickListener this_$this, View v, JoinPoint joinPoint) {
    SelectorItem item = (SelectorItem) v.getTag();
    // A row whose tag is not set, or an adapter without a listener, makes the click a no-op.
    if (item != null && this_$this.adapter.itemSelectionListener != null) {
      this_$this.adapter.itemSelectionListener.onItemSelected(item);
    }
  }

  // Ignores clicks that follow the previous one within 600 ms.
  private static final void handleFastClick(ItemClickListener this_$this, View v, JoinPoint joinPoint,
      FilterFastClickAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
    // The gap is measured from the last accepted click only. After an accepted click at 1000 ms, a
    // click at 1400 ms is dropped without updating the time, and one at 1700 ms (700 ms later)
    // goes through.
    if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600) {
      FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
      try {
        handleClick(this_$this, v, proceedingJoinPoint);
      } catch (Throwable th) {
        th.printStackTrace();
        FirebaseCrashlytics.getInstance().log("FilterFastClickAspect");
        FirebaseCrashlytics.getInstance().recordException(th);
      }
    }
  }

  @Override
  public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
    handleFastClick(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }
}
