/*
 * Listens to the saved-account adapter's removal events and acts only when the list becomes empty:
 * it closes the open popup and hides the end arrow.
 */
package com.quarenia.trade.widget.edittext;

import android.view.View;
import android.widget.PopupWindow;

class AdapterEventListener implements AccountAutoCompleteAdapter.OnItemRemoveListener {
    final AccountEditLayout accountEditLayout;

    AdapterEventListener(AccountEditLayout accountEditLayout) {
        this.accountEditLayout = accountEditLayout;
    }

    @Override
    public void onItemRemove(View v, String item) {
    }

    @Override
    public void onItemsEmpty() {
        // The popup is null before the arrow has ever been clicked, and the isShowing check skips
        // a dismiss when it is already closed.
        PopupWindow p = AccountEditLayout.getPopupWindow(accountEditLayout);
        if (p != null && p.isShowing()) {
            AccountEditLayout.getPopupWindow(accountEditLayout).dismiss();
        }
        // Once the arrow is GONE, the early return in onIvEndClick blocks reopening; nothing in
        // AccountEditLayout makes it visible again after construction.
        accountEditLayout.mIvEnd.setVisibility(View.GONE);
    }
}
