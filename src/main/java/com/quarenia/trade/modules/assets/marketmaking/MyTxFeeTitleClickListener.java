/*
 * Shows a tip dialog explaining the user's own fee dividend when that cell's title is tapped in a
 * profit-record row. The adapter lends its Context for the strings and the dialog. A static
 * last-click time shared with the other cell listeners filters fast taps.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;

class MyTxFeeTitleClickListener implements View.OnClickListener {
    final MarketMakingProfitRecordAdapter adapter;

    MyTxFeeTitleClickListener(MarketMakingProfitRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within 600 ms of the last handled click
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // Recording the time before the try means even a failing dialog blocks further taps
            // for 600 ms.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                DialogUtil.showTipDialog(adapter.context, adapter.context.getString(R.string.market_making_my_tx_fee_dividend)
                        , adapter.context.getString(R.string.market_making_my_tx_fee_dividend_description));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
