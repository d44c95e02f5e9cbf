/*
 * Casts target to PerpetualAccountFragment and calls onTodayProfitAndLossTitleClick; args is
 * ignored and null is always returned.
 */
package com.quarenia.trade.modules.assets.wallet.pageperpetual;

import com.flyjingfish.android_aop_annotation.utils.h;

public class TodayProfitAndLossTitleClickInvoker implements h {
  @Override
  public Object a(Object target, Object[] args) {
    ((PerpetualAccountFragment) target).onTodayProfitAndLossTitleClick();
    return null;
  }
}
