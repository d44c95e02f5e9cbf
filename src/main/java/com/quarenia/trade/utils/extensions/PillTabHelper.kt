/*
 * Styles TabLayout tabs that use custom views. It switches the label's font weight on selection,
 * inflates pill and arrow tab layouts with their titles, and toggles a per-tab dot. The selection
 * listener finds the label by the tv_tab id, so it only restyles custom views that contain that
 * id. Call setupPillTabSelection once the tabs are in place, and set each tab's starting weight
 * with setPillTabText.
 */
package com.quarenia.trade.utils.extensions

import android.view.View
import android.widget.TextView
import com.quarenia.trade.databinding.ViewCommonTabHeight24TextSize12Binding
import com.quarenia.trade.databinding.ViewTabBlockMainWithArrowBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.setFontWeight
import com.google.android.material.tabs.TabLayout

fun setupPillTabSelection(layout: TabLayout) {
    // The listener is kept in a view tag, so calling this again replaces it instead of stacking a
    // second listener on the same layout.
    val old = layout.getTag(R.id.tag_pill_on_tab_selected) as? TabLayout.OnTabSelectedListener
    if (old != null) {
        layout.removeOnTabSelectedListener(old)
    }
    val newListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<TextView>(R.id.tv_tab)?.setFontWeight(FontWeight.MEDIUM)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<TextView>(R.id.tv_tab)?.setFontWeight(FontWeight.NORMAL)
        }

        // Reselecting a tab keeps the weight it already has.
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }
    layout.setTag(R.id.tag_pill_on_tab_selected, newListener)
    layout.addOnTabSelectedListener(newListener)
}

fun setArrowTabTitle(tab: TabLayout.Tab, title: String) {
    // Replaces any existing custom view with a freshly inflated arrow layout, so customView is
    // non-null right after this call.
    tab.setCustomView(R.layout.view_tab_block_main_with_arrow)
    ViewTabBlockMainWithArrowBinding.bind(tab.customView!!)
        .tvTab.text = title
}

fun setPillTabText(tab: TabLayout.Tab, title: String, selected: Boolean) {
    // The starting weight comes from selected, because the selection listener only reacts to later
    // changes.
    val tabBinding = ViewCommonTabHeight24TextSize12Binding.bind(
        tab.setCustomView(R.layout.view_common_tab_height24_text_size_12).customView!!
    )
    tabBinding.tvTab.text = title
    tabBinding.tvTab.setBackgroundResource(R.drawable.selector_tab_bg_pill)
    tabBinding.tvTab.setFontWeight(if (selected) FontWeight.MEDIUM else FontWeight.NORMAL)
}

fun setTabDotVisible(layout: TabLayout, index: Int, visible: Boolean) {
    // An index out of range, a tab without a custom view or a view without view_dot makes this do
    // nothing; GONE also removes the dot from layout.
    layout.getTabAt(index)?.customView?.findViewById<View>(R.id.view_dot)
        ?.visibility = if (visible) View.VISIBLE else View.GONE
}

/** The helpers above under the class name that callers use (PillTabHelper.x(...)). */
object PillTabHelper {
    @JvmStatic
    fun setupPillTabSelection(layout: TabLayout) = com.quarenia.trade.utils.extensions.setupPillTabSelection(layout)

    @JvmStatic
    fun setArrowTabTitle(tab: TabLayout.Tab, title: String) = com.quarenia.trade.utils.extensions.setArrowTabTitle(tab, title)

    @JvmStatic
    fun setPillTabText(tab: TabLayout.Tab, title: String, selected: Boolean) =
        com.quarenia.trade.utils.extensions.setPillTabText(tab, title, selected)

    @JvmStatic
    fun setTabDotVisible(layout: TabLayout, index: Int, visible: Boolean) =
        com.quarenia.trade.utils.extensions.setTabDotVisible(layout, index, visible)
}

@JvmName("setArrowTabTitleOn")
fun TabLayout.Tab.setArrowTabTitle(title: String) = setArrowTabTitle(this, title)
