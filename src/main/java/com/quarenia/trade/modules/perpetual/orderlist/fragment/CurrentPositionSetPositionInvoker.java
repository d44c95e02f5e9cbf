/*
 * Casts source to PerpetualCurrentPositionFragment and calls its plain onSetPosition method with
 * objects[0] cast to PerpetualPosition; it returns null, and a wrongly typed first element throws
 * ClassCastException.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment;

import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.flyjingfish.android_aop_annotation.utils.h;

public class CurrentPositionSetPositionInvoker implements h {
    @Override
    public Object a(Object source, Object[] objects) {
        PerpetualCurrentPositionFragment pointcutObj = (PerpetualCurrentPositionFragment) source;
        pointcutObj.onSetPosition((PerpetualPosition) objects[0]);
        return null;
    }
}
