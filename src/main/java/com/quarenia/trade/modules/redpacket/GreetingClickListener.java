/*
 * Opens the greeting dialog when the greeting selector on SendRedPacketActivity is tapped, unless
 * the tap falls inside the 600 ms window. That window is kept in FilterFastClickAspect and is
 * shared with the other selector listeners and the activity's buttons.
 */
package com.quarenia.trade.modules.redpacket;

import android.view.View;

import com.quarenia.trade.widget.SelectorView;

import com.quarenia.trade.base.aspectj.FilterFastClickAspect;

class GreetingClickListener implements SelectorView.SelectorClickListener {
    final SendRedPacketActivity activity;

    GreetingClickListener(SendRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ignore clicks within 600 ms of the previous one
        if (System.currentTimeMillis() - FilterFastClickAspect.getLastClickTime() < 600L) {
            return;
        }
        // The stamp is taken first, so even a failing click starts a new 600 ms window.
        FilterFastClickAspect.setLastClickTime(System.currentTimeMillis());
        try {
            // The arrow turns up here, and onGreetingDialogDismiss turns it back down.
            activity.mSelectorViewGreeting.rotateArrowUp();
            activity.showGreetingSelector();
        } catch (Throwable e) {
            // Errors are only printed, so a failed click leaves the screen as it was.
            e.printStackTrace();
        }
    }
}
