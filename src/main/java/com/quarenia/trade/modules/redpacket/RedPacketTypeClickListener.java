/*
 * Opens the packet-type dialog when the type selector on SendRedPacketActivity is tapped, unless
 * the tap falls inside the 600 ms window. The last click time comes from FilterFastClickAspect, so
 * taps on the other selectors and buttons reset the same window.
 */
package com.quarenia.trade.modules.redpacket;

import android.view.View;

import com.quarenia.trade.widget.SelectorView;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

class RedPacketTypeClickListener implements SelectorView.SelectorClickListener {
    final SendRedPacketActivity activity;

    RedPacketTypeClickListener(SendRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        // The time is stored before the dialog opens, so any click, even one that throws, blocks
        // clicks for the next 600 ms.
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            // The arrow turns up here, and onRedPacketTypeDialogDismiss turns it back down when
            // the dialog closes.
            activity.mSelectorViewRedPacketType.rotateArrowUp();
            activity.showRedPacketTypeSelector();
        } catch (Throwable e) {
            // The error is printed and dropped, and nothing is shown to the user.
            e.printStackTrace();
        }
    }
}
