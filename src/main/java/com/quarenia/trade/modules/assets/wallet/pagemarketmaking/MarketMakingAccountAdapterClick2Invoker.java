package com.quarenia.trade.modules.assets.wallet.pagemarketmaking;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

/**
 * Invokes the original onClick body of MarketMakingAccountAdapter$2 for AndroidAOP.
 */
public class MarketMakingAccountAdapterClick2Invoker implements h {

    /**
     * Casts target to MarketMakingAccountAdapter$2 and passes obj[0] as the clicked View. A
     * mismatched type throws ClassCastException.
     */
    @Override
    public Object a(Object target, Object[] obj) {
        MarketMakingAccountAdapter$2 page = (MarketMakingAccountAdapter$2) target;

        page.onClick$$22d75efd309746db5e030a4b0a7d8141$$AndroidAOP((View) obj[0]);

        return null;
    }
}
