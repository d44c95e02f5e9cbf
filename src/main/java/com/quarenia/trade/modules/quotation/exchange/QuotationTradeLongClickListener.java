/*
 * Handles long presses on an exchange row by delegating to
 * QuotationTradeViewHolder.showPopupMenuAction with the captured holder, item and row binding plus
 * the pressed view. The result is returned as-is, and Android uses it to decide whether the long
 * press was consumed.
 */
package com.quarenia.trade.modules.quotation.exchange;

import android.view.View;

import com.quarenia.trade.databinding.ItemQuotationExchangeBinding;

public final class QuotationTradeLongClickListener
        implements View.OnLongClickListener {
    public final QuotationExchangeListController.QuotationTradeViewHolder holder;
    public final QuotationExchangeItem item2;
    public final ItemQuotationExchangeBinding binding;

    public QuotationTradeLongClickListener(
            QuotationExchangeListController quotationExchangeListController,
            QuotationExchangeListController.QuotationTradeViewHolder quotationTradeViewHolder,
            QuotationExchangeItem quotationExchangeItem,
            ItemQuotationExchangeBinding itemQuotationExchangeBinding) {
        this.holder = quotationTradeViewHolder;
        this.item2 = quotationExchangeItem;
        this.binding = itemQuotationExchangeBinding;
    }

    /**
     * True consumes the press so no click follows; false lets the view continue its normal
     * handling.
     */
    @Override
    public final boolean onLongClick(View view) {
        return QuotationExchangeListController.QuotationTradeViewHolder.showPopupMenuAction(null, this.holder, this.item2, this.binding, view);
    }
}
