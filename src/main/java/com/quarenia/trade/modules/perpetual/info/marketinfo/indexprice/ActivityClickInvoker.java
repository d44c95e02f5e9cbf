/*
 * Casts the receiver to PerpetualIndexPriceActivity$1 and the first argument to View, then passes
 * that View to its onClick$$d5ccb908b5443ee4c92088145c0b9f79$$AndroidAOP method, returning null.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.indexprice;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ActivityClickInvoker implements h {
    @Override
    public Object a(Object o, Object[] objects) {
        PerpetualIndexPriceActivity$1 perpetualIndexPriceActivity$1 = (PerpetualIndexPriceActivity$1) o;
        View v= (View) objects[0];
        perpetualIndexPriceActivity$1.onClick$$d5ccb908b5443ee4c92088145c0b9f79$$AndroidAOP(v);
        return null;
    }
}
