/*
 * Shows one chain's search results in a RecyclerView, taking its list and sort state from an
 * OnChainSearchViewModel owned by the grandparent fragment, so sibling list fragments share one
 * view model. The chain id is read from the arguments in onCreate. onBindingCreated then builds
 * the adapter and observes both the shared sort info and this chain's group list. A sort change
 * re-sorts this chain's group and later scrolls to the top. A new list replaces the adapter data
 * and may schedule a one-time scroll to the selected token.
 */
package com.quarenia.trade.modules.onchain.search

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentOnChainSearchListBinding
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.modules.onchain.search.viewholder.OnChainSearchAdapterFactory
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchItem
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchViewModel
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.OnChainFavorites
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.extensions.scrollToTop
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.setDataList

/**
 * 链上搜索结果列表 Fragment。
 * 每个 Fragment 实例绑定一个 chainId，从父级 ViewModel 中按 chainId 获取列表数据。
 */
class OnChainSearchListFragment : BaseViewBindingFragment<FragmentOnChainSearchListBinding>() {

    /**
     * The owner is the parent of the parent fragment, so this fragment must sit two fragment
     * levels below the one that holds the shared view model; requireParentFragment throws
     * otherwise.
     */
    private val viewModel: OnChainSearchViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * Stays null until onCreate reads it; every reader falls back with orEmpty().
     */
    private var chainId: String? = null
    private lateinit var adapter: MutableDataList<OnChainSearchItem>
    /**
     * Only scheduleScrollToSelected sets this flag, and this class never clears it, so the scroll
     * to the selected item is scheduled at most once per fragment instance.
     */
    private var hasPendingScroll = false

    companion object {
        fun newInstance(chainId: String): OnChainSearchListFragment {
            return OnChainSearchListFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in onCreate.
                    putString("arg_chain", chainId)
                }
            }
        }
    }

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun onBindingCreated() {
        val binding = getBinding()

        // 创建列表适配器，处理点击事件
        adapter = OnChainSearchAdapterFactory.createAdapter(
            view = binding.recyclerView,
            tokenId = viewModel.selectedTokenId,
            onFavoriteChange = { tokenId, isFavorite -> onFavoriteClick(tokenId, isFavorite) },
            onItemClick = { item -> onItemClick(item) }
        )

        binding.titleView.setOnSortTypeClickListener { position -> onSortTypeClick(position) }

        // Every list fragment with a live view observes the same sort info, so one sort change
        // re-sorts each such fragment's own chain group.
        viewModel.hotSortInfo.observe(viewLifecycleOwner) { info ->
            onSortInfoChanged(binding, info)
        }

        // 观察当前链的列表数据
        viewModel.getGroupLiveData(chainId.orEmpty()).observe(viewLifecycleOwner) { list ->
            onListChanged(list)
        }
    }

    /**
     * 收藏按钮点击：收藏或取消收藏。
     */
    private fun onFavoriteClick(tokenId: Long, isFavorite: Boolean) {
        // isFavorite is the requested new state, because the view holder passes the negation of
        // the state it currently shows.
        if (isFavorite) {
            OnChainFavorites.addFavorite(this, tokenId, this)
        } else {
            OnChainFavorites.removeFavorite(this, tokenId, this)
        }
    }

    /**
     * 列表项点击。将选中 tokenId 通知 ViewModel 并打点统计。
     */
    private fun onItemClick(item: OnChainSearchItem) {
        // The selection goes to the shared view model first, and the two metric counters follow.
        viewModel.notifyTokenSelected(item.tokenId)
        MetricsUtil.recordCounter(1110)
        MetricsUtil.recordUniqueCounter(1111)
    }

    /**
     * 排序类型点击。根据点击的排序类型更新 ViewModel 中的排序条件。
     */
    private fun onSortTypeClick(position: Int) {
        // Requires hotSortInfo to already hold a value, since !! throws otherwise. The clicked
        // position is applied to the current info and the result is pushed back to the view model.
        viewModel.setSortInfo(
            viewModel.hotSortInfo
                .value!!
                .changeOnSortTypeForDefaultTurnoverDesc(position)
        )
    }

    /**
     * 排序条件变化。更新排序控件显示，通知 ViewModel 重新排序，
     * 并延迟将列表滚动到顶部。
     */
    private fun onSortInfoChanged(binding: FragmentOnChainSearchListBinding, info: QuotationCoinSortInfo) {
        val sortMode = info.toSortMode()
        binding.titleView.setSortInfo(sortMode)
        // Re-sorts only the group for this fragment's chainId.
        viewModel.sortByGroups(chainId.orEmpty())
        // The scroll reset is posted on the RecyclerView with a 100 ms delay instead of running
        // inline.
        binding.recyclerView.postDelayed({ resetListScroll(binding) }, 100L)
    }

    private fun resetListScroll(binding: FragmentOnChainSearchListBinding) {
        binding.recyclerView.scrollToTop()
    }

    /**
     * ViewModel 推送新数据。更新列表，并尝试滚动到选中项。
     */
    private fun onListChanged(list: List<OnChainSearchItem>) {
        adapter.setDataList(list, true)
        scheduleScrollToSelected()
    }

    /**
     * 安排滚动到选中项。仅当搜索文本与当前 chainId 一致且列表不为空时，
     * 延迟 100ms 执行一次。
     */
    private fun scheduleScrollToSelected() {
        // Three gates apply: no scroll is already scheduled, the view model's lastSearchText
        // equals this chainId, and the adapter already holds items. An empty list schedules
        // nothing.
        if (!hasPendingScroll && viewModel.lastSearchText == chainId &&
            adapter.getDataList().isNotEmpty()
        ) {
            hasPendingScroll = true
            RxTimers.postDelayed(this, { scrollToSelectedItem() }, 100L)
        }
    }

    /**
     * 滚动到选中项。遍历列表找到 tokenId 匹配 ViewModel 记录的 selectedTokenId 的项目，
     * 将其定位到 RecyclerView 的最顶部（offset=0）。
     */
    private fun scrollToSelectedItem() {
        // -1 marks "not found", and the guard keeps the first match. For example, with tokenIds
        // [5, 9, 9] and a selected id of 9, the position is 1.
        var position = -1
        adapter.getDataList().forEachIndexed { index, item ->
            if (position == -1 && item.tokenId == viewModel.selectedTokenId) {
                position = index
            }
        }
        // If no token matches, the scroll position is left unchanged.
        if (position == -1) {
            return
        }
        // The cast assumes a LinearLayoutManager; any other layout manager type throws
        // ClassCastException here.
        val layoutManager = getBinding().recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, so instances
        // should come from newInstance.
        chainId = requireArguments().getString("arg_chain")
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the fragment retries the scroll, subject to the same gates.
        scheduleScrollToSelected()
    }
}
