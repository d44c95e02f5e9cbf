/*
 * Turns each fetched AirdropRecord into its UiAirdropRecord display form for the simple recycler
 * view list.
 */
package com.quarenia.trade.modules.quotation.discovery.airdrop.record

import com.quarenia.trade.model.discovery.AirdropRecord
import com.quarenia.trade.model.discovery.UiAirdropRecord
import com.quarenia.trade.widget.recyclerview.simple.UiDataConverter

internal object AirdropRecordConverter : UiDataConverter<UiAirdropRecord, AirdropRecord> {

    override fun convert(data: AirdropRecord): UiAirdropRecord {
        // Field mapping lives in the toUiAirdropRecord extension.
        return data.toUiAirdropRecord()
    }
}
