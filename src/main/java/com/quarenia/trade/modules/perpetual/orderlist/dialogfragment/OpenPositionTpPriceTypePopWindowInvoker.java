/*
 * Casts source to OpenPositionTakeProfitStopLossDialogFragment and runs its AndroidAOP-suffixed
 * showTpPriceTypePopWindow method, passing objects[0] cast to
 * DialogFragmentOpenPositionTakeProfitStopLossBinding; it returns null, and a wrongly typed first
 * element throws.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment;

import com.quarenia.trade.databinding.DialogFragmentOpenPositionTakeProfitStopLossBinding;
import com.flyjingfish.android_aop_annotation.utils.h;

public class OpenPositionTpPriceTypePopWindowInvoker implements h {
    @Override
    public Object a(Object source, Object[] objects) {
        OpenPositionTakeProfitStopLossDialogFragment pointcutObj = (OpenPositionTakeProfitStopLossDialogFragment) source;
        pointcutObj.showTpPriceTypePopWindow$$5e9e1b413148e81070f20855c4d49a1f$$AndroidAOP((DialogFragmentOpenPositionTakeProfitStopLossBinding) objects[0]);
        return null;
    }
}
