package com.quarenia.trade.modules.assets.wallet.pagecoin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class DepositClickInvoker implements h {
    /**
     * Target must be a SpotAccountFragment. Params are ignored, and this always returns null.
     */
    @Override
    public Object a(Object target,Object[] params){
        ((SpotAccountFragment) target).onDepositClick$$ebbeb5f5d342fcf4f9faa99e30cc8d57$$AndroidAOP();
        return null;
    }
}
