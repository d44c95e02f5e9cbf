package com.quarenia.trade.modules.assets.margin.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class MarginMarketSelectorClickInvoker implements h {

    /**
     * o must be the row listener; args[0] is the clicked View.
     */
    @Override
    public Object a(Object o, Object[] args) {
        // The row listener is an anonymous class, so its woven click body is found by name.
        try {
            java.lang.reflect.Method body =
                    o.getClass().getDeclaredMethod("onClick$$cb513c9bc1044a40bad654d16109ee62$$AndroidAOP", View.class);
            body.setAccessible(true);
            body.invoke(o, (View) args[0]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }

        return null;
    }
}
