package com.quarenia.trade.modules.quotation.discovery.airdrop.record

import com.quarenia.trade.model.discovery.AirdropRecord
import com.quarenia.trade.model.discovery.UiAirdropRecord
import com.quarenia.trade.modules.quotation.discovery.airdrop.record.ItemConverter

internal object AirdropRecordConverter : ItemConverter<UiAirdropRecord, AirdropRecord> {

    /**
     * Called for each fetched record to produce the model the list binds.
     */
    override fun convert(input: AirdropRecord): UiAirdropRecord {
        return input.toUiAirdropRecord()
    }
}
