/*
 * Routes the three entries of the asset-record popup to screens: the deposit and withdrawal record
 * list, the asset history, and a hybrid page at the assetStatement link.
 */
package com.quarenia.trade.modules.assets.wallet.pageoverview;

import com.quarenia.trade.base.hybrid.CommonHybridActivity;
import com.quarenia.trade.base.link.LinkUrls;
import com.quarenia.trade.modules.assets.assethistory.AssetHistoryActivity;
import com.quarenia.trade.modules.assets.spot.record.list.DepositWithdrawRecordActivity;
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow;

class AssetsRecordCallback implements AssetsRecordPopupWindow.ThreeRecordListener {
    /**
     * Kept so each click uses the fragment's current context, read at the time of the click.
     */
    final AccountOverviewFragment fragment;

    AssetsRecordCallback(AccountOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstRecord() {
        DepositWithdrawRecordActivity.start(fragment.getContext(), 0, null);
    }

    @Override
    public void onSecondRecord() {
        AssetHistoryActivity.start(fragment.getContext(), 1, null, null, null);
    }

    @Override
    public void onThirdRecord() {
        CommonHybridActivity.jump(fragment.getContext(), LinkUrls.assetStatement);
    }
}
