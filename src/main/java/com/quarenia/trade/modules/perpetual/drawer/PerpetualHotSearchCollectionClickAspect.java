/*
 * Casts the target to PerpetualHotSearchMarketAdapter$2 and the first argument to View, calls that
 * object's click method, and returns null.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.view.View;

public class PerpetualHotSearchCollectionClickAspect implements com.flyjingfish.android_aop_annotation.utils.h {
  @Override
  public Object a(Object methodTarget, Object[] methodParams) {
    ((PerpetualHotSearchMarketAdapter$2)methodTarget).onClick$$58b1a2552a26e435968a4391c836b486$$AndroidAOP((View)methodParams[0]);
    return null;
  }
}
