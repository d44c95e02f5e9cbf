/*
 * Shows spot and perpetual market data as two swipeable pages whose tabs are linked to the pager,
 * and restores the last chosen page from the key-value store. setupViewPager runs from
 * onViewCreated: it sets the adapter, attaches the tab mediator, restores the saved page, and only
 * then starts saving each selection. Page-view metrics are recorded when the fragment resumes
 * while visible, or is unhidden while resumed.
 */
package com.quarenia.trade.modules.quotation.data

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentQuotationDataBinding
import com.quarenia.trade.modules.quotation.data.perpetual.PerpetualDataFragment
import com.quarenia.trade.modules.quotation.data.spot.QuotationSpotDataFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.extensions.PillTabHelper
import com.quarenia.trade.utils.extensions.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class QuotationDataFragment : BaseViewBindingFragment<FragmentQuotationDataBinding>() {
    private fun setupViewPager() {
        binding.viewPager.adapter = DataPagerAdapter(this)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            bindTabTitle(tab, position)
        }.attach()
        // With only two pages, a limit of 2 keeps the other page created as well, so switching
        // tabs does not rebuild either fragment.
        binding.viewPager.offscreenPageLimit = 2
        // The saved page is restored without animation before the page-change callback is
        // registered, so this restore is not written back to the store.
        binding.viewPager.setCurrentItem(loadSavedTabPosition(), false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Each selection is saved, so the next time the view is created it opens on the
                // page the user left.
                KvStore.putInt2(SP_TAB_POSITION, position)
            }
        })
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // The position always comes from the adapter, so it stays within the two entries of
        // TAB_TITLES.
        PillTabHelper.setArrowTabTitle(tab, getString(DataPagerAdapter.TAB_TITLES[position]))
        ViewUtils.setupTabLongClickAndTouch(tab.view, binding.viewPager, position)
    }

    private fun reportPageView() {
        MetricsUtil.recordCounter(1004)
        MetricsUtil.recordUniqueCounter(1005)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onHiddenChanged covers show and hide transactions, and onResume covers returning to the
        // screen, so a view is counted only when the page actually becomes visible.
        if (!hidden && isResumed && isVisible) {
            reportPageView()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            reportPageView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    override fun getLayoutId(): Int = throw AbstractMethodError()

    private class DataPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return TAB_TITLES.size
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> QuotationSpotDataFragment()
                // Any position other than 0 or 1 falls back to the spot page.
                1 -> PerpetualDataFragment()
                else -> QuotationSpotDataFragment()
            }
        }

        companion object {
            val TAB_TITLES = intArrayOf(R.string.assets_tab_spot, R.string.assets_tab_perpetual)
        }
    }

    companion object {
        private const val SP_TAB_POSITION = "sp_quotation_data_tab_position"

        // Saved positions beyond the last tab fall back to the first one.
        private fun loadSavedTabPosition(): Int {
            val position = KvStore.getInt(SP_TAB_POSITION, 0)
            // For example, a stored 1 reopens the perpetual tab, while a stored 3 returns 0.
            return if (position < 2) position else 0
        }
    }
}
