/*
 * Shows coin quotations as a ViewPager2 with five pages: position, collected, all, new assets and
 * a tag page whose tab shows the selected tag and opens a tag selector popup. State is shared
 * through three view models. The primary one is scoped to the parent fragment and supplies login,
 * socket, tab-position and tag-quotation data; the coin and new-coin ones belong to this fragment.
 * Tag quotations decide whether the tag page stays and which tag is selected, while several
 * signals reload the coin collection into the coin view model. Sticky EventBus jump events are
 * registered last in onViewCreated, so they move the pager only once the adapter exists.
 */
package com.quarenia.trade.modules.quotation.coin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.event.quotation.JumpQuotationCoinPageEvent
import com.quarenia.trade.event.quotation.JumpQuotationCoinTagPageEvent
import com.quarenia.trade.model.quotation.CoinCollectionInfo
import com.quarenia.trade.modules.quotation.QuotationNewAssetsFragment
import com.quarenia.trade.modules.quotation.viewmodel.QuotationCoinViewModel
import com.quarenia.trade.modules.quotation.viewmodel.QuotationPrimaryViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.EventBusUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.RxTimers
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.PillTabHelper
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.uicommon.extension.dpToPx
import com.quarenia.uicommon.extension.setOnSafeClick
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Coin pricing root fragment
 */
class QuotationCoinFragment : BaseViewBindingFragment<com.quarenia.trade.databinding.FragmentQuotationCoinBinding>() {

    /**
     * Throws AbstractMethodError whenever called, so nothing may rely on a layout id from this
     * fragment.
     */
    override fun getLayoutId(): Int = throw AbstractMethodError()

    /**
     * Scoped to the parent fragment, so it is shared with that parent and any sibling using the
     * same owner; requireParentFragment throws if there is no parent.
     */
    private val quotationViewModel by viewModels<QuotationPrimaryViewModel>(ownerProducer = {
        requireParentFragment()
    })

    private val coinTagViewModel by viewModels<QuotationCoinViewModel>()

    private val newCoinViewModel by viewModels<com.quarenia.trade.modules.quotation.viewmodel.NewCoinViewModel>()

    /**
     * Binding of the tag tab's custom view, set when the mediator builds tab 4; it is null before
     * that, which is why the selectedTag observer uses safe calls.
     */
    private var tagBinding: com.quarenia.trade.databinding.ViewTabBlockMainWithArrowBinding? = null

    /**
     * Open tag popup, or null; it doubles as a guard against opening a second popup and is cleared
     * by the popup's dismiss listener.
     */
    private var tagPopup: com.quarenia.trade.widget.popupwindow.CoinTagSelectorPopup? = null

    /**
     * ViewPager2 adapter
     */
    private lateinit var pagerAdapter: CoinPagerAdapter

    /**
     * ViewPager2 adapter; the tag page is added or removed as tag quotation data arrives.
     */
    private class CoinPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {

        /**
         * Page order is fixed by insertion: 0 position, 1 collected, 2 all, 3 new assets, 4 tag;
         * every page index used in this fragment depends on this order.
         */
        private val fragments = mutableListOf<Fragment>()

        /**
         * The single tag page instance, kept so it can be removed and re-added; createFragment
         * hands out these same instances rather than new ones.
         */
        private lateinit var tagFragment: CoinTagListFragment

        @SuppressLint("NotifyDataSetChanged")
        fun addDefaultFragments() {
            fragments.add(QuotationCoinPositionFragment())
            fragments.add(CoinCollectionFragment())
            fragments.add(QuotationCoinAllListFragment())
            fragments.add(QuotationNewAssetsFragment())
            val tagList = CoinTagListFragment()
            tagFragment = tagList
            fragments.add(tagList)
            notifyDataSetChanged()
        }

        fun addTagFragment() {
            // The contains check makes repeated calls harmless when tag data arrives many times.
            if (fragments.contains(tagFragment).not()) {
                fragments.add(tagFragment)
                notifyItemInserted(fragments.size - 1)
            }
        }

