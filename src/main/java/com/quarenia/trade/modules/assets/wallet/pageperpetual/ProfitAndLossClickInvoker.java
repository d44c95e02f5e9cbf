/*
 * Casts target to PerpetualAccountFragment and calls onProfitAndLossClick, ignoring args and
 * returning null; another target type throws ClassCastException.
 */
package com.quarenia.trade.modules.assets.wallet.pageperpetual;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ProfitAndLossClickInvoker implements h {
  @Override
  public Object a(Object target, Object[] args) {
    ((PerpetualAccountFragment) target).onProfitAndLossClick();
    return null;
  }
}
