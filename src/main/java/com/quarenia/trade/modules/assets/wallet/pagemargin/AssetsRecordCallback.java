/*
 * Sends each of the three entries in the assets record popup to its own screen: the margin loan
 * record list, the transfer record with MARGIN as its last argument, and the asset history screen.
 */
package com.quarenia.trade.modules.assets.wallet.pagemargin;

import com.quarenia.trade.modules.assets.assethistory.AssetHistoryActivity;
import com.quarenia.trade.modules.assets.margin.loanrecord.list.MarginLoanRecordActivity;
import com.quarenia.trade.modules.assets.transferrecord.TransferRecordActivity;
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow;

class AssetsRecordCallback implements AssetsRecordPopupWindow.ThreeRecordListener {

    final MarginAccountFragment fragment;

    AssetsRecordCallback(MarginAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstRecord() {
        // Unlike the other two entries, this uses getContext(), which returns null once the
        // fragment is detached rather than throwing.
        MarginLoanRecordActivity.jump(fragment.getContext());
    }

    @Override
    public void onSecondRecord() {
        TransferRecordActivity.start(fragment.requireContext(), null,
                "MARGIN");
    }

    @Override
    public void onThirdRecord() {
        AssetHistoryActivity.start(fragment.requireContext(), 2,
                null, null, null);
    }
}
