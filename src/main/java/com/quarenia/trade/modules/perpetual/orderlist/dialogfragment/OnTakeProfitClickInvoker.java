/*
 * Casts source to PerpetualTakeProfitStopLossDialogFragment, the same type the stop-loss invoker
 * uses, runs its AndroidAOP-suffixed onTakeProfitClick method without arguments and returns null.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment;

import com.flyjingfish.android_aop_annotation.utils.h;

public class OnTakeProfitClickInvoker implements h {
    @Override
    public Object a(Object source, Object[] objects) {
        PerpetualTakeProfitStopLossDialogFragment pointcutObj = (PerpetualTakeProfitStopLossDialogFragment) source;
        pointcutObj.onTakeProfitClick$$56fb81df7f206435927d79375cc389e9$$AndroidAOP();
        return null;
    }
}
