package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment;

import com.flyjingfish.android_aop_annotation.utils.h;

// Calls the original body of pickDate once the AOP join point proceeds.
public class PerpetualFilterDateInvoker implements h {
    /**
     * Forwards the first argument to the original pickDate; the method is void, so null is
     * returned.
     */
    @Override
    public Object a(Object t, Object[] p) {
        ((PerpetualFilterDialogFragment) t).pickDate$$265210cbf1b468ec8aa9f4dc836ce813$$AndroidAOP(com.flyjingfish.android_aop_annotation.d.b(p[0]));
        return null;
    }
}
