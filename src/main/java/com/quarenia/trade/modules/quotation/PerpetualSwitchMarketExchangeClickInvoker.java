/*
 * Runs the click body of a PerpetualSwitchMarketAdapter$1 receiver: the first parameter is cast to
 * View and passed to its onClick$$9179b5424af39551b5155b87076d94fe$$AndroidAOP method, and null is
 * returned.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class PerpetualSwitchMarketExchangeClickInvoker implements h {
    @Override
    public Object a(Object invoker, Object[] paramsObjects) {
        PerpetualSwitchMarketAdapter$1 ins = (PerpetualSwitchMarketAdapter$1) invoker;
        View p0 = (View) paramsObjects[0];
        ins.onClick$$9179b5424af39551b5155b87076d94fe$$AndroidAOP(p0);
        return null;
    }
}
