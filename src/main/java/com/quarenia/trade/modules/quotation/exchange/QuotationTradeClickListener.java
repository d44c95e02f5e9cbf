/*
 * Routes taps on a view to
 * QuotationExchangeListController.QuotationTradeViewHolder.toggleShowTypeAction, passing null
 * first and the tapped view second.
 */
package com.quarenia.trade.modules.quotation.exchange;

import android.view.View;

public final class QuotationTradeClickListener
        implements View.OnClickListener {
    public QuotationTradeClickListener(QuotationExchangeListController quotationExchangeListController) {
    }

    @Override
    public final void onClick(View view) {
        QuotationExchangeListController.QuotationTradeViewHolder.toggleShowTypeAction(null, view);
    }
}
