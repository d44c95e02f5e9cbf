/*
 * Shows two swipeable order-list pages, a normal history list and a plan-order list, and keeps the
 * tab control, the ViewPager2 page and the activity-scoped PerpetualOrderListViewModel in step.
 * The first page is chosen from isLimitCountZero in the shared view model. Each later tab change
 * moves the pager and writes 0 or 1 back to the view model, so other screens sharing that view
 * model see the same choice.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentCommonOrderListBinding
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel

class CommonOrderListFragment : BaseViewBindingFragment<FragmentCommonOrderListBinding>() {
    private val viewModel: PerpetualOrderListViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.adapter = OrderListPagerAdapter(childFragmentManager, lifecycle)

        binding.orderListTypeTabLayout.run {
            setUpViewPager(binding.viewPager)
            // A zero limit count opens on page 0 with the normal tab checked, and any other value
            // opens on page 1. The listener is attached only after this, so this initial selection
            // does not trigger the write-back below.
            if (viewModel.isLimitCountZero) {
                checkNormal()
                binding.viewPager.setCurrentItem(0)
            } else {
                checkPlan()
                binding.viewPager.setCurrentItem(1)
            }
            setOnCheckedListener {
                if (it) {
                    binding.viewPager.setCurrentItem(0)
                } else {
                    binding.viewPager.setCurrentItem(1)
                }
                // A true check state maps to page 0 and a limit count of 0, and false maps to page
                // 1 and a count of 1, matching the rule used for the initial page.
                viewModel.setLimitCount(if (it) 0 else 1)
            }
        }
    }

    /**
     * Has a fixed two pages: position 0 builds the history-order list and every other position
     * builds the plan-order list.
     */
    private class OrderListPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount() = 2
        override fun createFragment(position: Int) =
            if (position == 0) PerpetualHistoryOrderFragment() else PerpetualDelegationHistoryPlanOrderFragment()
    }
}
