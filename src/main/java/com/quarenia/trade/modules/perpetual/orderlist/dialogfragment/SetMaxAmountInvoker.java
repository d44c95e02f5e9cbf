/*
 * Casts source to PerpetualAdjustMarginDialogFragment, the same fragment and binding type
 * AdjustMarginInvoker uses, and runs its AndroidAOP-suffixed setMaxAmount method with objects[0]
 * as the binding; it returns null.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment;

import com.quarenia.trade.databinding.DialogFragmentPerpetualAdjustMarginBinding;
import com.flyjingfish.android_aop_annotation.utils.h;

public class SetMaxAmountInvoker implements h {
    @Override
    public Object a(Object source, Object[] objects) {
        PerpetualAdjustMarginDialogFragment pointcutObj = (PerpetualAdjustMarginDialogFragment) source;
        pointcutObj.setMaxAmount$$1813b03f0ded7198c977d5c9eaa82edf$$AndroidAOP((DialogFragmentPerpetualAdjustMarginBinding) objects[0]);
        return null;
    }
}
