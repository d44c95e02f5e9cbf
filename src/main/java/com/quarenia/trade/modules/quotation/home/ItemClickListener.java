/*
 * Opens the market detail screen for a tapped quotation row. Taps within 600 ms of the last
 * recorded click are dropped. The timestamp is kept in FilterFastClickAspect and shared with other
 * handlers such as the one-key collect button, so a recent tap there also blocks this one. Any
 * exception from the row lookup or the launch is printed and swallowed.
 */
package com.quarenia.trade.modules.quotation.home;

import android.view.View;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

class ItemClickListener implements QuotationAdapter.OnItemClickListener {
    final QuotationListFragment fragment;

    ItemClickListener(QuotationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        // ignore clicks within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            MarketInfoItem item = fragment.quotationAdapter.getItem(position);
            MarketInfoActivity.LAUNCHER.start(fragment.getContext(), item);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
