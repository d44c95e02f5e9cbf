package com.quarenia.trade.modules.perpetual.orderlist.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Calls the original body of the market item click once the AOP join point proceeds.
public class PerpetualMarketClickInvoker implements h {
    /**
     * p[0] is the clicked View; the handler is void, so null is returned.
     */
    @Override
    public Object a(Object t, Object[] p) {
        // t is the adapter's anonymous click listener, which source code cannot name, so its
        // original body is looked up by the name the join point was given.
        try {
            java.lang.reflect.Method body = t.getClass().getMethod(
                    "onClick$$fd440083467728374e4d1e7d4a24ce47$$AndroidAOP", View.class);
            body.setAccessible(true);
            body.invoke(t, (View) p[0]);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
