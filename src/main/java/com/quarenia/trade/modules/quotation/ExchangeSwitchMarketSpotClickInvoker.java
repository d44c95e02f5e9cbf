package com.quarenia.trade.modules.quotation;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ExchangeSwitchMarketSpotClickInvoker implements h {
    @Override
    public Object a(Object invoker, Object[] paramsObjects) {
        // Runs the click body of the receiver (ExchangeSwitchMarketAdapter's listener 1) with the
        // first parameter.
        View p0 = (View) paramsObjects[0];
        // The anonymous listener class has no name to cast to, so its woven body is called by name.
        try {
            java.lang.reflect.Method body = invoker.getClass().getMethod("onClick$$f2c37a3f66d974cf592f6e8bb6a5a239$$AndroidAOP", View.class);
            body.setAccessible(true);
            body.invoke(invoker, p0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
