/*
 * Casts target to SpotAccountFragment and calls onTodayProfitAndLossTitleClick, ignoring params
 * and always returning null.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class TodayProfitTitleClickInvoker implements h {
    @Override
    public Object a(Object target,Object[] params){
        ((SpotAccountFragment) target).onTodayProfitAndLossTitleClick();
        return null;
    }
}
