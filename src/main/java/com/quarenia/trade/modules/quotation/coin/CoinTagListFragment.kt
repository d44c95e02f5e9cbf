/*
 * Shows the coin list filtered by the selected tag, plus a collapsible statistics panel for that
 * tag. List loading goes through a CoinQuotationListLoader that is wired to a
 * QuotationCoinListController in onViewCreated. LiveData from two shared view models drives the
 * list: filter and sort changes, refreshes and adapter rebinding. One view model is owned by the
 * grandparent fragment and the other by the parent. Tag statistics come from a network fetch
 * stored in the primary view model, and updateStatistics combines them with the selected tag and
 * the current currency.
 */
package com.quarenia.trade.modules.quotation.coin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentQuotationCoinTagListBinding
import com.quarenia.trade.databinding.IncludeQuotationCoinListBinding
import com.quarenia.trade.databinding.IncludeQuotationTagStatisticsBinding
import com.quarenia.trade.model.coin.CoinTagQuotationData
import com.quarenia.trade.modules.quotation.viewmodel.QuotationCoinViewModel
import com.quarenia.trade.modules.quotation.viewmodel.QuotationPrimaryViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.CoinTagUtil
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.getChangeRateColor
import com.quarenia.trade.utils.extensions.localizeText
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils2

class CoinTagListFragment : BaseViewBindingFragment<FragmentQuotationCoinTagListBinding>() {

