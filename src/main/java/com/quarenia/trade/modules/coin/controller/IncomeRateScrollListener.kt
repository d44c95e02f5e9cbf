/*
 * Turns the income-rate list's horizontal scroll offset into a 0 to 100 value for the progress
 * bar. maxScrollWidth is the width of content beyond the visible area, and the controller only
 * creates this listener when that width is positive.
 */
package com.quarenia.trade.modules.coin.controller

import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ActivityCoinDetailPortaritBinding
import com.quarenia.trade.utils.Logger
import com.quarenia.uicommon.extension.isRtl
import kotlin.math.absoluteValue
import kotlin.math.min

class IncomeRateScrollListener(
    private val maxScrollWidth: Int,
    private val binding: ActivityCoinDetailPortaritBinding,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val currentOffset = recyclerView.computeHorizontalScrollOffset()
        // With an offset of 16 and a maxScrollWidth of 32, the percent is 0.5, which gives
        // progress 50. absoluteValue handles negative offsets, and min caps the value at 1 once
        // the offset passes the maximum.
        val percent = min(currentOffset.absoluteValue / maxScrollWidth.toFloat(), 1f)
        var calculatedProgress = (percent * 100).toInt()

        // In RTL layouts the list scrolls from the other end
        if (binding.incomeRatesList.isRtl()) {
            // For example, a forward progress of 30 is shown as 70.
            calculatedProgress = 100 - calculatedProgress
        }

        Logger.logDebug(
            "CoinDetailIncomeRateController",
            "onScrolled: currentOffset:=$currentOffset, maxScrollWidth:=$maxScrollWidth, percent:=$calculatedProgress",
        )
        binding.incomeRatesProgressBar.progress = calculatedProgress
    }
}
