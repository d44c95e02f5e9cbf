/*
 * Casts source to OpenPositionTakeProfitStopLossDialogFragment and runs its AndroidAOP-suffixed
 * showSlPriceTypePopWindow method, passing objects[0] cast to the same binding type the confirm
 * invoker uses; it returns null, and a wrongly typed first element throws.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment;

import com.quarenia.trade.databinding.DialogFragmentOpenPositionTakeProfitStopLossBinding;
import com.flyjingfish.android_aop_annotation.utils.h;

public class OpenPositionSlPriceTypePopWindowInvoker implements h {
    @Override
    public Object a(Object source, Object[] objects) {
        OpenPositionTakeProfitStopLossDialogFragment pointcutObj = (OpenPositionTakeProfitStopLossDialogFragment) source;
        pointcutObj.showSlPriceTypePopWindow$$5e9e1b413148e81070f20855c4d49a1f$$AndroidAOP((DialogFragmentOpenPositionTakeProfitStopLossBinding) objects[0]);
        return null;
    }
}
