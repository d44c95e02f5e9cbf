/*
 * Explains the "my liquidity" figure in a dialog when its cell title is tapped, at most once per
 * 600 ms. The static block fills joinPointSignature once, before any tap can be delivered. Every
 * onClick builds a fresh join point from that descriptor and routes the tap through
 * showTipThrottled. showTipThrottled lets it reach showTipDialog only when the last-click time
 * shared on FilterFastClickAspect is old enough. That timestamp is common to every tip listener in
 * this package.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.base.component.dialog.DialogUtil;

class TotalMarketMakingProfitRecordAdapter$LiquidityTipListener implements View.OnClickListener {
private static JoinPoint.StaticPart joinPointSignature = null;

final TotalMarketMakingProfitRecordAdapter adapter;

static {
  // Runs once per class load, so every later onClick finds joinPointSignature already set.
  initJoinPoint();
}

TotalMarketMakingProfitRecordAdapter$LiquidityTipListener(
    TotalMarketMakingProfitRecordAdapter adapter) {
  this.adapter = adapter;
}

private static void initJoinPoint() {
  Factory factory = new Factory("TotalMarketMakingProfitRecordAdapter.java", TotalMarketMakingProfitRecordAdapter$LiquidityTipListener.class);
  joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.assets.marketmaking.TotalMarketMakingProfitRecordAdapter$2", "android.view.View", "v", "", "void"), 141);
}

private static final void showTipDialog(TotalMarketMakingProfitRecordAdapter$LiquidityTipListener aLiquidityTipListener,
    View view, JoinPoint joinPoint) {
  DialogUtil.show(
      aLiquidityTipListener.adapter.context,
      aLiquidityTipListener.adapter.context.getString(R.string.market_making_my_liquidity),
      aLiquidityTipListener.adapter.context.getString(R.string.liquidity_market_value_me_provide_today));
}

// Ignores clicks that come within 600 ms of the last handled one.
private static final void showTipThrottled(
    TotalMarketMakingProfitRecordAdapter$LiquidityTipListener aLiquidityTipListener, View view,
    JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint pjp) {
  // Example: taps every 500 ms, starting at t=0, are handled at 0 and 1000. The tap at 500 is
  // dropped because only 500 ms have passed since 0, and the window is counted from the last
  // handled tap.
  if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
    FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
    try {
      showTipDialog(aLiquidityTipListener, view, pjp);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    }
  }
}

@Override
public void onClick(View v) {
  // The listener is passed as both this and target, and the tapped view is the single argument.
  JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, v);
  showTipThrottled(this, v, joinPoint, FilterFastClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
}
}
