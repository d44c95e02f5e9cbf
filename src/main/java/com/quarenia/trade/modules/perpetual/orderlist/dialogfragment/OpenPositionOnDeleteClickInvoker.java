/*
 * Casts source to OpenPositionTakeProfitStopLossDialogFragment, runs its AndroidAOP-suffixed
 * onDeleteClick method without arguments, ignores objects and returns null.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment;

import com.flyjingfish.android_aop_annotation.utils.h;

public class OpenPositionOnDeleteClickInvoker implements h {
    @Override
    public Object a(Object source, Object[] objects) {
        OpenPositionTakeProfitStopLossDialogFragment pointcutObj = (OpenPositionTakeProfitStopLossDialogFragment) source;
        pointcutObj.onDeleteClick$$554deb5ef0e5bfec4a4785ba33dfe51c$$AndroidAOP();
        return null;
    }
}