    /**
     * Scoped to the grandparent fragment, so its tab position, currency and tag quotations are
     * shared with sibling screens under the same grandparent.
     */
    private val quotationViewModel: QuotationPrimaryViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )
    private val tagViewModel: QuotationCoinViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Assigned in onViewCreated; every observer, refresh path and lifecycle callback here uses it,
     * so none may run before onViewCreated.
     */
    private lateinit var coinListHelper: CoinQuotationListLoader
    private var includeCoinListBinding: IncludeQuotationCoinListBinding? = null
    private var tagStatisticsBinding: IncludeQuotationTagStatisticsBinding? = null
    private lateinit var controller: QuotationCoinListController
    /**
     * Stays null until the first selectedTag emission. Refresh paths check it so the loader is not
     * refreshed before a tag filter has been set.
     */
    private var selectedTagId: Long? = null

    override fun onBindingCreated() {
        // Both include layouts are bound from the same root view. The later force-unwraps (!!)
        // depend on this running before they are used.
        includeCoinListBinding = IncludeQuotationCoinListBinding.bind(binding.root)
        tagStatisticsBinding = IncludeQuotationTagStatisticsBinding.bind(binding.root)
    }

    override fun setListeners() {
        super.setListeners()
        binding.ivExpand.setOnSafeClick { toggleStatistics() }
        binding.tvStatisticsTitle.setOnSafeClick { toggleStatistics() }
    }

    /**
     * Expanding recomputes the statistics so the panel never opens with stale values; collapsing
     * only hides it.
     */
    private fun toggleStatistics() = tagStatisticsBinding!!.run {
        if (statisticsLayout.visibility == View.GONE) {
            ArrowRotateAnimator.rotateArrowUp(binding.ivExpand)
            statisticsLayout.visibility = View.VISIBLE
            updateStatistics()
        } else {
            ArrowRotateAnimator.rotateArrowDown(binding.ivExpand)
            statisticsLayout.visibility = View.GONE
        }
    }

    /**
     * On success with non-null data, the list goes into the view model, which triggers the
     * tagQuotations observer and so updateStatistics, and is also saved through CoinTagUtil. A
     * null result or null data changes nothing.
     */
    private fun fetchTagQuotationData() {
        val apiService = HttpRequestUtils.getApiService()
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            apiService.fetchCoinTagQuotationDataList(),
            object : CommonObserver<HttpResult<MutableList<CoinTagQuotationData>>>() {
                override fun onSuccess(result: HttpResult<MutableList<CoinTagQuotationData>>?) {
                    result?.data?.let {
                        quotationViewModel.setTagQuotations(it)
                        CoinTagUtil.saveCoinTagQuotationList(it)
                    }
                }

                override fun onFailure(e: ResponseError?) {
                    // The toast text comes from the error and may be null.
                    ToastUtils2.showDefault(e?.message)
                }
            }
        )
    }

    private fun requestDataIfNeeded() {
        val currentPrimary = quotationViewModel.primaryTabPosition.value
        val currentTagsTab = tagViewModel.tabPosition.value
        // Both tab observers call this, so a change to either tab rechecks it. Work happens only
        // when the primary tab is 0 and the tag tab is 4.
        if (currentPrimary == 0 && currentTagsTab == 4) {
            Logger.logDebug(
                "quotation_refactor",
                CoinTagListFragment::class.java.simpleName + " checkRequestDataWhenTabChanged"
            )
            // A null isLoading() counts as not loading. The list refreshes only when idle and a
            // tag is known, while the tag quotation fetch always runs.
            if (coinListHelper.isLoading() != true && selectedTagId != null) {
                coinListHelper.refresh()
            }
            fetchTagQuotationData()
        }
    }

    /**
     * Only records two metric counters and starts no data load.
     */
    private fun refreshWhenVisible() {
        MetricsUtil.recordCounter(1002)
        MetricsUtil.recordUniqueCounter(1003)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coinListHelper = CoinQuotationListLoader(this, null)
        // The callback clears the swipe-refresh spinner, so a pull-to-refresh stops spinning once
        // the controller reports the load finished.
        controller = QuotationCoinListController(
            this,
            includeCoinListBinding!!,
            quotationViewModel,
            tagViewModel,
            coinListHelper,
            false,
            null,
            { binding.swipeRefreshLayout.isRefreshing = false },
            4
        )
        // Pull-to-refresh refetches tag statistics every time but reloads the list only once a tag
        // has been selected.
        binding.swipeRefreshLayout.setOnRefreshListener {
            fetchTagQuotationData()
            if (selectedTagId != null) coinListHelper.refresh()
        }

        // Builds the new sort from the current one, which must already be set, and stores it. The
        // primarySort observer then applies the filter and refreshes the list.
        includeCoinListBinding!!.titleView.setOnSortTypeClickListener { type ->
            val current = tagViewModel.primarySort.value!!
            tagViewModel.setPrimarySort(current.changeOnSortType(type, false))
        }

        // A connection state change refreshes the list once a tag is known. The emitted value
        // itself is not checked.
        quotationViewModel.wsConnected.observe(viewLifecycleOwner) { connected ->
            if (selectedTagId != null) coinListHelper.refresh()
        }

        // An exchange rate change only rebinds the adapter so rows redraw with the new rate;
        // nothing is refetched.
        quotationViewModel.exchangeRate.observe(viewLifecycleOwner) {
            coinListHelper.rebindAdapter()
        }

        // Currency changes the row values and also the statistics labels and converted totals, so
        // both are redrawn.
        quotationViewModel.currency.observe(viewLifecycleOwner) { _ ->
            coinListHelper.rebindAdapter()
            updateStatistics()
        }

        // Each emission applies the tag as the filter, using the current primary sort, and
        // refreshes the list.
        tagViewModel.selectedTag.observe(viewLifecycleOwner) { tag ->
            coinListHelper.setFilter(
                tagViewModel.primarySort.value!!.toSortMode(),
                tag.id.toString()
            )
            updateTagDescription(tag.id)
            coinListHelper.refresh()
            val tagId = tag.id
            // The list scrolls to the top only on the first tag or a different tag id. Re-emitting
            // the same tag keeps the scroll position.
            if (selectedTagId == null || tagId != selectedTagId) {
                includeCoinListBinding!!.rvData.scrollToPosition(0)
                selectedTagId = tagViewModel.selectedTag.value?.id
            }
            updateStatistics()
        }

        // With a tag selected, the new sort mode is applied to the filter and the list refreshes.
        // Without one, the loader reloads instead.
        tagViewModel.primarySort.observe(viewLifecycleOwner) { info ->
            val sortMode = info.toSortMode()
            val currentTag = tagViewModel.selectedTag.value
            if (currentTag != null) {
                coinListHelper.setFilter(sortMode, currentTag.id.toString())
                coinListHelper.refresh()
            } else {
                coinListHelper.reload()
            }
            includeCoinListBinding!!.titleView.setSortInfo(sortMode)
        }

        // With a tag, the 30-day flag is updated but the list refreshes only when
        // isNotSpecialSort() holds. Without a tag, the loader reloads.
        tagViewModel.sortToggle.observe(viewLifecycleOwner) { toggle ->
            val currentTag = tagViewModel.selectedTag.value
            if (currentTag != null) {
                coinListHelper.setUseThirtyDayChange(toggle)
                if (tagViewModel.isNotSpecialSort()) {
                    coinListHelper.refresh()
                }
            } else {
                coinListHelper.reload()
            }
            includeCoinListBinding!!.titleView.setIsChange30Day(toggle)
        }

        quotationViewModel.primaryTabPosition.observe(viewLifecycleOwner) {
            requestDataIfNeeded()
        }
        tagViewModel.tabPosition.observe(viewLifecycleOwner) {
            requestDataIfNeeded()
        }

        // Statistics are recomputed on every tag quotation update, even while the panel is
        // collapsed.
        quotationViewModel.tagQuotations.observe(
            viewLifecycleOwner,
            Observer<List<CoinTagQuotationData>> {
                updateStatistics()
            })
    }

    @SuppressLint("SetTextI18n")
    private fun updateStatistics() = tagStatisticsBinding!!.run {
        val tagQuotations = quotationViewModel.tagQuotations.value
        val selectedTag = tagViewModel.selectedTag.value
        // Null when there are no quotations, no tag is selected, or no quotation matches the tag
        // id. Every field below then shows the double-dash placeholder.
        val tagData = selectedTag?.let { tag ->
            tagQuotations?.firstOrNull { it.id == tag.id }
        }

        marketValueLabel.text = getString(
            R.string.market_value_with_unit,
            quotationViewModel.currency.value
        )
        dealValueLabel.text = getString(
            R.string.deal_value_with_placeholder,
            quotationViewModel.currency.value
        )
        binding.tvStatisticsTitle.text = getString(
            R.string.coin_count_with_unit,
            tagData?.assetAccount ?: getString(R.string.double_dash_placeholder)
        )

        amountValue.text = tagData?.assetAccount?.toString()
            ?: getString(R.string.double_dash_placeholder)
        // USD totals are converted into the selected currency. This requires currency.value to be
        // non-null whenever data exists.
        marketValueValue.text = tagData?.totalCirculationUsd?.let {
            val value =
                ExchangeRateUtils.calcFiatAmount(it, quotationViewModel.currency.value!!)
            value.localizeText(requireContext())
        } ?: getString(R.string.double_dash_placeholder)
        dealValueValue.text = tagData?.totalVolumeUsd?.let {
            val value =
                ExchangeRateUtils.calcFiatAmount(it, quotationViewModel.currency.value!!)
            value.localizeText(requireContext())
        } ?: getString(R.string.double_dash_placeholder)

        val topGainInfo = tagData?.topGainAssetInfo
        topGainInfo?.let {
            topGain.text = "${it.asset} "
            // The rate is converted with toPercent, rounded down to two places and stripped of
            // trailing zeros. Only a positive rate uses the positive template; a null rate takes
            // the plain template with a null argument.
            val rateText = if (it.changeRate?.isPositive() == true) {
                getString(
                    R.string.positive_percent_with_placeholder,
                    it.changeRate?.toPercent()?.roundDown(2)?.stripTrailingZeros()
                )
            } else {
                getString(
                    R.string.percent_with_placeholder,
                    it.changeRate?.toPercent()?.roundDown(2)?.stripTrailingZeros()
                )
            }
            topGainRateValue.text = rateText
            topGainRateValue.setTextColor(getChangeRateColor(it.changeRate, requireContext()))
        } ?: run {
            topGain.text = ""
            topGainRateValue.text = getString(R.string.double_dash_placeholder)
            topGainRateValue.setTextColor(getChangeRateColor(null, requireContext()))
        }
    }

    private fun updateTagDescription(tagId: Long) = binding.tvLabelDescription.run {
        val info = CoinTagUtil.findCoinTagInfo(tagId)
        // The description row is shown only when the cached tag info has both a non-empty title
        // and a non-empty description. Tapping it opens a dialog with both.
        if (info != null && !StringMaskUtils.isNullOrEmpty(info.title) && !StringMaskUtils.isNullOrEmpty(
                info.description
            )
        ) {
            visibility = View.VISIBLE
            text = info.title
            setOnSafeClick {
                DialogUtil.showSimpleDialog(
                    context,
                    info.title,
                    info.description
                )
            }
        } else {
            // Hidden otherwise. A click listener set for an earlier tag stays attached to the
            // hidden view.
            visibility = View.GONE
        }
    }

    /**
     * Clears the list include binding, detaches the controller's currency observer, and removes
     * the view-scoped observers registered above.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        includeCoinListBinding = null
        controller.detachCurrencyObserver()
        quotationViewModel.wsConnected.removeObservers(viewLifecycleOwner)
        quotationViewModel.exchangeRate.removeObservers(viewLifecycleOwner)
        quotationViewModel.currency.removeObservers(viewLifecycleOwner)
        tagViewModel.selectedTag.removeObservers(viewLifecycleOwner)
        tagViewModel.primarySort.removeObservers(viewLifecycleOwner)
        quotationViewModel.primaryTabPosition.removeObservers(viewLifecycleOwner)
        tagViewModel.tabPosition.removeObservers(viewLifecycleOwner)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Auto-refresh is re-evaluated on every hide or show. Metrics are recorded only when the
        // fragment becomes shown while resumed and visible.
        controller.updateAutoRefresh()
        if (!hidden && isResumed && isVisible) {
            refreshWhenVisible()
        }
    }

    override fun onResume() {
        super.onResume()
        // Auto-refresh state is re-evaluated on every resume, but metrics are counted only if the
        // fragment is visible.
        controller.updateAutoRefresh()
        if (isVisible) {
            refreshWhenVisible()
        }
    }
}
