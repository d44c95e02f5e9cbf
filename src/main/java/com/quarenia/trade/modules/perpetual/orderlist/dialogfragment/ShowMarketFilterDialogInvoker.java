/*
 * Casts source to PerpetualFilterDialogFragment, runs its AndroidAOP-suffixed
 * showMarketFilterDialog method without arguments, ignores objects and returns null.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ShowMarketFilterDialogInvoker implements h {
    @Override
    public Object a(Object source, Object[] objects) {
        PerpetualFilterDialogFragment pointcutObj = (PerpetualFilterDialogFragment) source;
        pointcutObj.showMarketFilterDialog$$26503f255b2717a5ca883987255aff20$$AndroidAOP();
        return null;
    }
}
