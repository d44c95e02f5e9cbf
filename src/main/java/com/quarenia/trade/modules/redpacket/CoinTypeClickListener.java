/*
 * Opens the coin dialog when the coin selector on SendRedPacketActivity is tapped, unless the tap
 * falls inside the 600 ms window. The click time is kept in FilterFastClickAspect, so the same
 * window covers every handler here that reads it.
 */
package com.quarenia.trade.modules.redpacket;

import android.view.View;

import com.quarenia.trade.widget.SelectorView;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

class CoinTypeClickListener implements SelectorView.SelectorClickListener {
    final SendRedPacketActivity activity;

    CoinTypeClickListener(SendRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        // The stamp is taken before the work runs, so a click that then fails still blocks the
        // next one for 600 ms.
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            // The arrow turns up here, and the dialog's dismiss listener turns it back down.
            activity.mSelectorViewCoinType.rotateArrowUp();
            activity.showCoinSelector();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
