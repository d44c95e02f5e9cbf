package com.quarenia.trade.modules.assets.wallet.pagemarketmaking;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

/**
 * Invokes the original onClick body of MarketMakingAccountAdapter$1 for AndroidAOP.
 */
public class MarketMakingAccountAdapterClick1Invoker implements h {

    /**
     * Casts target to MarketMakingAccountAdapter$1 and passes obj[0] as the clicked View. A
     * mismatched type throws ClassCastException.
     */
    @Override
    public Object a(Object target, Object[] obj) {
        MarketMakingAccountAdapter$1 page = (MarketMakingAccountAdapter$1) target;

        page.onClick$$d3b8ce02361e22abb63c645e0658d371$$AndroidAOP((View) obj[0]);

        return null;
    }
}
