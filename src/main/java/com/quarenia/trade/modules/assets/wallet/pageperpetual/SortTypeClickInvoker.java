/*
 * Casts target to PerpetualAccountFragment and calls onSortTypeClick, ignoring args; null is
 * always returned.
 */
package com.quarenia.trade.modules.assets.wallet.pageperpetual;

import com.flyjingfish.android_aop_annotation.utils.h;

public class SortTypeClickInvoker implements h {
  @Override
  public Object a(Object target, Object[] args) {
    ((PerpetualAccountFragment) target).onSortTypeClick();
    return null;
  }
}
