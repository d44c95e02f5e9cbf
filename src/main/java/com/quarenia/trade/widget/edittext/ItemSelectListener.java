/*
 * Handles a tap on a saved account: it fills the field, clears the warning, corrects the clear
 * icon and closes the popup, which in turn triggers DismissListener.
 */
package com.quarenia.trade.widget.edittext;

import android.view.View;

class ItemSelectListener implements AccountAutoCompleteAdapter.OnItemClickListener {
    final AccountEditLayout accountEditLayout;

    ItemSelectListener(AccountEditLayout accountEditLayout) {
        this.accountEditLayout = accountEditLayout;
    }

    @Override
    public void onItemClick(View itemView, String item) {
        accountEditLayout.mEtAccount.setText(item);
        // Moves the cursor after the inserted account so further typing appends to it.
        accountEditLayout.mEtAccount.setSelection(accountEditLayout.mEtAccount.getText().length());
        accountEditLayout.mWlAccount.hideWarning();
        // setText fired ClearEditText.onTextChanged, which shows the icon for any non-empty text,
        // so it is hidden again when the field is not focused.
        if (!accountEditLayout.mEtAccount.hasFocus()) {
            accountEditLayout.mEtAccount.setClearDrawableVisibility(View.GONE);
        }
        // The popup exists here because this listener is only registered on an adapter created
        // together with it.
        AccountEditLayout.getPopupWindow(accountEditLayout).dismiss();
    }
}
