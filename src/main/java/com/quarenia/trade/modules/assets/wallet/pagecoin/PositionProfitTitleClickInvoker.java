/*
 * Casts target to SpotAccountFragment and calls onPositionProfitAndLossTitleClick; params are
 * ignored and null is always returned.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class PositionProfitTitleClickInvoker implements h {
    @Override
    public Object a(Object target,Object[] params){
        ((SpotAccountFragment) target).onPositionProfitAndLossTitleClick();
        return null;
    }
}
