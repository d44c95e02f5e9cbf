package com.quarenia.trade.modules.perpetual.orderlist;

import com.flyjingfish.android_aop_annotation.utils.h;

// Calls the original body of showFilterDialogFragment once the AOP join point proceeds.
public class PerpetualOrderListFilterInvoker implements h {
    /**
     * The wrapped method is void, so this always returns null and the argument array is unused.
     */
    @Override
    public Object a(Object t, Object[] p) {
        ((PerpetualOrderListActivity) t).showFilterDialogFragment$$148e9e1d99012c533698555443dde20f$$AndroidAOP();
        return null;
    }
}
