/*
 * Shows a tip dialog explaining total liquidity when the liquidity cell's title is tapped in a
 * profit-record row. It uses the adapter's Context for the strings and the dialog. Taps are
 * debounced by a static last-click time shared with the other cell listeners here.
 */
package com.quarenia.trade.modules.assets.marketmaking;

import android.view.View;

import com.quarenia.trade.play.R;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;
import com.quarenia.trade.base.component.dialog.DialogUtil;

class LiquidityTitleClickListener implements View.OnClickListener {

    final MarketMakingProfitRecordAdapter adapter;

    LiquidityTitleClickListener(MarketMakingProfitRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within 600 ms of the last handled click
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() >= 600L) {
            // The click time is stored before the dialog is attempted, so a failure still counts
            // as a handled tap.
            FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
            try {
                DialogUtil.showTipDialog(adapter.context, adapter.context.getString(R.string.market_making_total_liquidity)
                        , adapter.context.getString(R.string.market_making_total_liquidity_description));
            } catch (Throwable e) {
                // Any error from building or showing the dialog is printed and swallowed, leaving
                // the list usable.
                e.printStackTrace();
            }
        }
    }
}
