/*
 * Shows the dialog that describes the transaction-fee dividend when that cell's title is tapped,
 * with fast repeat taps filtered out. The join point descriptor is built statically, once per
 * class. onClick packages each tap as a join point for showTipThrottled. The throttle passes a tap
 * on to showTipDialog only if 600 ms have gone by since the last tap handled by any tip listener
 * in this package, because all of them share FilterFastClickAspect's last-click time.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.base.component.dialog.DialogUtil;

class TotalMarketMakingProfitRecordAdapter$TxFeeTipListener implements View.OnClickListener {
private static JoinPoint.StaticPart joinPointSignature = null;

/**
 * Gives access to the adapter's context, which both hosts the dialog and looks up its title and
 * description.
 */
final TotalMarketMakingProfitRecordAdapter adapter;

static {
  initJoinPoint();
}

TotalMarketMakingProfitRecordAdapter$TxFeeTipListener(
    TotalMarketMakingProfitRecordAdapter adapter) {
  this.adapter = adapter;
}

private static void initJoinPoint() {
  Factory factory = new Factory("TotalMarketMakingProfitRecordAdapter.java", TotalMarketMakingProfitRecordAdapter$TxFeeTipListener.class);
  joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.assets.marketmaking.TotalMarketMakingProfitRecordAdapter$4", "android.view.View", "v", "", "void"), 159);
}

private static final void showTipDialog(TotalMarketMakingProfitRecordAdapter$TxFeeTipListener aTxFeeTipListener,
    View view, JoinPoint joinPoint) {
  DialogUtil.show(
      aTxFeeTipListener.adapter.context,
      aTxFeeTipListener.adapter.context.getString(R.string.market_making_my_tx_fee_dividend),
      aTxFeeTipListener.adapter.context.getString(R.string.market_making_my_tx_fee_dividend_description));
}

// Ignores clicks that come within 600 ms of the last handled one.
private static final void showTipThrottled(
    TotalMarketMakingProfitRecordAdapter$TxFeeTipListener aTxFeeTipListener, View view,
    JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint pjp) {
  // Example: a tap at t=2000 ms after the last handled tap at t=1450 is ignored (550 < 600) and
  // leaves the stored time at 1450.
  if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
    FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
    try {
      showTipDialog(aTxFeeTipListener, view, pjp);
    } catch (Throwable throwable) {
      // A Throwable thrown while showing the dialog is printed here rather than propagated to the
      // view system.
      throwable.printStackTrace();
    }
  }
}

@Override
public void onClick(View v) {
  JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, v);
  showTipThrottled(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
}
}
