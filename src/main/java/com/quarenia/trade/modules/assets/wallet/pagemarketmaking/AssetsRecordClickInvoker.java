package com.quarenia.trade.modules.assets.wallet.pagemarketmaking;

import com.flyjingfish.android_aop_annotation.utils.h;

/**
 * Invokes the original onAssetsRecordClick body of MarketMakingAccountFragment for AndroidAOP.
 */
public class AssetsRecordClickInvoker implements h {

    /**
     * obj is never read. target must be the fragment, otherwise the cast throws
     * ClassCastException. This always returns null.
     */
    @Override
    public Object a(Object target, Object[] obj) {
        MarketMakingAccountFragment page = (MarketMakingAccountFragment) target;

        page.onAssetsRecordClick();

        return null;
    }
}
