package com.quarenia.trade.modules.quotation;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ExchangeSwitchMarketPerpetualClickInvoker implements h {
    @Override
    public Object a(Object invoker, Object[] paramsObjects) {
        // Runs the click body of the receiver (ExchangeSwitchMarketAdapter's listener 2) with the
        // first parameter.
        View p0 = (View) paramsObjects[0];
        // The anonymous listener class has no name to cast to, so its woven body is called by name.
        try {
            java.lang.reflect.Method body = invoker.getClass().getMethod("onClick$$8b90efa76ba11760782b14ea6f145297$$AndroidAOP", View.class);
            body.setAccessible(true);
            body.invoke(invoker, p0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
