/*
 * Forwards a call on a QuotationTradeViewHolder to its
 * jumpToRemindPage$$bc197585e1910cd4e307d6e9bdfc56cc$$AndroidAOP method, with the first argument
 * cast to QuotationExchangeItem, and returns null.
 */
package com.quarenia.trade.modules.quotation.exchange;

public class QuotationTradeRemindHandler implements com.flyjingfish.android_aop_annotation.utils.h {
    @Override
    public Object a(Object obj, Object[] objArr) {
        // Both casts throw ClassCastException when given other types.
        QuotationExchangeListController.QuotationTradeViewHolder controller = (QuotationExchangeListController.QuotationTradeViewHolder) obj;
        controller.jumpToRemindPage$$bc197585e1910cd4e307d6e9bdfc56cc$$AndroidAOP(
                (QuotationExchangeItem) objArr[0]
        );
        return null;
    }
}
