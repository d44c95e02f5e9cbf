/*
 * Supplies a ViewPager2 with fragments chosen by string tab ids kept in a mutable list. The list
 * starts with four tabs. An AI analysis tab can be inserted or removed at runtime, and each change
 * is reported with the matching notify call so the pager updates that page. Lookups by id or by
 * position fall back to a valid tab instead of failing.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.modules.quotation.aianalysis.AiAnalysisFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualMarketInfoDataFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualMarketInfoFeedFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualMarketInfoFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment.PerpetualMarketInfoOverviewFragment
import com.quarenia.trade.play.R

class PerpetualTabAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val tabIds: MutableList<String> = mutableListOf(
        "market",
        "overview",
        "data",
        "coin_feed",
    )

    fun hasAiAnalysisTab(): Boolean = "ai_analysis" in tabIds

    /**
     * An unknown id maps to 0, the first tab, instead of -1.
     */
    fun indexOfTab(tab: String): Int = tabIds.indexOf(tab).takeIf { it >= 0 } ?: 0

    /**
     * An out-of-range position resolves to the last id. Only the AI analysis tab is ever removed,
     * so the four base ids always remain and last() has an element.
     */
    fun getTabId(position: Int): String = tabIds.getOrElse(position) { tabIds.last() }

    fun getTabTitleRes(tab: String): Int = when (tab) {
        "market" -> R.string.tab_market
        "overview" -> R.string.market_info_overview
        "data" -> R.string.market_info_data
        "coin_feed" -> R.string.news
        "ai_analysis" -> R.string.ai_analysis
        else -> throw IllegalArgumentException("Unknown tab id: $tab")
    }

    fun removeAiAnalysisTab() {
        val position = tabIds.indexOf("ai_analysis")
        if (position < 0) return
        tabIds.removeAt(position)
        // The removal is reported at the old index, so the pager drops only that page.
        notifyItemRemoved(position)
    }

    fun addAiAnalysisTab() {
        if (hasAiAnalysisTab()) return
        // Index 4 puts the tab directly after coin_feed. coerceIn keeps it within 0..size: with
        // the four base tabs, size is 4, so the tab is appended at the end.
        val aiAnalysisTabIndex = 4.coerceIn(0, tabIds.size)
        tabIds.add(aiAnalysisTabIndex, "ai_analysis")
        notifyItemInserted(aiAnalysisTabIndex)
    }

    override fun getItemCount(): Int = tabIds.size

    /**
     * Fragments are chosen by id, not by fixed position, so the same position yields a different
     * fragment after the AI tab is inserted or removed.
     */
    override fun createFragment(position: Int): Fragment = when (getTabId(position)) {
        "market" -> PerpetualMarketInfoFragment()
        "overview" -> PerpetualMarketInfoOverviewFragment()
        "data" -> PerpetualMarketInfoDataFragment()
        "coin_feed" -> PerpetualMarketInfoFeedFragment()
        "ai_analysis" -> AiAnalysisFragment()
        else -> throw IllegalArgumentException("Unknown tab position: $position")
    }
}
