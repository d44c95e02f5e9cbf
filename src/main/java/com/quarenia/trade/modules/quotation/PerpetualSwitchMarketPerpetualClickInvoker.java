/*
 * Runs the click body of a PerpetualSwitchMarketAdapter$2 receiver: the first parameter is cast to
 * View and passed to its onClick$$f7dc962f3a1e8addf15f33f4d9027e45$$AndroidAOP method, and null is
 * returned.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class PerpetualSwitchMarketPerpetualClickInvoker implements h {
    @Override
    public Object a(Object invoker, Object[] paramsObjects) {
        PerpetualSwitchMarketAdapter$2 ins = (PerpetualSwitchMarketAdapter$2) invoker;
        View p0 = (View) paramsObjects[0];
        ins.onClick$$f7dc962f3a1e8addf15f33f4d9027e45$$AndroidAOP(p0);
        return null;
    }
}
