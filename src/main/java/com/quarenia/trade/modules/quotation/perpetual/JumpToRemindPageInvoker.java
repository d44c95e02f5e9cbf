/*
 * Forwards a woven call to the QuotationPerpetualViewHolder remind-page method, casting the first
 * argument to QuotationPerpetualItem and always returning null.
 */
package com.quarenia.trade.modules.quotation.perpetual;

import com.flyjingfish.android_aop_annotation.utils.h;

public class JumpToRemindPageInvoker implements h {
    @Override
    public Object a(Object target, Object[] args) {
        ((QuotationPerpetualListController.QuotationPerpetualViewHolder) target).jumpToRemindPage$$f57058647e8443659ac5fda21d6633f7$$AndroidAOP((QuotationPerpetualItem) args[0]);
        return null;
    }
}
