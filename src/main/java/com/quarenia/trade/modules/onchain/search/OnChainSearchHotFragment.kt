/*
 * Shows a tab strip above a pager with one page per chain label, each page built by
 * OnChainSearchListFragment from that label. The `tabs` array drives the page count, the page
 * contents and the tab titles, so index i always means the same chain in all three. The view model
 * is shared with the parent fragment, so the page that opens first follows the value the parent
 * stored in lastSearchText.
 */
package com.quarenia.trade.modules.onchain.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentOnChainSearchHotBinding
import com.quarenia.trade.modules.onchain.search.viewmodel.OnChainSearchViewModel
import com.quarenia.trade.utils.extensions.setArrowTabTitle
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 链上搜索热门页：
 * - 上方 TabLayout + ViewPager2
 * - 按链（SOL / ETH / BSC / BASE）分页，每页为 [OnChainSearchListFragment]
 * - 初始选中页由 [OnChainSearchViewModel] 中记录的链决定
 */
class OnChainSearchHotFragment : BaseViewBindingFragment<FragmentOnChainSearchHotBinding>() {

    /**
     * Scoped to the parent fragment, so this page and its sibling pages read and write the same
     * view model instance.
     */
    private val viewModel by viewModels<OnChainSearchViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        initViewPager()
    }

    private fun initViewPager() {
        val binding = this.binding
        // The position in this array fixes each tab's index, and the `when` below uses the same
        // indices, so reordering one means updating the other.
        val tabs = arrayOf("SOL", "ETH", "BSC", "BASE")

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment {
                return OnChainSearchListFragment.newInstance(tabs[position])
            }
        }

        // Attached after the adapter is set, because the mediator reads the pager's adapter to
        // build the tabs.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.setArrowTabTitle(tabs[position])
        }.attach()

        // Keeps one page on each side of the current page created.
        binding.viewPager.offscreenPageLimit = 1

        // 未知或为空的链默认选中第一页（SOL）
        binding.viewPager.currentItem = when (viewModel.lastSearchText) {
            "ETH" -> 1
            "BSC" -> 2
            "BASE" -> 3
            else -> 0
        }
    }
}
