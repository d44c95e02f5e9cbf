/*
 * Shows the explanation dialog for the day's APY figure when the title of that cell is tapped,
 * dropping taps that come too quickly. The static initializer builds one onClick descriptor when
 * the class loads. Each onClick wraps that descriptor, the listener and the tapped view in a join
 * point and passes it to showTipThrottled. showTipThrottled compares the current time with the
 * last-click time held statically on FilterFastClickAspect and only then calls showTipDialog. All
 * four tip listeners in this package read and write that same timestamp, so a tap on any one tip
 * blocks every tip for 600 ms.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.base.component.dialog.DialogUtil;

class TotalMarketMakingProfitRecordAdapter$ApyTipListener implements View.OnClickListener {
private static JoinPoint.StaticPart joinPointSignature = null;

final TotalMarketMakingProfitRecordAdapter adapter;

static {
  initJoinPoint();
}

TotalMarketMakingProfitRecordAdapter$ApyTipListener(
    TotalMarketMakingProfitRecordAdapter adapter) {
  this.adapter = adapter;
}

private static void initJoinPoint() {
  Factory factory = new Factory("TotalMarketMakingProfitRecordAdapter.java", TotalMarketMakingProfitRecordAdapter$ApyTipListener.class);
  joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.assets.marketmaking.TotalMarketMakingProfitRecordAdapter$3", "android.view.View", "v", "", "void"), 150);
}

private static final void showTipDialog(TotalMarketMakingProfitRecordAdapter$ApyTipListener anApyTipListener,
    View view, JoinPoint joinPoint) {
  // Both the title and the message are string resources looked up through the adapter's context,
  // so they follow that context's configuration.
  DialogUtil.show(
      anApyTipListener.adapter.context,
      anApyTipListener.adapter.context.getString(R.string.market_making_my_apy_of_the_day),
      anApyTipListener.adapter.context.getString(R.string.market_making_calculate_according_to_dividend_and_liquidity_market_value));
}

// Ignores clicks that come within 600 ms of the last handled one.
private static final void showTipThrottled(
    TotalMarketMakingProfitRecordAdapter$ApyTipListener anApyTipListener, View view,
    JoinPoint joinPoint, FilterFastClickAspect aspect, ProceedingJoinPoint pjp) {
  // Example: the last handled tap was at t=1000 ms. A tap at 1500 is dropped (500 < 600), and a
  // tap at 1600 passes (600 >= 600). Dropped taps never move the timestamp.
  if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
    FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
    try {
      showTipDialog(anApyTipListener, view, pjp);
    } catch (Throwable throwable) {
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
