/*
 * Casts target to PerpetualAccountFragment and calls onPositionProfitAndLossTitleClick; args is
 * ignored and null is always returned.
 */
package com.quarenia.trade.modules.assets.wallet.pageperpetual;

import com.flyjingfish.android_aop_annotation.utils.h;

public class PositionProfitAndLossTitleClickInvoker implements h {
  @Override
  public Object a(Object target, Object[] args) {
    ((PerpetualAccountFragment) target).onPositionProfitAndLossTitleClick();
    return null;
  }
}
