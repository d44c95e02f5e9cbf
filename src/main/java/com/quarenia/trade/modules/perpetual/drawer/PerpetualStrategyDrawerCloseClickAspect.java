/*
 * Casts the target to PerpetualStrategyDrawerDialogFragment, calls onCloseClick without using the
 * arguments, and returns null to the caller.
 */
package com.quarenia.trade.modules.perpetual.drawer;

public class PerpetualStrategyDrawerCloseClickAspect implements com.flyjingfish.android_aop_annotation.utils.h {
  @Override
  public Object a(Object methodTarget, Object[] methodParams) {
    ((PerpetualStrategyDrawerDialogFragment)methodTarget).onCloseClick();
    return null;
  }
}
