package com.quarenia.trade.utils

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quarenia.trade.utils.extensions.setupTabLongClickAndTouch

/**
 * Tab strip helpers: telling whether the tabs overflow (so a "more" arrow can show) and tying a
 * tab to its pager page.
 */
object TabLayoutUtils {

    /** onChanged hears, after each layout, whether the tabs are wider than the strip. */
    @JvmStatic
    fun observeScrollable(tabLayout: TabLayout, onChanged: (Boolean) -> Unit) {
        var last: Boolean? = null
        tabLayout.viewTreeObserver.addOnGlobalLayoutListener {
            val strip = tabLayout.getChildAt(0) ?: return@addOnGlobalLayoutListener
            val scrollable = strip.width > tabLayout.width - tabLayout.paddingLeft - tabLayout.paddingRight
            if (scrollable != last) {
                last = scrollable
                onChanged(scrollable)
            }
        }
    }

    @JvmStatic
    fun setOnScrollableChanged(tabLayout: TabLayout, onChanged: (Boolean) -> Unit) =
        observeScrollable(tabLayout, onChanged)

    @JvmStatic
    fun bindViewPager(tabView: TabLayout.TabView, viewPager: ViewPager2?, position: Int) =
        tabView.setupTabLongClickAndTouch(viewPager, position)
}
