/*
 * Routes the three entries of the record popup opened by InvestAccountFragment to their
 * activities, using the held fragment for the context.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest;

import com.quarenia.trade.modules.assets.assethistory.AssetHistoryActivity;
import com.quarenia.trade.modules.assets.invest.InvestRecordActivity;
import com.quarenia.trade.modules.assets.transferrecord.TransferRecordActivity;
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow;

 class RecordPopupListener implements AssetsRecordPopupWindow.OnRecordClickListener {
     final InvestAccountFragment fragment;

     RecordPopupListener(InvestAccountFragment fragment) {
         this.fragment = fragment;
     }

     @Override
     public void onInvestRecordClick() {
         InvestRecordActivity.start(fragment.getContext());
     }

     @Override
     public void onTransferRecordClick() {
         // Passes null and "INVESTMENT"; requireContext throws if the fragment is no longer
         // attached.
         TransferRecordActivity.start(fragment.requireContext(), null, "INVESTMENT");
     }

     @Override
     public void onAssetHistoryClick() {
         AssetHistoryActivity.start(fragment.getContext(), -3, null, null);
     }
}
