/*
 * Opens one of two record screens for the assets record popup: the first choice shows the
 * perpetual transfer record and the second shows asset history.
 */
package com.quarenia.trade.modules.assets.wallet.pageperpetual;

import com.quarenia.trade.modules.assets.assethistory.AssetHistoryActivity;
import com.quarenia.trade.modules.assets.transferrecord.TransferRecordActivity;
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow;

class AssetsRecordActions implements AssetsRecordPopupWindow.RecordListener {

    final PerpetualAccountFragment fragment;

    AssetsRecordActions(PerpetualAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstRecord() {
        TransferRecordActivity.start(fragment.requireContext(), null, "PERPETUAL");
    }

    @Override
    public void onSecondRecord() {
        // The 3 and the three nulls are passed as they stand. Both methods use requireContext,
        // which throws if the fragment is detached when a choice is made.
        AssetHistoryActivity.start(fragment.requireContext(), 3, null, null, null);
    }
}
