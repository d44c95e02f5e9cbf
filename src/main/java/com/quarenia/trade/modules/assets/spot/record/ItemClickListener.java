package com.quarenia.trade.modules.assets.spot.record;

import android.view.View;
import android.widget.AdapterView;

import com.quarenia.trade.model.assets.record.DepositWithdrawRecordItem;

/**
 * Maps a tapped row to the fragment's record at the same position and skips null entries.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final BaseDepositWithdrawRecordFragment fragment;

    ItemClickListener(BaseDepositWithdrawRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DepositWithdrawRecordItem item = fragment.records.get(position);
        if (item != null) {
            fragment.onRecordClick(item);
        }
    }
}
