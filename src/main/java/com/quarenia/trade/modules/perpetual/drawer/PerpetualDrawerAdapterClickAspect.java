/*
 * Casts the target to PerpetualDrawerAdapter$2 and the first argument to View, calls that object's
 * click method, and returns null.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.view.View;

public class PerpetualDrawerAdapterClickAspect implements com.flyjingfish.android_aop_annotation.utils.h {
  @Override
  public Object a(Object methodTarget, Object[] methodParams) {
    ((PerpetualDrawerAdapter$2)methodTarget).onClick$$574757a073574fa04a11a223bd75a25d$$AndroidAOP((View)methodParams[0]);
    return null;
  }
}
