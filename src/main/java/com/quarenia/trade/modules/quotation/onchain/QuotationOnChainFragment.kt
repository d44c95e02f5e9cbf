/*
 * Hosts the on-chain quotation screen: a ViewPager2 of seven pages (four chain lists, an RWA zone,
 * favorites and positions) linked to a TabLayout, with pull-to-refresh restarting the view model's
 * timer and refetching favorites. The tabs list built in setupTabs drives the adapter, the tab
 * titles and every index lookup, so it must exist before the sticky JumpQuotationPageEvent handler
 * runs. A separate "new" badge sits over the RWA tab until that tab is visited or a fixed cutoff
 * day passes. Its position follows the tab through a scroll listener kept in guideView and
 * scrollListener, which is removed on visit or when the view is destroyed.
 */
package com.quarenia.trade.modules.quotation.onchain

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentQuotationOnChainFragmentBinding
import com.quarenia.trade.event.quotation.JumpQuotationPageEvent
import com.quarenia.trade.modules.quotation.onchain.viewmodel.QuotationOnChainViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.EventBusUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.OnChainFavorites
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.PillTabHelper
import com.quarenia.trade.utils.extensions.setOnRefreshDelayed
import com.quarenia.trade.widget.show
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setTypefaceWeight
import com.quarenia.uicommon.view.textview.UnderLineTextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuotationOnChainFragment : BaseViewBindingFragment<FragmentQuotationOnChainFragmentBinding>() {

    companion object {}

    /**
     * Fragment-scoped view model; its timer runs only between onStart and onStop.
     */
    private val viewModel by viewModels<QuotationOnChainViewModel>()

    private lateinit var tabs: List<TabItem>

    // 独立 badge + 监听 tab view 滚动
    private var guideView: View? = null
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Registers with EventBus only after setupTabs, because a sticky event is delivered during
     * register and the handler reads the lateinit tabs list.
     */
    override fun bindViews() {
        binding.swipeRefreshLayout.setOnRefreshDelayed(this) { onActionClick() }

        setupTabs()

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collectLatest { event -> com.quarenia.trade.widget.show(event) }
        }

        OnChainFavorites.fetchFavorites()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        detachScrollListener()
        super.onDestroyView()
    }

    /**
     * Sticky, so a jump posted before this fragment existed is still handled once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onJumpQuotationPageEvent(event: JumpQuotationPageEvent) {
        if (event.page == null || event.page != 1) return
        // Removes the sticky event once the page matches, so later registrations do not jump
        // again.
        EventBusUtils.removeStickyEvent(JumpQuotationPageEvent::class.java)

        val section = event.section ?: return
        // Section matching is case-insensitive: "rwa" gives index 4, and "eth" matches
        // ChainTab("ETH") at index 1.
        val targetIndex = if (section.equals("RWA", ignoreCase = true)) {
            tabs.indexOfFirst { it is TabItem.RwaTab }
        } else {
            tabs.indexOfFirst {
                it is TabItem.ChainTab &&
                        it.chain.equals(section, ignoreCase = true)
            }
        }

        if (targetIndex < 0) return
        // Posted to the view pager's queue so the page switch runs after the current work on the
        // main thread finishes.
        binding.viewPager.post {
            scrollToTab(targetIndex)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.startTimer()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stopTimer()
    }

    private fun setupTabs() {
        tabs = listOf(
            TabItem.ChainTab("SOL"),
            TabItem.ChainTab("ETH"),
            TabItem.ChainTab("BSC"),
            TabItem.ChainTab("BASE"),
            TabItem.RwaTab(getString(R.string.rwa_zone)),
            TabItem.FavoriteTab(getString(R.string.collected_market)),
            TabItem.PositionTab(getString(R.string.coin_quotation_position)),
        )

        // Each position maps to a new fragment of its tab's kind; chain tabs pass their chain code
        // to the list fragment.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size

            override fun createFragment(position: Int): Fragment {
                return when (val localTab = tabs[position]) {
                    is TabItem.ChainTab ->
                        QuotationOnChainListFragment.newInstance(localTab.chain)

                    is TabItem.RwaTab ->
                        QuotationOnChainRwaFragment()

                    is TabItem.FavoriteTab ->
                        QuotationOnChainFavoriteListFragment()

                    is TabItem.PositionTab ->
                        QuotationOnChainPositionListFragment()
                }
            }
        }

        // The RWA tab gets a custom layout whose tv_tab text view is later restyled by
        // applyTabStyle; the other tabs are built by PillTabHelper.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val localTab = tabs[position]
            if (localTab is TabItem.RwaTab) {
                tab.setCustomView(R.layout.view_tab_rwa_with_underline)
                tab.customView?.also {
                    it.findViewById<TextView?>(R.id.tv_tab)?.apply { text = localTab.title }
                }
            } else {
                PillTabHelper.setArrowTabTitle(tab, localTab.title)
            }
        }.attach()

        // Deferred until the tab strip has been laid out, so the RWA tab view has a width and a
        // window location for placing the badge.
        binding.tabLayout.post {
            attachRwaGuide()
        }

        // tab style + RWA click
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                applyTabStyle(tab?.position == findRwaIndex())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Only the RWA tab needs restyling when it loses selection, because applyTabStyle
                // touches only that tab.
                if (tab?.position == findRwaIndex()) applyTabStyle(false)
            }

            // Tapping the RWA tab again while it is selected opens a dialog with the RWA
            // definition.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                if (tab?.position == findRwaIndex()) {
                    DialogUtil.showSimpleDialog(
                        requireContext(),
                        getString(R.string.rwa_zone),
                        getString(R.string.rwa_definition)
                    )
                }
            }
        })

        // Sets the starting style, since no selection callback has fired yet.
        applyTabStyle(binding.viewPager.currentItem == findRwaIndex())

        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == findRwaIndex()) markRwaTabVisited()
                // Pull-to-refresh is enabled only on pages before the favorites tab: with
                // favorites at index 5, the chain pages and the RWA page (0 to 4) allow it, and
                // the favorites and positions pages do not.
                binding.swipeRefreshLayout.isEnabled = position < findFavoriteIndex()
                applyTabStyle(position == findRwaIndex())
            }
        })

        // Covers the RWA page already being current when the callback is registered.
        if (binding.viewPager.currentItem == findRwaIndex()) {
            markRwaTabVisited()
        }
    }

    private fun attachRwaGuide() {
        if (!shouldShowRwaGuide()) {
            binding.ivRwaNewBadge.visibility = View.GONE
            return
        }

        positionRwaGuide()

        val tabRwa = binding.tabLayout.getTabAt(findRwaIndex())
        val tabView = tabRwa?.customView ?: return

        // Fires on any scroll in the tab view's window, including horizontal scrolling of the tab
        // strip, so the badge is moved to follow the tab.
        scrollListener = ViewTreeObserver.OnScrollChangedListener {
            positionRwaGuide()
        }
        guideView = tabView
        tabView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    /**
     * Pull-to-refresh action: restarts the view model's timer and reloads favorites.
     */
    private fun onActionClick() {
        viewModel.restartTimer()
        OnChainFavorites.fetchFavorites()
    }

    private fun markRwaTabVisited() {
        // The visited flag is saved even when the view is gone; hiding the badge and removing the
        // listener need a live binding.
        KvStore.putBoolean("sp_quotation_on_chain_rwa_tab_visited", true)
        if (!hasBinding()) return
        binding.ivRwaNewBadge.visibility = View.GONE
        detachScrollListener()
    }

    /**
     * Both lookups return -1 if the tab kind is absent; with the fixed list they give 4 and 5.
     */
    private fun findRwaIndex() = tabs.indexOfFirst { it is TabItem.RwaTab }
    private fun findFavoriteIndex() = tabs.indexOfFirst { it is TabItem.FavoriteTab }

    private fun scrollToTab(index: Int) {
        binding.viewPager.setCurrentItem(index, false)
    }

    // ---------- RWA tab style ----------
    private fun applyTabStyle(isRwa: Boolean) {
        val tab = binding.tabLayout.getTabAt(findRwaIndex())
        val tabView = tab?.customView
        tabView?.backgroundTintList = ContextCompat.getColorStateList(
            requireContext(),
            if (isRwa) R.color.color_block_deep else R.color.color_block_new
        )
        val tv = tabView?.findViewById<UnderLineTextView?>(R.id.tv_tab)

        val textColor = ContextCompat.getColor(
            requireContext(),
            if (isRwa) R.color.color_text_white_primary else R.color.color_text_tertiary
        )

        tv?.showUnderLineWithColor(textColor)
        tv?.setTextColor(textColor)
        tv?.setTypefaceWeight(if (isRwa) FontWeight.MEDIUM else FontWeight.NORMAL)
    }

    private fun shouldShowRwaGuide(): Boolean {
        val visited = KvStore.getBoolean("sp_quotation_on_chain_rwa_tab_visited", false)
        // The guide shows only while the RWA tab has never been visited and TimeUtils reports the
        // cutoff day has not passed.
        return !visited && !TimeUtils.isAfterDate(2026, 3, 6)
    }

    // ---------- Guide (independent badge) ----------
    private fun positionRwaGuide() {
        // Also called from the scroll listener, which can fire after the binding is gone.
        if (!hasBinding()) return

        val badge = binding.ivRwaNewBadge
        // Rechecked on each call, so the badge hides once the tab is visited or the cutoff passes.
        if (!shouldShowRwaGuide()) {
            badge.visibility = View.GONE
            return
        }

        val tab = binding.tabLayout.getTabAt(findRwaIndex()) ?: return
        val tabView = tab.customView ?: return

        val container = badge.parent as ViewGroup
        val loc = IntArray(2)
        val containerLoc = IntArray(2)

        tabView.getLocationInWindow(loc)
        container.getLocationInWindow(containerLoc)

        // Tab's left edge relative to the badge's parent, both measured in window coordinates.
        val x = loc[0] - containerLoc[0]

        // 你可以微调右侧留白数值
        val marginEnd = (x + tabView.width - pxFromDpInt(12)).toInt()

        val lp = badge.layoutParams as ConstraintLayout.LayoutParams
        lp.marginStart = marginEnd
        badge.layoutParams = lp

        badge.visibility = View.VISIBLE
    }

    private fun detachScrollListener() {
        // Skips removal on an observer that is no longer alive, since Android throws when a dead
        // ViewTreeObserver is used; the fields are then cleared so a second call does nothing.
        val vto = guideView?.viewTreeObserver?.takeIf { it.isAlive }
        scrollListener?.let { vto?.removeOnScrollChangedListener(it) }
        scrollListener = null
        guideView = null
    }

    private sealed class TabItem(val title: String) {
        class PositionTab(title: String) : TabItem(title)
        class FavoriteTab(title: String) : TabItem(title)
        /**
         * A chain tab's title is its chain code, which the jump handler compares with the event
         * section.
         */
        class ChainTab(val chain: String) : TabItem(chain)
        class RwaTab(title: String) : TabItem(title)
    }
}
