/*
 * Holds the ordered list of tab ids that drives the ViewPager2 pages and maps each id to a title
 * string and a fragment. Position lookups go through tabIds, so adding or removing the AI analysis
 * tab changes positions, and the matching notify call keeps the pager in step. Only the AI
 * analysis tab is ever removed, so the three base tabs always stay in the list.
 */
package com.quarenia.trade.modules.quotation.marketinfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.modules.quotation.aianalysis.AiAnalysisFragment
import com.quarenia.trade.modules.quotation.marketinfo.fragment.MarketInfoFeedFragment
import com.quarenia.trade.modules.quotation.marketinfo.fragment.MarketInfoFragment
import com.quarenia.trade.modules.quotation.marketinfo.fragment.MarketInfoPairFragment
import com.quarenia.trade.play.R

/**
 * PagerAdapter，用于管理 ViewPager2 中的 Fragment（市场、概览、资讯、AI 分析）
 */
class MarketInfoPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * Starts with the three base tabs in display order, and the AI analysis tab is inserted at
     * runtime.
     */
    private val tabIds = mutableListOf(TAB_MARKET, TAB_OVERVIEW, TAB_COIN_FEED)

    fun hasAiAnalysisTab(): Boolean {
        return tabIds.contains(TAB_AI_ANALYSIS)
    }

    /**
     * Falls back to position 0 (the market tab) for an id that is not present.
     */
    fun getTabPosition(tab: String): Int = tabIds.indexOf(tab).takeIf { it >= 0 } ?: 0

    /**
     * An out-of-range position maps to the last tab; for example, position 5 with three tabs gives
     * "coin_feed". The list is never empty, so last() cannot throw.
     */
    fun getTabId(position: Int): String = tabIds.getOrElse(position) { tabIds.last() }

    fun getTabTitleRes(tab: String): Int = when (tab) {
        TAB_MARKET -> R.string.tab_market
        TAB_COIN_FEED -> R.string.news
        TAB_OVERVIEW -> R.string.market_info_overview
        TAB_AI_ANALYSIS -> R.string.ai_analysis
        else -> throw IllegalArgumentException("Unknown tab id: $tab")
    }

    fun removeAiAnalysisTab() {
        // Does nothing when the tab is absent, so repeated calls are harmless.
        val index = tabIds.indexOf(TAB_AI_ANALYSIS).takeIf { it >= 0 } ?: return
        tabIds.removeAt(index)
        notifyItemRemoved(index)
    }

    fun addAiAnalysisTab() {
        if (hasAiAnalysisTab()) return
        // Clamps to the current size; with the three base tabs, the index is 3, which appends the
        // tab at the end.
        val insertIndex = 3.coerceIn(0, tabIds.size)
        tabIds.add(insertIndex, TAB_AI_ANALYSIS)
        notifyItemInserted(insertIndex)
    }

    override fun getItemCount(): Int = tabIds.size

    /**
     * Builds a new fragment for each call, resolving the id through getTabId, so an out-of-range
     * position yields the last tab's fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (getTabId(position)) {
            TAB_MARKET -> MarketInfoFragment()
            TAB_OVERVIEW -> MarketInfoPairFragment()
            TAB_COIN_FEED -> MarketInfoFeedFragment()
            TAB_AI_ANALYSIS -> AiAnalysisFragment()
            else -> throw IllegalArgumentException("Unknown tab position: $position")
        }
    }

    companion object {
        const val TAB_MARKET = "market"
        const val TAB_OVERVIEW = "overview"
        const val TAB_COIN_FEED = "coin_feed"
        const val TAB_AI_ANALYSIS = "ai_analysis"
    }
}
