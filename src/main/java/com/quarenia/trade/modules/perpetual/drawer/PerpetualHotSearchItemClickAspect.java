/*
 * Casts the target to PerpetualHotSearchMarketAdapter$1 and the first argument to View, calls that
 * object's click method, and returns null.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.view.View;

public class PerpetualHotSearchItemClickAspect implements com.flyjingfish.android_aop_annotation.utils.h {
  @Override
  public Object a(Object methodTarget, Object[] methodParams) {
    ((PerpetualHotSearchMarketAdapter$1)methodTarget).onClick$$2093c8b46eb7e76f73c6a18a410ffc73$$AndroidAOP((View)methodParams[0]);
    return null;
  }
}
