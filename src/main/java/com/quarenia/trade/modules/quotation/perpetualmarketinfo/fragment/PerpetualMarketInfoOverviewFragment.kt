/*
 * Shows five market info tabs in a ViewPager2 linked to a TabLayout, with one child fragment per
 * position. The tab titles and createFragment must stay in the same order. A page callback turns
 * on the root's swipe lock while the funding rate or liquidation page is selected.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentPerpetualMarketInfoOverviewBinding
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.marketinfo.FundingRateFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.marketinfo.ForcedLiquidationFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.marketinfo.TradingRulesFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.marketinfo.indexinfo.IndexInfoFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.setArrowTabTitle
import com.quarenia.trade.utils.extensions.setupTabLongClickAndTouch
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PerpetualMarketInfoOverviewFragment :
    BaseViewBindingFragment<FragmentPerpetualMarketInfoOverviewBinding>() {

    /**
     * Index i is the title for the page that createFragment(i) builds. getItemCount uses this
     * array's size, so a title added without a matching branch reaches the exception.
     */
    private val tabTitles = intArrayOf(
        R.string.coin_info,
        R.string.trading_rules,
        R.string.perpetual_funding_rate,
        R.string.forced_liquidation_information,
        R.string.index_info
    )

    private val tabAdapter by lazy { createTabAdapter() }

    override fun getLayoutId(): Int = throw AbstractMethodError()

    private fun setupViewPager() {
        binding.viewPager.apply {
            adapter = createTabAdapter()
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
        }

        // The mediator calls configureTab once for each position, after it is attached.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            configureTab(binding, tab, position)
        }.attach()

        // Lock swipe on Funding Rate (2) and Liquidation Info (3) pages
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Any other position turns the lock off again, so leaving page 2 or 3 restores
                // swiping.
                val shouldLock = position == 2 || position == 3
                binding.root.setSwipeLockEnabled(shouldLock)
            }
        })
    }

    private fun configureTab(
        binding: FragmentPerpetualMarketInfoOverviewBinding,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // The title comes from the string resource at the same index as the page.
        setArrowTabTitle(tab, getString(tabTitles[position]))
        // The tab's view gets the pager and its own position, so its long-click and touch handling
        // can act on that page.
        tab.view.setupTabLongClickAndTouch(binding.viewPager, position)
    }

    private fun createTabAdapter(): TabPagerAdapter = TabPagerAdapter(this)

    /**
     * Runs after the base class has the view, so binding is ready for the pager and tabs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }

    /**
     * Inner, so it can read tabTitles. FragmentStateAdapter keeps the pages in this fragment's
     * child fragment manager, tied to this fragment's lifecycle.
     */
    private inner class TabPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = tabTitles.size

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> PerpetualStockFragment()
                1 -> TradingRulesFragment()
                2 -> FundingRateFragment()
                3 -> ForcedLiquidationFragment()
                4 -> IndexInfoFragment()
                else -> throw IllegalArgumentException("Unknown tab position: $position")
            }
        }
    }

    companion object
}
