/*
 * Casts source to PerpetualPositionSetDialogFragment, calls its AndroidAOP-suffixed adjustLeverage
 * method without arguments and returns null; any other source type fails with ClassCastException.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment;

import com.flyjingfish.android_aop_annotation.utils.h;

public class AdjustLeverageInvoker implements h {
    @Override
    public Object a(Object source, Object[] objects) {
        PerpetualPositionSetDialogFragment pointcutObj = (PerpetualPositionSetDialogFragment) source;
        pointcutObj.adjustLeverage$$31c2c1011cdd6f1fd4200917aa442759$$AndroidAOP();
        return null;
    }
}
