/*
 * Routes the three entries of the assets record popup to their screens: the first opens
 * DepositWithdrawRecordActivity, the second TransferRecordActivity and the third
 * AssetHistoryActivity, each started from the context of the held SpotAccountFragment.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin;

import com.quarenia.trade.modules.assets.assethistory.AssetHistoryActivity;
import com.quarenia.trade.modules.assets.spot.record.list.DepositWithdrawRecordActivity;
import com.quarenia.trade.modules.assets.transferrecord.TransferRecordActivity;
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow;

class AssetsRecordClickListener implements AssetsRecordPopupWindow.ThreeRecordListener {
    /**
     * Used only to supply a context when an entry is picked; onAssetsRecordClick creates a new
     * listener for every popup it shows.
     */
    final SpotAccountFragment fragment;

    AssetsRecordClickListener(SpotAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstRecord() {
        DepositWithdrawRecordActivity.start(fragment.getContext(),
                0,
                null);
    }

    @Override
    public void onSecondRecord() {
        TransferRecordActivity.start(fragment.requireContext(), null, null);
    }

    @Override
    public void onThirdRecord() {
        AssetHistoryActivity.start(fragment.requireContext(), 1, null, null, null);
    }
}
