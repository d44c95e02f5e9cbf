/*
 * Supplies caller-built fragments to a ViewPager2, one page per list entry.
 */
package com.quarenia.trade.modules.setting.preference.floatingwindow.addmarket

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class AddMarketPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val pages: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = pages.size

    /**
     * Returns the existing list entry for each position instead of building a new fragment.
     */
    override fun createFragment(position: Int): Fragment = pages[position]
}
