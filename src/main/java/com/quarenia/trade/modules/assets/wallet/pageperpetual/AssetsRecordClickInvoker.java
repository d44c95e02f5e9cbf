/*
 * Casts target to PerpetualAccountFragment and calls onAssetsRecordClick, ignoring args and
 * returning null; a target of another type throws ClassCastException.
 */
package com.quarenia.trade.modules.assets.wallet.pageperpetual;

import com.flyjingfish.android_aop_annotation.utils.h;

public class AssetsRecordClickInvoker implements h {
  @Override
  public Object a(Object target, Object[] args) {
    ((PerpetualAccountFragment) target).onAssetsRecordClick();
    return null;
  }
}
