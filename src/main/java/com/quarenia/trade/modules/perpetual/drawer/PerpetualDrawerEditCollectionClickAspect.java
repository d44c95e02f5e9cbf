/*
 * Casts the target to PerpetualDrawerDialogFragment, calls onEditCollectionClick without using the
 * arguments, and returns null to the caller.
 */
package com.quarenia.trade.modules.perpetual.drawer;

public class PerpetualDrawerEditCollectionClickAspect implements com.flyjingfish.android_aop_annotation.utils.h {
  @Override
  public Object a(Object methodTarget, Object[] methodParams) {
    ((PerpetualDrawerDialogFragment)methodTarget).onEditCollectionClick();
    return null;
  }
}
