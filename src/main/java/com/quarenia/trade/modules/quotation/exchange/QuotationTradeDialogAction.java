/*
 * Defers opening market info for one exchange item: invoke calls
 * QuotationTradeViewHolder.openMarketInfoAction with the captured holder, the item and null, and
 * returns its result.
 */
package com.quarenia.trade.modules.quotation.exchange;

import kotlin.jvm.functions.Function0;

public final class QuotationTradeDialogAction
        implements Function0 {
    /**
     * Holder and item are fixed at construction, so a later invoke acts on those same objects.
     */
    public final QuotationExchangeListController.QuotationTradeViewHolder holder;
    public final QuotationExchangeItem item2;

    public QuotationTradeDialogAction(QuotationExchangeListController.QuotationTradeViewHolder quotationTradeViewHolder, QuotationExchangeItem quotationExchangeItem, QuotationExchangeListController quotationExchangeListController) {
        this.holder = quotationTradeViewHolder;
        this.item2 = quotationExchangeItem;
    }

    @Override
    public final Object invoke() {
        return QuotationExchangeListController.QuotationTradeViewHolder.openMarketInfoAction(this.holder, this.item2, null);
    }
}
