/*
 * Builds a three-page ViewPager2 with tabs for current positions, position history and funding
 * fees, with each page created by the nested adapter under the child fragment manager.
 * onViewCreated runs setupTabs, which sets the adapter, then attaches the tab mediator, then
 * applies the optional starting page.
 */
package com.quarenia.trade.modules.perpetual.orderlist.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentPerpetualDelegationRecordsBinding
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The position tab of the perpetual order list: current positions, position history and funding
 * fees. "second_page_tab" (when given) picks the page to open on.
 */
class PerpetualPositionInfoFragment : BaseViewBindingFragment<FragmentPerpetualDelegationRecordsBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
    }

    private fun setupTabs() {
        val tabTitles = listOf(
            getString(R.string.current_position),
            getString(R.string.history_position),
            getString(R.string.funding_fee_detail)
        )
        binding.viewPager.setAdapter(PositionPagerAdapter(tabTitles, childFragmentManager, lifecycle))
        // With only three pages, a limit of 3 keeps every page created once it has been built,
        // instead of destroying pages as the user swipes.
        binding.viewPager.setOffscreenPageLimit(3)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.setText(tabTitles[position])
            ViewUtils.setupTabLongClickAndTouch(tab.view, binding.viewPager, position)
        }.attach()
        // A missing argument gives -1, which fails the index check below, so the pager stays on
        // page 0. An out-of-range value such as 5 is ignored the same way.
        val currentPage = arguments?.getInt("second_page_tab", -1) ?: -1
        if (currentPage in tabTitles.indices) {
            binding.viewPager.currentItem = currentPage
        }
    }

    class PositionPagerAdapter(
        private val list: List<String>,
        manager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(manager, lifecycle) {

        /**
         * The page count comes from the title list, so titles and pages must stay in step.
         */
        override fun getItemCount(): Int = list.size

        override fun createFragment(position: Int): Fragment {
            // Position 0 and any unmapped position fall to the current-position page.
            return when (position) {
                1 -> PerpetualHistoryPositionFragment()
                2 -> FundingFeeFragment()
                else -> PerpetualCurrentPositionFragment()
            }
        }
    }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }
}
