/*
 * Shows a sortable list of coin quotations, wiring sort, currency, connection and tab state from
 * two shared view models into a list loader and controller. The tab-level state comes from the
 * grandparent fragment's view model and the sort state from the parent's, so sibling fragments see
 * the same values. Observers set up in onViewCreated turn sort changes into a new loader filter
 * plus refresh, and currency or exchange-rate changes into an adapter rebind with no refetch. A
 * sticky bus event can preset the sort from elsewhere; registration comes last so the event
 * arrives once the loader and controller exist.
 */
package com.quarenia.trade.modules.quotation.coin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentQuotationCoinAllListBinding
import com.quarenia.trade.databinding.IncludeQuotationCoinListBinding
import com.quarenia.trade.event.quotation.JumpQuotationPageSortEvent
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.modules.quotation.viewmodel.QuotationCoinViewModel
import com.quarenia.trade.modules.quotation.viewmodel.QuotationPrimaryViewModel
import com.quarenia.trade.utils.EventBusUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MetricsUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuotationCoinAllListFragment : BaseViewBindingFragment<FragmentQuotationCoinAllListBinding>() {
    private val coinViewModel by viewModels<QuotationPrimaryViewModel>(ownerProducer = {
        requireParentFragment().requireParentFragment()
    })
    private val sortViewModel by viewModels<QuotationCoinViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Bound in onBindingCreated and cleared in onDestroyView, so the non-null getter below throws
     * if used outside the view's lifetime.
     */
    private var _includeBinding: IncludeQuotationCoinListBinding? = null
    private val includeBinding get() = _includeBinding!!

    private lateinit var dataLoader: CoinQuotationListLoader
    private lateinit var listController: QuotationCoinListController

    override fun onBindingCreated() {
        _includeBinding = IncludeQuotationCoinListBinding.bind(binding.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        _includeBinding = null
        // Every observer is removed here by hand, alongside the controller's own currency
        // observer.
        listController.detachCurrencyObserver()
        sortViewModel.run {
            primarySort.removeObservers(viewLifecycleOwner)
        }
        coinViewModel.run {
            wsConnected.removeObservers(viewLifecycleOwner)
            exchangeRate.removeObservers(viewLifecycleOwner)
            currency.removeObservers(viewLifecycleOwner)
            primaryTabPosition.removeObservers(viewLifecycleOwner)
        }
        sortViewModel.tabPosition.removeObservers(viewLifecycleOwner)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on both hide and show, so the controller can re-check whether auto refresh should
        // run.
        listController.updateAutoRefresh()
        // Counts a page view only when the list becomes visible while resumed.
        if (!hidden && isResumed && isVisible) {
            trackPageView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onJumpQuotationPageSortEvent(event: JumpQuotationPageSortEvent) {
        // Removing the sticky copy makes the requested sort apply once, not again on every later
        // registration.
        EventBusUtils.removeStickyEvent(JumpQuotationPageSortEvent::class.java)
        val sortMode = event.sortMode
        sortViewModel.setPrimarySort(QuotationCoinSortInfo.fromSortMode(sortMode))
        if (event.isHighlight) {
            includeBinding.titleView.highlightSortColumn(sortMode)
        }
    }

    override fun onPause() {
        super.onPause()
        // Uses safe calls because pause can run when the include binding is already null.
        _includeBinding?.titleView?.cancelHighlights()
    }

    override fun onResume() {
        super.onResume()
        listController.showGuideDelayed()
        listController.updateAutoRefresh()

        if (isVisible) {
            trackPageView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataLoader = CoinQuotationListLoader(this, null)
        listController = QuotationCoinListController(
            this,
            includeBinding,
            coinViewModel,
            sortViewModel,
            dataLoader,
            false,
            null,
            {
                // Stops the pull-to-refresh spinner after each load; the guide is shown again only
                // when the value passed is 2 or more.
                binding.swipeRefreshLayout.isRefreshing = false
                if (it >= 2) listController.showGuideDelayed()
            },
            1
        )

        // A manual pull refreshes with the current filter and sort.
        binding.swipeRefreshLayout.setOnRefreshListener { dataLoader.refresh() }

        includeBinding.titleView.setOnSortTypeClickListener {
            sortViewModel.setPrimarySort(
                sortViewModel.primarySort.value!!.changeOnSortType(it, false)
            )
        }
        sortViewModel.run {
            primarySort.observe(viewLifecycleOwner, {
                val sortMode = it.toSortMode()
                // Each sort change applies the new filter before refreshing, so the request uses
                // the new order.
                dataLoader.setFilter(sortMode)
                dataLoader.refresh()
                includeBinding.titleView.setSortInfo(sortMode)
            })
            sortToggle.observe(viewLifecycleOwner, {
                dataLoader.setUseThirtyDayChange(it)
                includeBinding.titleView.setIsChange30Day(it)
                // The 30-day flag always updates the loader and header, but data is refetched only
                // when isNotSpecialSort() is true.
                if (isNotSpecialSort()) dataLoader.refresh()
            })
        }

        coinViewModel.run {
            // Each socket connection change triggers a fresh load.
            wsConnected.observe(viewLifecycleOwner, { dataLoader.refresh() })
            // Currency and rate changes only rebind the adapter, reformatting rows without a new
            // request.
            exchangeRate.observe(viewLifecycleOwner, { dataLoader.rebindAdapter() })
            currency.observe(viewLifecycleOwner, { dataLoader.rebindAdapter() })
            primaryTabPosition.observe(viewLifecycleOwner, { checkRequestDataWhenTabChanged() })
        }
        // Both tab observers call the same check, so a change in either tab level re-evaluates
        // whether to load.
        sortViewModel.tabPosition.observe(viewLifecycleOwner, { checkRequestDataWhenTabChanged() })

        EventBus.getDefault().register(this)
    }

    // Loads data when the tabs showing this list become selected and nothing is loading yet
    private fun checkRequestDataWhenTabChanged() {
        if (coinViewModel.primaryTabPosition.value == 0 && sortViewModel.tabPosition.value == 2) {
            // Skipping while a load runs avoids a second request when both tab values change
            // together.
            if (!dataLoader.isLoading()) {
                Logger.logDebug(
                    "quotation_refactor",
                    "${this@QuotationCoinAllListFragment::class.java.simpleName} checkRequestDataWhenTabChanged"
                )
                dataLoader.refresh()
            }
        }
    }

    /**
     * Called from onResume and onHiddenChanged, each time guarded by visibility, and records both
     * a plain and a unique counter.
     */
    private fun trackPageView() {
        MetricsUtil.recordCounter(994)
        MetricsUtil.recordUniqueCounter(995)
    }
}
