package com.quarenia.trade.modules.assets.wallet.pageperpetual;

import com.flyjingfish.android_aop_annotation.utils.h;

public class SortTypeClickInvoker implements h {
  /**
   * Only target is used, since the handler takes no View. Returns null.
   */
  @Override
  public Object a(Object target, Object[] args) {
    ((PerpetualAccountFragment) target).onSortTypeClick$$0595f01bc52ba8427873c0677276abfa$$AndroidAOP();
    return null;
  }
}
