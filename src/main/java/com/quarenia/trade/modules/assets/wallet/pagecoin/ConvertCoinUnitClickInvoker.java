/*
 * Casts target to SpotAccountFragment and calls onConvertCoinUnitClick; params are unused and the
 * result is always null.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class ConvertCoinUnitClickInvoker implements h {
    @Override
    public Object a(Object target,Object[] params){
        ((SpotAccountFragment) target).onConvertCoinUnitClick();
        return null;
    }
}
