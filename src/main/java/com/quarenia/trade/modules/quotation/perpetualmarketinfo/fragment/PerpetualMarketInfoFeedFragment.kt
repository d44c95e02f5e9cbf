/*
 * Lists the feed for the perpetual market chosen in the activity-wide info view model, using that
 * market's stock as the feed key. Each change of the shared market info refreshes the adapter, so
 * the list reloads under the new key. A back-to-top button shows only while the list is scrolled
 * down from its top.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.coin.fragment.BaseCoinFeedListFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel
import com.quarenia.uicommon.extension.setOnSafeClick

class PerpetualMarketInfoFeedFragment : BaseCoinFeedListFragment() {

    private val infoViewModel by activityViewModels<PerpetualMarketInfoViewModel>()

    /**
     * Refreshes whatever value arrives, even null. The info itself is not read, because feedKey
     * picks up the new value.
     */
    private fun onInfoChangedResetList(info: PerpetualMarketInfo?) {
        feedAdapter.refresh()
    }

    private fun scrollToTop() {
        binding.rvData.scrollToPosition(0)
    }

    override fun bindViews() {
        super.bindViews()
        infoViewModel.marketInfo.observe(viewLifecycleOwner) {
            onInfoChangedResetList(it)
        }
        binding.ivBackTop.setOnSafeClick { scrollToTop() }
        binding.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // At the very top the offset is 0, which hides the button. Any downward scroll
                // makes the offset positive and shows it.
                binding.ivBackTop.visibility = if (recyclerView.computeVerticalScrollOffset() > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
    }

    /**
     * Falls back to an empty key while no market info is set.
     */
    override val feedKey: String get() {
        return infoViewModel.marketInfo.value?.stock ?: ""
    }
}
