/*
 * Shows a tip dialog explaining the total fee dividend when that cell's title is tapped in a
 * profit-record row. The adapter supplies the Context for the strings and the dialog. A static
 * last-click time shared with the other cell listeners debounces taps.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;

class TxFeeDividendTitleClickListener implements View.OnClickListener {
    final MarketMakingProfitRecordAdapter adapter;

    TxFeeDividendTitleClickListener(MarketMakingProfitRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within 600 ms of the last handled click
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The time is saved before showing the dialog, so rapid repeat taps cannot stack
            // several dialogs.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                DialogUtil.showTipDialog(adapter.context, adapter.context.getString(R.string.market_making_tx_fee_dividend)
                        , adapter.context.getString(R.string.market_making_tx_fee_dividend_description));
            } catch (Throwable e) {
                // Dialog errors are printed and ignored; the click still counts toward the 600 ms
                // window.
                e.printStackTrace();
            }
        }
    }
}
