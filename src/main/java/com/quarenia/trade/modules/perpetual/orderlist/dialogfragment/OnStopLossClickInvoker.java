/*
 * Casts source to PerpetualTakeProfitStopLossDialogFragment, runs its AndroidAOP-suffixed
 * onStopLossClick method without arguments, ignores objects and returns null.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment;

import com.flyjingfish.android_aop_annotation.utils.h;

public class OnStopLossClickInvoker implements h {
    @Override
    public Object a(Object source, Object[] objects) {
        PerpetualTakeProfitStopLossDialogFragment pointcutObj = (PerpetualTakeProfitStopLossDialogFragment) source;
        pointcutObj.onStopLossClick$$56fb81df7f206435927d79375cc389e9$$AndroidAOP();
        return null;
    }
}
