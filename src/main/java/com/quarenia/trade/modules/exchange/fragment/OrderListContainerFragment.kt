/*
 * Hosts two order-history pages in a ViewPager2 and keeps them in step with a two-state tab
 * layout. The selected page is stored in an activity-scoped view model. When the view is
 * recreated, the tab and page are restored from that view model before the check listener is
 * attached.
 */
package com.quarenia.trade.modules.exchange.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentCommonOrderListBinding
import com.quarenia.trade.databinding.LayoutSimpleListWithEmptyBinding
import com.quarenia.trade.modules.exchange.viewmodel.OrderFilterViewModel

class OrderListContainerFragment : BaseViewBindingFragment<FragmentCommonOrderListBinding>() {

    private val viewModel by activityViewModels<OrderFilterViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = OrderListPagerAdapter(childFragmentManager, lifecycle)
        binding.orderListTypeTabLayout.setUpViewPager(binding.viewPager)
        // isFirstPage true selects the normal tab and page 0; false selects the plan tab and page
        // 1.
        if (viewModel.isFirstPage) {
            binding.orderListTypeTabLayout.checkNormal()
            binding.viewPager.setCurrentItem(0)
        } else {
            binding.orderListTypeTabLayout.checkPlan()
            binding.viewPager.setCurrentItem(1)
        }
        // The listener's true means the normal tab (page 0) and false the plan tab (page 1). The
        // chosen index is saved so it can be restored.
        binding.orderListTypeTabLayout.setOnCheckedListener {
            val pageIndex = if (it) {
                binding.viewPager.setCurrentItem(0)
                0
            } else {
                binding.viewPager.setCurrentItem(1)
                1
            }
            viewModel.setPageIndex(pageIndex)
        }
    }

    /**
     * Always two pages: position 0 creates OrderHistoryFragment and any other position creates
     * PlanHistoryFragment.
     */
    class OrderListPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): BaseViewBindingFragment<LayoutSimpleListWithEmptyBinding> {
            return if (position == 0) OrderHistoryFragment() else PlanHistoryFragment()
        }
    }
}
