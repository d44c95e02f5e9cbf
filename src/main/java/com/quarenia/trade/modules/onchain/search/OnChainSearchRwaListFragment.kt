/*
 * Shows RWA search items from the view model shared with the parent and passes taps and favorite
 * toggles out of the list. A header sort click derives new sort info and stores it in the view
 * model. The rwaSortInfo observer then updates the header, asks the view model to re-sort, and
 * scrolls to the top shortly after, while the re-sorted list returns through rwaItems. Both
 * onResume and each list update try to jump to the selected token, and scrollScheduled limits that
 * jump to one per fragment instance.
 */
package com.quarenia.trade.modules.onchain.search

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentOnChainSearchRwaListBinding
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.modules.onchain.search.viewholder.RwaSearchViewHolder
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchRwaItem
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchViewModel
import com.quarenia.trade.utils.OnChainFavorites
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.extensions.scrollToTop
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList

/**
 * 搜索面板的 RWA 列表：
 *  - 列表项点击 → 通过 [OnChainSearchViewModel.notifyTokenSelected] 通知选中
 *  - 收藏行为 → 通过 [OnChainFavorites] 添加或取消收藏
 *  - 支持按表头排序，首次展示时滚动到已选中的 token
 */
class OnChainSearchRwaListFragment : BaseViewBindingFragment<FragmentOnChainSearchRwaListBinding>() {

    private val viewModel by viewModels<OnChainSearchViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Assigned in bindViews, which has to run before onResume or either observer reads it.
     */
    private lateinit var adapter: MutableDataList<OnChainSearchRwaItem>

    /**
     * Set once and never cleared, so later list updates or resumes do not jump to the selected
     * token again.
     */
    private var scrollScheduled = false

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        val viewBinding = this.binding
        adapter = RwaSearchViewHolder.createAdapter(
            view = viewBinding.recyclerView,
            tokenId = viewModel.selectedTokenId,
            onFavoriteChange = ::updateFavorite,
            onItemClick = ::onCoinClicked
        )

        viewBinding.titleView.setOnSortTypeClickListener(::onSortTypeClicked)

        viewModel.rwaSortInfo.observe(viewLifecycleOwner) { onSortInfoChanged(viewBinding, it) }

        viewModel.rwaItems.observe(viewLifecycleOwner) { onCoinListChanged(it) }
    }

    override fun onResume() {
        super.onResume()
        scheduleScrollToCoin()
    }

    /**
     * Schedules only when no jump is pending, the list is not empty and it contains the selected
     * token. If the list is still empty at resume, the list observer's later call is the one that
     * schedules the jump.
     */
    private fun scheduleScrollToCoin() {
        if (scrollScheduled) return
        if (adapter.getDataList().isEmpty()) return
        val selectedCoinId = viewModel.selectedTokenId ?: return
        if (adapter.getDataList().none { it.tokenId == selectedCoinId }) return

        scrollScheduled = true
        // Runs 100 ms later through RxTimers, which is given this fragment.
        RxTimers.postDelayed(this, { scrollToCoinPosition(selectedCoinId) }, 100L)
    }

    private fun scrollToCoinPosition(coinId: Long) {
        // Looked up again because the list can change during the delay. If the token is gone by
        // then, nothing scrolls.
        val position = adapter.getDataList().indexOfFirst { it.tokenId == coinId }
        if (position == -1) return

        val layoutManager = binding.recyclerView.layoutManager ?: return
        // With a LinearLayoutManager, offset 0 puts the token's row at the very top. Other layout
        // managers are left unscrolled.
        if (layoutManager is LinearLayoutManager) {
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * `isFavorite` is the state the user wants, so true adds the favorite and false removes it.
     */
    private fun updateFavorite(coinId: Long, isFavorite: Boolean) {
        if (isFavorite) {
            OnChainFavorites.addFavorite(this, coinId, this)
        } else {
            OnChainFavorites.removeFavorite(this, coinId, this)
        }
    }

    private fun onCoinClicked(item: OnChainSearchRwaItem) {
        viewModel.notifyTokenSelected(item.tokenId)
    }

    private fun onSortTypeClicked(sortType: Int) {
        val oldSortInfo = viewModel.rwaSortInfo.value!!
        // The new info is built from the current info and the clicked column. Storing it triggers
        // onSortInfoChanged through the observer.
        val newSortInfo = oldSortInfo.changeOnSortTypeForDefaultTurnoverDesc(sortType)
        viewModel.setRwaSortInfo(newSortInfo)
    }

    private fun onSortInfoChanged(viewBinding: FragmentOnChainSearchRwaListBinding, sortInfo: QuotationCoinSortInfo) {
        val titleViewSortInfo = sortInfo.toRwaSortMode()
        viewBinding.titleView.setSortInfo(titleViewSortInfo)

        // Sorting happens in the view model, and the new order reaches the adapter through the
        // rwaItems observer.
        viewModel.sortRwaItems()

        // After 100 ms the list goes back to the top, so the first row of the new order is
        // visible.
        viewBinding.recyclerView.postDelayed({ refreshRecyclerLayout(viewBinding) }, 100L)
    }

    private fun refreshRecyclerLayout(viewBinding: FragmentOnChainSearchRwaListBinding) {
        viewBinding.recyclerView.scrollToTop()
    }

    private fun onCoinListChanged(coinList: List<OnChainSearchRwaItem>) {
        adapter.setDataList(coinList, true)
        // Data can arrive after onResume, so the jump to the selected token is tried again here.
        scheduleScrollToCoin()
    }
}
