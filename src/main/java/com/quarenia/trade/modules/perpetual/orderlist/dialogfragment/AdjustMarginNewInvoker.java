/*
 * Casts source to PerpetualAdjustMarginNewDialogFragment and runs its AndroidAOP-suffixed
 * adjustMargin method with objects[0] passed through d.g and objects[1] through d.b. objects must
 * hold at least two elements, and the result is always null.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment;

import com.flyjingfish.android_aop_annotation.d;
import com.flyjingfish.android_aop_annotation.utils.h;

public class AdjustMarginNewInvoker implements h {
    @Override
    public Object a(Object source, Object[] objects) {
        PerpetualAdjustMarginNewDialogFragment pointcutObj = (PerpetualAdjustMarginNewDialogFragment) source;
        pointcutObj.adjustMargin$$5f84493c6adb894035f2a74b5fe3db8b$$AndroidAOP(d.g(objects[0]), d.b(objects[1]));
        return null;
    }
}
