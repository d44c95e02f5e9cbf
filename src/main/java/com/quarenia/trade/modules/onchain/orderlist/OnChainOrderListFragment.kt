/*
 * Hosts two order-list pages in a ViewPager2 driven by a tab layout. Page 0 is
 * OnChainHistoryOrderFragment and page 1 is HistoryPlanOrderFragment. The starting page comes from
 * the shared view model's showDivider flag, and each page selection writes filterApplied back to
 * the same view model.
 */
package com.quarenia.trade.modules.onchain.orderlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentCommonOnChainOrderListBinding

class OnChainOrderListFragment :
    BaseViewBindingFragment<FragmentCommonOnChainOrderListBinding>() {

    private val viewModel by activityViewModels<OnChainOrderListViewModel>()

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        // childFragmentManager makes the page fragments children of this fragment.
        binding.viewPager.adapter = OrderListPagerAdapter(
            childFragmentManager,
            lifecycle
        )
        binding.orderListTypeTabLayout.setUpViewPager(binding.viewPager)
        binding.orderListTypeTabLayout.setOnCheckedListener {
            updateTabSelection(binding, it)
        }
        // showDivider starts true in the view model, so unless it is changed elsewhere the
        // plan-order page opens first.
        binding.viewPager.setCurrentItem(if (viewModel.showDivider) 1 else 0)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // True only while the history market page at position 0 is showing.
                viewModel.filterApplied = position == 0
            }
        })
    }

    // Checked tab shows the first page, otherwise the second
    private fun updateTabSelection(
        binding: FragmentCommonOnChainOrderListBinding,
        position: Boolean
    ) {
        if (position) {
            binding.viewPager.setCurrentItem(0)
        } else {
            binding.viewPager.setCurrentItem(1)
        }
    }

    class OrderListPagerAdapter : FragmentStateAdapter {

        constructor(
            fragmentManager: FragmentManager,
            lifecycle: Lifecycle
        ) : super(fragmentManager, lifecycle)

        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            // Pages are created on demand by position; any position other than 0 gives a
            // plan-order fragment.
            return if (position == 0) OnChainHistoryOrderFragment() else HistoryPlanOrderFragment()
        }
    }
}
