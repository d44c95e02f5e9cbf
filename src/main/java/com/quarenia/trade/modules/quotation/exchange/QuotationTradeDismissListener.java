/*
 * Reacts to a PopupWindow closing by calling
 * QuotationExchangeListController.QuotationTradeViewHolder.dismissPopupWindow with a null
 * argument, so the dismissal logic lives in the view holder.
 */
package com.quarenia.trade.modules.quotation.exchange;

import android.widget.PopupWindow;

public final class QuotationTradeDismissListener
        implements PopupWindow.OnDismissListener {
    public QuotationTradeDismissListener(QuotationExchangeListController quotationExchangeListController) {
    }

    @Override
    public final void onDismiss() {
        QuotationExchangeListController.QuotationTradeViewHolder.dismissPopupWindow(null);
    }
}
