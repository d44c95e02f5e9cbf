/*
 * Casts the target to PerpetualDrawerDialogFragment, calls onCloseClick without using the
 * arguments, and returns null to the caller.
 */
package com.quarenia.trade.modules.perpetual.drawer;

public class PerpetualDrawerCloseClickAspect implements com.flyjingfish.android_aop_annotation.utils.h {
  @Override
  public Object a(Object methodTarget, Object[] methodParams) {
    ((PerpetualDrawerDialogFragment)methodTarget).onCloseClick();
    return null;
  }
}
