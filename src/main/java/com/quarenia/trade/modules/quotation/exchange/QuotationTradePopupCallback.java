/*
 * Links the collect button of a QuotationOperationPopup to one exchange item: onClick passes the
 * item captured at construction to QuotationTradeViewHolder.addToCollectionAction, with null as
 * the first argument.
 */
package com.quarenia.trade.modules.quotation.exchange;

import com.quarenia.trade.widget.popupwindow.QuotationOperationPopup;

public final class QuotationTradePopupCallback
        implements QuotationOperationPopup.CollectClickListener {
    public final QuotationExchangeItem item2;

    public QuotationTradePopupCallback(QuotationExchangeListController quotationExchangeListController, QuotationExchangeItem quotationExchangeItem) {
        this.item2 = quotationExchangeItem;
    }

    @Override
    public final void onClick() {
        QuotationExchangeListController.QuotationTradeViewHolder.addToCollectionAction(null, this.item2);
    }
}
