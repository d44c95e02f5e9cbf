/*
 * Casts the target to PerpetualDrawerTagAdapter$1 and the first argument to View, calls that
 * object's click method, and returns null.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.view.View;

public class PerpetualDrawerTagClickAspect implements com.flyjingfish.android_aop_annotation.utils.h {
  @Override
  public Object a(Object methodTarget, Object[] methodParams) {
    ((PerpetualDrawerTagAdapter$1)methodTarget).onClick$$2e443db4ef7c0bbe26f6707905a4f437$$AndroidAOP((View)methodParams[0]);
    return null;
  }
}
