/*
 * Stops the trade board list's swipe-to-refresh spinner via the airdrop package's RefreshCallback
 * interface.
 */
package com.quarenia.trade.modules.quotation.discovery.tradeboard.record

import com.quarenia.trade.databinding.ActivityTradeBoardRecordListBinding
import com.quarenia.trade.modules.quotation.discovery.airdrop.record.RefreshCallback

internal class TradeBoardRefreshCallback(
    private val binding: ActivityTradeBoardRecordListBinding,
) : RefreshCallback {

    override fun stopRefreshing(itemCount: Int) {
        // itemCount goes unused; refreshing stops regardless of count.
        binding.swipeRefreshLayout.isRefreshing = false
    }
}
