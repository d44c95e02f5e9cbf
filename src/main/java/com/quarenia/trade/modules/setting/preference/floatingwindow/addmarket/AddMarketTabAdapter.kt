/*
 * Feeds a classic ViewPager through FragmentPagerAdapter, pairing each fragment with its tab title
 * by index.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow.addmarket

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment

class AddMarketTabAdapter(
    manager: FragmentManager,
    private val titles: List<String>,
    private val fragments: List<BaseRefreshFragment>
) : FragmentPagerAdapter(manager) {

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    /**
     * titles needs at least as many entries as fragments, since the page count comes from
     * fragments and titles is indexed directly.
     */
    override fun getPageTitle(position: Int) = titles[position]

}
