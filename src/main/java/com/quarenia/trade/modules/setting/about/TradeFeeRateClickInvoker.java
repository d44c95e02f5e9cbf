/*
 * Runs the fragment's CET discount tip body on the given target, ignores the arguments and returns
 * null.
 */
package com.quarenia.trade.modules.setting.about;

import com.flyjingfish.android_aop_annotation.utils.h;

public class TradeFeeRateClickInvoker implements h {
    @Override
    public Object a(Object target, Object[] args) {
        ((TradeFeeRateFragment) target).onSpotFeeRateCetClick$$51323aa6097f5b28cd67c1a602189e94$$AndroidAOP();
        return null;
    }
}
