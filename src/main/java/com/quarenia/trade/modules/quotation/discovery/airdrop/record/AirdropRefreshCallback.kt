/*
 * Stops the airdrop record list's swipe-to-refresh spinner when a refresh ends.
 */
package com.quarenia.trade.modules.quotation.discovery.airdrop.record

import com.quarenia.trade.databinding.ActivityAirdropRecordListBinding
import com.quarenia.trade.modules.quotation.discovery.airdrop.record.RefreshCallback

internal class AirdropRefreshCallback(
    private val binding: ActivityAirdropRecordListBinding,
) : RefreshCallback {

    override fun stopRefreshing(itemCount: Int) {
        // itemCount goes unused: the spinner stops even when no items came back.
        binding.swipeRefreshLayout.isRefreshing = false
    }
}
