/*
 * Casts the receiver to PerpetualIndexPriceFragment$1 and the first argument to View, then passes
 * that View to its onClick$$ec31948a19e1689a64d885eed5b799ee$$AndroidAOP method, returning null.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.indexprice;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class FragmentClickInvoker implements h {
    @Override
    public Object a(Object o, Object[] objects) {
        PerpetualIndexPriceFragment$1 perpetualIndexPriceFragment$1 = (PerpetualIndexPriceFragment$1) o;
        View v= (View) objects[0];
        perpetualIndexPriceFragment$1.onClick$$ec31948a19e1689a64d885eed5b799ee$$AndroidAOP(v);
        return null;
    }
}
