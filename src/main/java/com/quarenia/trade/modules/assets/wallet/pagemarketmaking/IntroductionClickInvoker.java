package com.quarenia.trade.modules.assets.wallet.pagemarketmaking;

import com.flyjingfish.android_aop_annotation.utils.h;

/**
 * Invokes the original onIntroductionClick body of MarketMakingAccountFragment for AndroidAOP.
 */
public class IntroductionClickInvoker implements h {

    /**
     * obj is never read. target must be the fragment, otherwise the cast throws
     * ClassCastException. This always returns null.
     */
    @Override
    public Object a(Object target, Object[] obj) {
        MarketMakingAccountFragment page = (MarketMakingAccountFragment) target;

        page.onIntroductionClick();

        return null;
    }
}
