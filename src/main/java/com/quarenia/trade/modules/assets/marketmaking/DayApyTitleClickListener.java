/*
 * Shows a tip dialog explaining the day APY column when that cell's title is tapped in a
 * profit-record row. The adapter supplies the Context for the strings and the dialog. Taps are
 * debounced through a static last-click time.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;

class DayApyTitleClickListener implements View.OnClickListener {
    final MarketMakingProfitRecordAdapter adapter;

    DayApyTitleClickListener(MarketMakingProfitRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within 600 ms of the last handled click
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The time is static and every cell listener here reads and writes it, so a handled
            // tap on any cell blocks taps on all of them for 600 ms.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                DialogUtil.showTipDialog(adapter.context, adapter.context.getString(R.string.market_making_day_apy)
                        , adapter.context.getString(R.string.market_making_day_apy_description));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
