/*
 * Casts source to PerpetualAdjustMarginDialogFragment and runs its AndroidAOP-suffixed
 * adjustMargin method, passing objects[0] cast to the adjust-margin view binding; it returns null,
 * and a missing or wrongly typed first element throws.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment;

import com.quarenia.trade.databinding.DialogFragmentPerpetualAdjustMarginBinding;
import com.flyjingfish.android_aop_annotation.utils.h;

public class AdjustMarginInvoker implements h {
    @Override
    public Object a(Object source, Object[] objects) {
        PerpetualAdjustMarginDialogFragment pointcutObj = (PerpetualAdjustMarginDialogFragment) source;
        pointcutObj.adjustMargin$$1813b03f0ded7198c977d5c9eaa82edf$$AndroidAOP((DialogFragmentPerpetualAdjustMarginBinding) objects[0]);
        return null;
    }
}
