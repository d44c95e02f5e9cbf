/*
 * Handles the two entries of the assets record popup: the first opens the market-making profit
 * record screen and the second the market-making record screen. Both start from the fragment's
 * context, read when the entry is tapped.
 */
package com.quarenia.trade.modules.assets.wallet.pagemarketmaking;

import com.quarenia.trade.modules.assets.marketmaking.records.MarketMakingProfitRecordActivity;
import com.quarenia.trade.modules.assets.marketmaking.records.MarketMakingRecordActivity;
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow;

class RecordPopupListener implements AssetsRecordPopupWindow.RecordListener {

    final MarketMakingAccountFragment fragment;

    RecordPopupListener(MarketMakingAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstRecord() {
        //收益记录
        MarketMakingProfitRecordActivity.jump(fragment.getContext());
    }

    @Override
    public void onSecondRecord() {
        //做市记录
        MarketMakingRecordActivity.jump(fragment.getContext());
    }
}