        fun removeTagFragment() {
            if (fragments.contains(tagFragment)) {
                // Removes by last index, which relies on the tag page always being the final
                // entry.
                val position = fragments.size - 1
                fragments.removeAt(position)
                notifyItemRemoved(position)
            }
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViewPager() {
        pagerAdapter = CoinPagerAdapter(this)
        pagerAdapter.addDefaultFragments()
        binding.viewPager.adapter = pagerAdapter
        val titleId = intArrayOf(
            R.string.coin_quotation_position,
            R.string.collected_market,
            R.string.all,
            R.string.new_coin
        )
        // Position 4 is handled before titleId is indexed because titleId holds only the four
        // titles of pages 0 to 3.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            if (position == 4) {
                initArrowTab(tab)
            } else {
                PillTabHelper.setArrowTabTitle(tab, getString(titleId[position]))
            }
            ViewUtils.setupTabLongClickAndTouch(tab.view, binding.viewPager, position)
        }.attach()
        binding.viewPager.offscreenPageLimit = 1
        // Restores the tab saved through setTabPosition, without smooth scrolling.
        binding.viewPager.setCurrentItem(QuotationCoinViewModel.getSavedTabPosition(), false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Skips callbacks that arrive while the fragment is not added, since the
                // viewModels delegates need an attached fragment.
                if (isAdded) {
                    // Store the latest tab position.
                    coinTagViewModel.setTabPosition(position)
                    if (position == 3) {
                        // New-assets tab
                        newCoinViewModel.exposeOnlineAssets()
                    }
                }
            }
        })
    }

    private fun initArrowTab(tabByPosition: TabLayout.Tab) {
        tabByPosition.setCustomView(R.layout.view_tab_block_main_with_arrow)
        val block = com.quarenia.trade.databinding.ViewTabBlockMainWithArrowBinding.bind(
            tabByPosition.customView!!
        )
        tagBinding = block
        // The label starts from the current selection, which may be null before tag data arrives;
        // later changes come from the selectedTag observer.
        val selected = coinTagViewModel.selectedTag.value
        block.tvTab.text = selected?.name

        // Show the dropdown arrow.
        block.ivArrow.visibility = View.VISIBLE

        block.root.setOnSafeClick {
            // A first tap on the tag tab only switches to page 4; a tap while already there opens
            // the selector.
            if (binding.viewPager.currentItem != 4) {
                // Switch to the tag page first
                binding.viewPager.setCurrentItem(4, true)
            } else {
                // Already on the tag page → open the tag popup
                if (tagPopup != null) return@setOnSafeClick
                ArrowRotateAnimator.rotateArrowUp(block.ivArrow)
                // Picking a tag saves it, publishes it as the selection and triggers a collection
                // refresh, in that order.
                val popup = com.quarenia.trade.widget.popupwindow.CoinTagSelectorPopup(requireContext()) { selected ->
                    coinTagViewModel.saveSelectedTag(selected)
                    coinTagViewModel.setSelectedTag(selected)
                    coinTagViewModel.triggerCollectionRefresh()
                }
                popup.isOutsideTouchable = true
                popup.setOnDismissListener {
                    tagPopup = null
                    ArrowRotateAnimator.rotateArrowDown(block.ivArrow)
                }
                val quotations = quotationViewModel.tagQuotations.value
                // Must match the filter in the tagQuotations observer: a tag is listed only if it
                // is not margin or AMM and its quotation exists with a non-null, non-zero
                // assetAccount. Example: a tag whose quotation has assetAccount 0, or that has no
                // quotation at all, is left out.
                val filteredTags = com.quarenia.trade.utils.CoinTagUtil.getCoinTagInfoList().filter { tag ->
                    val q = quotations?.firstOrNull { it.id == tag.id }
                    !tag.isMarginOrAMM && q?.assetAccount != null && q.assetAccount != 0
                }
                popup.setTags(filteredTags, coinTagViewModel.selectedTag.value)
                popup.showAsDropDown(binding.tabLayout, 0, dpToPx(0.5f))
                // Stored only after showing, which blocks a second popup until dismissal.
                tagPopup = popup
            }
        }
    }

    /**
     * Loads the coin collection when the parent tab position is 0.
     */
    private fun loadCollectionIfNeeded() {
        // Reloads only when the parent's primary tab is 0; other positions leave the collection as
        // it is.
        if (quotationViewModel.primaryTabPosition.value == 0) {
            loadCoinCollection()
        }
    }

    /**
     * Requests the coin collection, or sets an empty one when the session check fails.
     */
    private fun loadCoinCollection() {
        // When isDemoTradingEnabled is false, no request is made and an empty collection is
        // published, so observers still receive a value.
        if (UserSession.isDemoTradingEnabled().not()) {
            coinTagViewModel.setCollectionInfo(CoinCollectionInfo(emptyList()))
            return
        }
        val apiService = HttpRequestUtils.getApiService()
        // The subscription is bound to this fragment's view lifecycle; a failure leaves the last
        // published collection unchanged.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            apiService.fetchCoinCollection(),
            object : CommonObserver<HttpResult<CoinCollectionInfo>>() {
                override fun onSuccess(result: HttpResult<CoinCollectionInfo>) {
                    coinTagViewModel.setCollectionInfo(result.data)
                }

                override fun onFailure(error: ResponseError) {
                    // Failures are ignored.
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewPager()

        // Any collection refresh signal moves the pager to the tag page, using the default smooth
        // scroll.
        coinTagViewModel.collectionRefresh.observe(viewLifecycleOwner) {
            binding.viewPager.setCurrentItem(4)
        }

        coinTagViewModel.selectedTag.observe(viewLifecycleOwner) { selectedInfo ->
            tagBinding?.tvTab?.text = selectedInfo.name
            // The tag tab is last, so after 100 ms the strip is scrolled to its end to bring that
            // tab into view; the delayed task is bound to this fragment through RxTimers.
            if (binding.viewPager.currentItem == 4) {
                RxTimers.runDelayedFragment(this, {
                    // For RTL languages, use FOCUS_LEFT to move from the right to the left.
                    val direction = if (LanguageUtils.isRightToLeft()) {
                        View.FOCUS_LEFT
                    } else {
                        View.FOCUS_RIGHT
                    }
                    binding.tabLayout.fullScroll(direction)
                }, 100)
            }
        }

        coinTagViewModel.listRefresh.observe(viewLifecycleOwner) {
            loadCoinCollection()
        }

        // loggedIn and wsConnected reload unconditionally, unlike primaryTabPosition, which goes
        // through loadCollectionIfNeeded. LiveData hands its latest value to each new observer, so
        // these can fire as soon as the view is created.
        quotationViewModel.loggedIn.observe(viewLifecycleOwner) {
            loadCoinCollection()
        }

        quotationViewModel.wsConnected.observe(viewLifecycleOwner) {
            loadCoinCollection()
        }

        quotationViewModel.primaryTabPosition.observe(viewLifecycleOwner) {
            loadCollectionIfNeeded()
        }

        quotationViewModel.tagQuotations.observe(viewLifecycleOwner) { list ->
            val filteredTags = com.quarenia.trade.utils.CoinTagUtil.getCoinTagInfoList().filter { tag ->
                val q = list?.firstOrNull { it.id == tag.id }
                !tag.isMarginOrAMM && q?.assetAccount != null && q.assetAccount != 0
            }
            // An empty filtered list drops the tag page; otherwise the page is ensured and the
            // selection corrected. Example: a selected tag id 7 that is absent from filtered ids
            // [3, 5] makes tag 3 the selection, as does a null selection.
            if (filteredTags.isNotEmpty()) {
                pagerAdapter.addTagFragment()
                val current = coinTagViewModel.selectedTag.value
                val contains = filteredTags.firstOrNull { current != null && it.id == current.id }
                if (contains == null) {
                    // Fall back to the first available tag
                    coinTagViewModel.setSelectedTag(filteredTags[0])
                }
                // An open popup is refreshed with the new tag list and selection.
                tagPopup?.setTags(filteredTags, coinTagViewModel.selectedTag.value)
            } else {
                pagerAdapter.removeTagFragment()
            }
        }

        // New Market tab: dot visibility.
        newCoinViewModel.hasUnexposedOnlineAssets.observe(viewLifecycleOwner) { hasUnexposed ->
            PillTabHelper.setTabDotVisible(
                binding.tabLayout, 3, hasUnexposed
            )
        }
        // Fetched once per view creation.
        newCoinViewModel.fetchBiddingCountDownAssets()

        // Registered last because sticky events are delivered on registration, and the handlers
        // need the pager and adapter ready.
        EventBus.getDefault().register(this)
    }

    private fun loadOnShow() {
        // Metric counters recorded each time the page becomes visible.
        com.quarenia.trade.utils.MetricsUtil.recordCounter(992)
        com.quarenia.trade.utils.MetricsUtil.recordUniqueCounter(993)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Together with onResume, this covers both showing after a hide and resuming while already
        // shown.
        if (!hidden && isResumed && isVisible) {
            loadOnShow()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isVisible) {
            loadOnShow()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onJumpQuotationCoinPageEvent(event: JumpQuotationCoinPageEvent) {
        EventBusUtils.removeStickyEvent(JumpQuotationCoinPageEvent::class.java)
        // Posted so the switch runs after the current main-thread work, such as the registration
        // in onViewCreated. Pages 1 to 3 are switched without animation; page 0, page 4 and any
        // other value are ignored.
        binding.viewPager.post {
            when (event.page) {
                1 -> {
                    binding.viewPager.setCurrentItem(1, false)
                }
                2 -> {
                    binding.viewPager.setCurrentItem(2, false)
                }
                3 -> {
                    binding.viewPager.setCurrentItem(3, false)
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onJumpQuotationCoinTagPageEvent(event: JumpQuotationCoinTagPageEvent) {
        EventBusUtils.removeStickyEvent(JumpQuotationCoinTagPageEvent::class.java)
        binding.viewPager.post {
            val tags = com.quarenia.trade.utils.CoinTagUtil.getCoinTagInfoList()
            // Margin or AMM tags fall back to the "All" tab, as does an out-of-range position.
            if (tags.size > event.tagPosition && event.tagPosition >= 0) {
                val tag = tags[event.tagPosition]
                if (tag.isMarginOrAMM) {
                    binding.viewPager.setCurrentItem(2, false)
                } else {
                    // For a usable tag the pager is not moved here; selection and refresh follow
                    // the same steps as picking from the popup.
                    coinTagViewModel.saveSelectedTag(tag)
                    coinTagViewModel.setSelectedTag(tag)
                    coinTagViewModel.triggerCollectionRefresh()
                }
            } else {
                binding.viewPager.setCurrentItem(2, false)
            }
        }
    }

}
