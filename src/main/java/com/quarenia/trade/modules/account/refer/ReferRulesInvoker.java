package com.quarenia.trade.modules.account.refer;

import com.flyjingfish.android_aop_annotation.utils.h;

/**
 * Invokes the original body of ReferActivity.showReferRules() for AndroidAOP.
 */
public class ReferRulesInvoker implements h {
    /**
     * target must be a ReferActivity. Nothing is returned.
     */
    @Override
    public Object a(Object target, Object[] args) {

         ReferActivity self=(ReferActivity)target;
        self.showReferRules();
        return null;
    }
}
