/*
 * Opens the tip that explains the attended-market count when that cell's title is tapped. A static
 * join point descriptor is prepared once, when the class loads. onClick turns each tap into a join
 * point and hands it to showTipThrottled. showTipThrottled reads the last-click time shared
 * through FilterFastClickAspect and, when at least 600 ms have passed, records a new time and
 * calls showTipDialog. The other three tip listeners use the same timestamp, so a recent tap on
 * any of them also suppresses this one.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import com.quarenia.trade.base.component.dialog.DialogUtil;

class TotalMarketMakingProfitRecordAdapter$AttendedCountTipListener implements View.OnClickListener {
private static JoinPoint.StaticPart joinPointSignature = null;

/**
 * Holds the adapter that created this listener; its context hosts the dialog and resolves both
 * strings.
 */
final TotalMarketMakingProfitRecordAdapter adapter;

static {
  initJoinPoint();
}

TotalMarketMakingProfitRecordAdapter$AttendedCountTipListener(
    TotalMarketMakingProfitRecordAdapter adapter) {
  this.adapter = adapter;
}

private static void initJoinPoint() {
  Factory factory = new Factory("TotalMarketMakingProfitRecordAdapter.java", TotalMarketMakingProfitRecordAdapter$AttendedCountTipListener.class);
  joinPointSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.quarenia.trade.modules.assets.marketmaking.TotalMarketMakingProfitRecordAdapter$1", "android.view.View", "v", "", "void"), 132);
}

private static final void showTipDialog(TotalMarketMakingProfitRecordAdapter$AttendedCountTipListener anAttendedCountTipListener,
    View view, JoinPoint joinPoint) {
  DialogUtil.show(
      anAttendedCountTipListener.adapter.context,
      anAttendedCountTipListener.adapter.context.getString(R.string.attended_market_count),
      anAttendedCountTipListener.adapter.context.getString(R.string.liquidity_market_count_me_provide_today));
}

// Ignores clicks that come within 600 ms of the last handled one.
private static final void showTipThrottled(
    TotalMarketMakingProfitRecordAdapter$AttendedCountTipListener anAttendedCountTipListener,
    View view, JoinPoint joinPoint, FilterFastClickAspect aspect,
    ProceedingJoinPoint pjp) {
  if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
    // The time is stored before the dialog is shown. A handled tap therefore starts a new 600 ms
    // window even if showing the dialog then throws.
    FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
    try {
      showTipDialog(anAttendedCountTipListener, view, pjp);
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
