/*
 * Runs whenever the account popup closes, including after a pick, an empty list or detachment. It
 * rotates the arrow back up and re-enables it 100 ms later.
 */
package com.quarenia.trade.widget.edittext;

import android.widget.PopupWindow;

import com.quarenia.trade.utils.ArrowRotateAnimator;

class DismissListener implements PopupWindow.OnDismissListener {
    final AccountEditLayout accountEditLayout;

    DismissListener(AccountEditLayout accountEditLayout) {
        this.accountEditLayout = accountEditLayout;
    }

    @Override
    public void onDismiss() {
        ArrowRotateAnimator.rotateArrowUp(this.accountEditLayout.mIvEnd);
        // The delay keeps the arrow disabled briefly after dismissal, so a tap in that window does
        // not reopen the popup.
        this.accountEditLayout.mIvEnd.postDelayed(new EnableRunnable(this), 100);
    }
}
