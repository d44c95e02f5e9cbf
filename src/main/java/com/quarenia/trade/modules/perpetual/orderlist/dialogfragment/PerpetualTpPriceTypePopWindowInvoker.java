/*
 * Casts source to PerpetualTakeProfitStopLossDialogFragment and runs its AndroidAOP-suffixed
 * showTpPriceTypePopWindow method, passing objects[0] cast to
 * DialogFragmentPerpetualTakeProfitStopLossBinding; it returns null, and a wrongly typed first
 * element throws.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment;

import com.quarenia.trade.databinding.DialogFragmentPerpetualTakeProfitStopLossBinding;
import com.flyjingfish.android_aop_annotation.utils.h;

public class PerpetualTpPriceTypePopWindowInvoker implements h {
    @Override
    public Object a(Object source, Object[] objects) {
        PerpetualTakeProfitStopLossDialogFragment pointcutObj = (PerpetualTakeProfitStopLossDialogFragment) source;
        pointcutObj.showTpPriceTypePopWindow$$997275da44906af4fb4a2e37fa7525f9$$AndroidAOP((DialogFragmentPerpetualTakeProfitStopLossBinding) objects[0]);
        return null;
    }
}
