/*
 * Supplies ViewPager2 with two fragment pages, market then overview, whose order is fixed by a
 * string-id array. Helpers map ids to positions, positions to ids and ids to title resources.
 * Unknown ids fall back to the market tab, and out-of-range positions fall back to the last tab.
 */
package com.quarenia.trade.modules.perpetualdemotrading

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualMarketInfoFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualMarketInfoOverviewFragment
import com.quarenia.trade.play.R

class DemoTradingTabAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * The array order sets the page positions: market is 0 and overview is 1.
     */
    private val tabIds = arrayOf(TAB_MARKET, TAB_OVERVIEW)

    /**
     * Overwritten each time createFragment builds a market page.
     */
    private var marketFragment: PerpetualMarketInfoFragment? = null

    fun indexOfTab(tabId: String): Int {
        // An unknown id such as "x" becomes TAB_MARKET, so the result is 0 and never -1.
        val id = if (tabId in tabIds) tabId else TAB_MARKET
        return tabIds.indexOf(id)
    }

    fun tabIdAt(position: Int): String {
        // Position 5, or -1, is out of range and returns TAB_OVERVIEW.
        return tabIds.getOrNull(position) ?: tabIds.last()
    }

    fun titleResId(tabId: String): Int {
        return when (tabId) {
            TAB_MARKET -> R.string.tab_market
            TAB_OVERVIEW -> R.string.market_info_overview
            else -> throw IllegalArgumentException("Unknown tab id: $tabId")
        }
    }

    override fun getItemCount(): Int {
        return tabIds.size
    }

    override fun createFragment(position: Int): Fragment {
        val tabId = tabIdAt(position)
        return when (tabId) {
            TAB_MARKET -> {
                PerpetualMarketInfoFragment().also { marketFragment = it }
            }

            TAB_OVERVIEW -> {
                PerpetualMarketInfoOverviewFragment()
            }

            else -> {
                // tabIdAt only returns ids from tabIds, so this branch is reached only when tabIds
                // holds an id that is not handled above.
                throw IllegalArgumentException("Unknown tab position: $position")
            }
        }
    }

    companion object {
        const val TAB_MARKET = "market"
        const val TAB_OVERVIEW = "overview"
    }
}
