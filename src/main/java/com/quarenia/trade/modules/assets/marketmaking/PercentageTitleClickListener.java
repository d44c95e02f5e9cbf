/*
 * Shows a tip dialog explaining the user's liquidity share when the percentage cell's title is
 * tapped in a profit-record row. It reads its strings through the adapter's Context. A static
 * last-click time, shared with the other cell listeners here, filters fast taps.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;

class PercentageTitleClickListener implements View.OnClickListener {
    final MarketMakingProfitRecordAdapter adapter;

    PercentageTitleClickListener(MarketMakingProfitRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within 600 ms of the last handled click
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // Every tap that passes the check updates the shared time, so quick taps on different
            // cells, even in other rows, are dropped too.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                DialogUtil.showTipDialog(adapter.context, adapter.context.getString(R.string.market_making_my_percentage)
                        , adapter.context.getString(R.string.market_making_percentage_description));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
