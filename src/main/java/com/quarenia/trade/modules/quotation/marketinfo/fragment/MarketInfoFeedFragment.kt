/*
 * Shows the news feed list on the market detail screen, keyed by the sell asset of the item
 * selected in the activity-scoped MarketInfoViewModel. Each change of the selected item refreshes
 * the adapter. A back-to-top button shows while the list is scrolled away from the top and scrolls
 * it back when tapped.
 */
package com.quarenia.trade.modules.quotation.marketinfo.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.modules.coin.fragment.BaseCoinFeedListFragment
import com.quarenia.trade.modules.quotation.marketinfo.viewmodel.MarketInfoViewModel
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * 行情详情中的快讯列表 Fragment，feedKey 取自当前选中币种。
 */
class MarketInfoFeedFragment : BaseCoinFeedListFragment() {

    /**
     * 使用 activityViewModels() 与宿主 Activity 共享 ViewModel，以感知选中币种的变化。
     */
    private val viewModel: MarketInfoViewModel by activityViewModels()

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    /**
     * A getter rather than a stored value, so each read reflects the item selected at that moment.
     */
    override val feedKey: String get() {
        // 选中币种为空时使用空字符串兜底
        return viewModel.selectedItemData.value?.sellAssetType ?: ""
    }

    override fun bindViews() {
        super.bindViews()
        // LiveData delivers its current value on observe, so an item already selected also
        // triggers one refresh when the view is bound.
        viewModel.selectedItemData.observe(viewLifecycleOwner) { onItemChanged(it) }
        binding.ivBackTop.setOnSafeClick { scrollToTop() }
        binding.rvData.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Uses the absolute scroll offset rather than dy, so the button hides only when
                // the list is back at the very top, not on any upward scroll.
                binding.ivBackTop.visibility = if (rv.computeVerticalScrollOffset() > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
    }

    private fun onItemChanged(item: MarketInfoItem?) {
        feedAdapter.refresh()
    }

    private fun scrollToTop() {
        binding.rvData.scrollToPosition(0)
    }
}
