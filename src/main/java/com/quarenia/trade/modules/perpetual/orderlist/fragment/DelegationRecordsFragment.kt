/*
 * Shows a three-page pager of order lists (current orders, order history and deal records) with a
 * tab strip whose titles come from string resources. Each time a page is selected, its index is
 * written to the activity-scoped order-list view model, which the child list fragments can read
 * through the same activity. The page shown first comes from two fragment arguments, and the later
 * one overrides the earlier.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentPerpetualDelegationRecordsBinding
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class DelegationRecordsFragment : BaseViewBindingFragment<FragmentPerpetualDelegationRecordsBinding>() {

    private lateinit var viewModel: PerpetualOrderListViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the view model to the activity means the child pages that use the same provider
        // get this same instance and see the order type set here.
        viewModel = ViewModelProvider(requireActivity())[PerpetualOrderListViewModel::class.java]
        setupTabs()
    }

    private fun setupTabs() {
        val tabTitles = listOf(
            getString(R.string.current_order),
            getString(R.string.history_order),
            getString(R.string.deal_record)
        )
        binding.viewPager.setAdapter(
            DelegationPagerAdapter(
                tabTitles,
                getChildFragmentManager(),
                lifecycle
            )
        )
        // With only three pages, a limit of 3 keeps every page attached after it is created, so
        // switching tabs does not rebuild the lists.
        binding.viewPager.setOffscreenPageLimit(3)
        // The mediator gives each tab its title by position and adds the shared long-click and
        // touch handling. It must be attached after the adapter is set.
        TabLayoutMediator(binding.tabLayout, binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setText(tabTitles[position])
            ViewUtils.setupTabLongClickAndTouch(
                tab.view,
                binding.viewPager,
                position
            )
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.setOrderType(position)
            }
        })
        // A missing key reads as 0, so the first page stays selected. Status 2 selects the history
        // page and status 3 selects the deal records page.
        when (requireArguments().getInt("order_list_status")) {
            2 -> binding.viewPager.currentItem = 1
            3 -> binding.viewPager.currentItem = 2
        }
        // This runs after the status check, so an explicit second_page_tab value wins. For
        // example, status 3 with second_page_tab 0 ends on the first page.
        val currentPage = requireArguments().getInt("second_page_tab", -1)
        if (currentPage != -1) {
            binding.viewPager.currentItem = currentPage
        }
    }

    class DelegationPagerAdapter(
        private val list: List<String>,
        manager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(manager, lifecycle) {

        /**
         * The page count follows the size of the title list, so adding a title without a matching
         * branch in createFragment falls through to the else case.
         */
        override fun getItemCount(): Int {
            return list.size
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> PerpetualOrderListFragment()
                1 -> CommonOrderListFragment()
                2 -> PerpetualDealRecordFragment()
                else -> PerpetualOrderListFragment()
            }
        }
    }
    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }
}
