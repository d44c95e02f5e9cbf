/*
 * Shows the perpetual markets that belong to the selected coin tag, plus a collapsible statistics
 * panel for that tag in the selected trading area. Tag quotations, currency and tab position come
 * from a view model shared through the grandparent fragment; the tag and the market selection come
 * from one shared through the parent fragment. Observers on these values call updateData, which
 * filters the online markets by the tag's assets and hands them to listController, and
 * refreshStatistics, which looks up the matching quotation entry to fill the panel.
 * Pull-to-refresh downloads the quotation list, puts it in the view model and caches it, and the
 * tagQuotations observer then redraws the panel.
 */
package com.quarenia.trade.modules.quotation.perpetual

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentQuotationExchangePerpetualTagListBinding
import com.quarenia.trade.databinding.IncludeQuotationExchangePerpetualListBinding
import com.quarenia.trade.databinding.IncludeQuotationTagStatisticsBinding
import com.quarenia.trade.model.coin.CoinTagInfo
import com.quarenia.trade.model.coin.CoinTagQuotationData
import com.quarenia.trade.modules.quotation.viewmodel.QuotationPrimaryViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.CoinTagUtil
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.localizeText
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils2

class QuotationPerpetualTagListFragment : BaseViewBindingFragment<FragmentQuotationExchangePerpetualTagListBinding>() {
    /**
     * Resolved again on each access; requireParentFragment throws unless this fragment is nested
     * at least one level (two for grandparentOwner).
     */
    private val parentOwner get() = requireParentFragment()
    private val grandparentOwner get() = requireParentFragment().requireParentFragment()

    /**
     * Both include bindings are bound to the same root view and are set in onBindingCreated.
     */
    private var listBinding: IncludeQuotationExchangePerpetualListBinding? = null
    private var statisticsBinding: IncludeQuotationTagStatisticsBinding? = null

    /**
     * Created in onViewCreated; onDestroyView calls into it, so it assumes the view was created
     * first.
     */
    private lateinit var listController: QuotationPerpetualListController

    /**
     * Scoped to the grandparent, so currency, tab position and tag quotations are the same
     * instance seen by other fragments under that grandparent.
     */
    private val tagViewModel: QuotationPrimaryViewModel by viewModels(ownerProducer = { grandparentOwner })

    private val perpetualViewModel: QuotationPerpetualViewModel by viewModels(ownerProducer = { parentOwner })

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    /**
     * onViewCreated dereferences listBinding with !!, so this binding step must have run before
     * it.
     */
    override fun onBindingCreated() {
        listBinding = IncludeQuotationExchangePerpetualListBinding.bind(binding.root)
        statisticsBinding = IncludeQuotationTagStatisticsBinding.bind(binding.root)
    }

    /**
     * Removes the observers registered against viewLifecycleOwner in onViewCreated and unregisters
     * the controller's own observers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.listBinding = null

        listController.unregisterObservers()
        with(perpetualViewModel) {
            selectedTag.removeObservers(viewLifecycleOwner)
            tagSelection.removeObservers(viewLifecycleOwner)
            showType.removeObservers(viewLifecycleOwner)
        }
        with(tagViewModel) {
            primaryTabPosition.removeObservers(viewLifecycleOwner)
            tagQuotations.removeObservers(viewLifecycleOwner)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller's callback rebuilds the filtered market list through updateData.
        listController = QuotationPerpetualListController(this, listBinding!!, tagViewModel, perpetualViewModel) {
            onPerpetualListUpdate()
        }

        with(tagViewModel) {
            currency.observe(viewLifecycleOwner) { onCurrencyUnitChanged(it) }
        }

        with(perpetualViewModel) {
            tagSelection.observe(viewLifecycleOwner) { onPerpetualInfoChanged(it) }
            selectedTag.observe(viewLifecycleOwner) { onTagInfoChanged(it) }
            // Tab position is read from the grandparent-scoped model even though it sits inside
            // the perpetualViewModel block.
            tagViewModel.primaryTabPosition.observe(viewLifecycleOwner) { onSortTypeChanged(it) }
            showType.observe(viewLifecycleOwner) { onSortOrderChanged(it) }
        }

        // Each new quotation list, whether restored or fetched, refreshes the statistics panel.
        tagViewModel.tagQuotations.observe(viewLifecycleOwner) { onTagListChanged(it) }

        binding.swipeRefreshLayout.setOnRefreshListener { onPullRefresh() }
    }

    override fun setListeners() {
        super.setListeners()

        with(binding) {
            expandImage.setOnSafeClick { onToggleStatisticsClick() }
            statisticsTitle.setOnSafeClick { onStatisticsButtonClick() }
        }
    }

    private fun onPullRefresh() {
        fetchTagQuotationData()
    }

    private fun fetchTagQuotationData() {
        // The request is tied to the view's lifetime. A null result or null data returns early,
        // leaving the view model and the cache unchanged.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchCoinTagQuotationDataList(),
            object : CommonObserver<HttpResult<List<CoinTagQuotationData>>>() {
                override fun onSuccess(result: HttpResult<List<CoinTagQuotationData>>?) {
                    val list = result?.data ?: return
                    // Setting the list fires the tagQuotations observer, which calls
                    // refreshStatistics.
                    tagViewModel.setTagQuotations(list)
                    CoinTagUtil.saveCoinTagQuotationList(list)
                }

                override fun onFailure(error: ResponseError?) {
                    ToastUtils2.showDefault(error?.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    // Stops the pull-to-refresh spinner once the request finishes.
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            },
        )
    }

    /**
     * The pair's first value is used as the market type and its second as the trading area, both
     * here and in refreshStatistics. Statistics are refreshed only when the view model reports a
     * selected tag.
     */
    private fun onPerpetualInfoChanged(selection: Pair<Int, String>?) {
        updateData()

        if (perpetualViewModel.isTagSelected()) {
            refreshStatistics()
        }
    }

    /**
     * Relabels the panel headers with the new currency unit, then recomputes the values converted
     * into it.
     */
    private fun onCurrencyUnitChanged(currency: String?) {
        with(statisticsBinding!!) {
            marketValueLabel.text =
                getString(R.string.market_value_with_unit, currency)
            dealValueLabel.text =
                getString(R.string.deal_value_with_placeholder, currency)
            amountLabel.text =
                getString(R.string.market_count)
            topGainRateLabel.text =
                getString(R.string.top_gain_market)
        }

        binding.tvStatisticsTitle.text = getString(R.string.market_value_with_unit, currency)

        refreshStatistics()
    }

    private fun onEmptyUpdate() {
    }

    /**
     * A tag change affects the market list, the description link and the statistics, so all three
     * are redone.
     */
    private fun onTagInfoChanged(tagInfo: CoinTagInfo?) {
        updateData()
        updateTagInfo()
        refreshStatistics()
    }

    private fun onTagListChanged(list: List<CoinTagQuotationData>?) {
        refreshStatistics()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshStatistics() {
        val binding = statisticsBinding!!
        val quotationData = tagViewModel.tagQuotations.value
            ?.find { it.id == perpetualViewModel.selectedTag.value?.id }
        val marketInfoList = quotationData?.perpetualTradingAreaInfo
        val marketInfo = marketInfoList?.find {
            it.tradingArea == perpetualViewModel.tagSelection.value?.second
        }

        with(binding) {
            marketValueLabel.text =
                getString(R.string.market_value_with_unit, tagViewModel.currency.value)
            dealValueLabel.text =
                getString(R.string.deal_value_with_placeholder, tagViewModel.currency.value)
            // Here the local `binding` shadows the fragment's binding, so the title is written
            // through the qualified fragment reference.
            this@QuotationPerpetualTagListFragment.binding.statisticsTitle.text =
                getString(R.string.market_count_with_unit, marketInfo?.marketCount ?: getString(R.string.double_dash_placeholder))

            // updates
            amountValue.text =
                marketInfo?.marketCount?.toString() ?: getString(R.string.double_dash_placeholder)
            // The USD totals are converted into the currently selected currency before being
            // localized.
            marketValueValue.text =
                marketInfo?.totalCirculationUsd?.let {
                    ExchangeRateUtils.calcFiatAmount(it, tagViewModel.currency.value).localizeText(requireContext())
                } ?: getString(R.string.double_dash_placeholder)
            dealValueValue.text =
                marketInfo?.totalVolumeUsd?.let {
                    ExchangeRateUtils.calcFiatAmount(it, tagViewModel.currency.value).localizeText(requireContext())
                } ?: getString(R.string.double_dash_placeholder)

            // The top-gain row is filled only when a market name is present; otherwise the name is
            // cleared and the rate shows the placeholder.
            if (marketInfo == null || marketInfo.topGainMarket.isNullOrEmpty()) {
                topGain.text =
                    ""
                topGainRateValue.text =
                    getString(R.string.double_dash_placeholder)
            } else {
                topGain.text =
                    marketInfo.topGainMarket + " "
                // The rate is converted to percent, rounded down to two decimals and stripped of
                // trailing zeros; if the percent value is 12.349, it shows as 12.34. Positive
                // rates use a separate format string.
                val changeRate =
                    if (marketInfo.changeRate?.isPositive() == true) {
                        getString(R.string.positive_percent_with_placeholder, marketInfo.changeRate?.toPercent()?.roundDown(2)?.stripTrailingZeros())
                    } else {
                        getString(R.string.percent_with_placeholder, marketInfo.changeRate?.toPercent()?.roundDown(2)?.stripTrailingZeros())
                    }
                topGainRateValue.text =
                    changeRate
                // The text colour is derived from the rate value itself.
                topGainRateValue.setTextColor(marketInfo.changeRate.getValueColor(requireContext()))
            }
        }
    }

    /**
     * A null selection, or a null result from the market lookup, yields an empty list. Markets are
     * kept only if their stock is among the selected tag's assets, so a null tag also yields an
     * empty list.
     */
    private fun updateData() {
        val selectedTag = perpetualViewModel.selectedTag.value
        val markets = perpetualViewModel.tagSelection.value
            ?.let {
                PerpetualMarketUtils.onlineMarketsByTypeAndMoney(it.first, it.second)
                    ?: return@let emptyList()
            }
            ?.filter {
                selectedTag?.assets.orEmpty().contains(it.stock)
            }
            ?: emptyList()

        listController.updateData(markets, true)
    }

    /**
     * The description link is shown only when a tag exists with both a non-empty title and a
     * non-empty description. The click handler captures the tag read at this call.
     */
    private fun updateTagInfo() {
        val labelDescriptionView = binding.tvLabelDescription
        val selectedTag = perpetualViewModel.selectedTag.value
        if (selectedTag == null) {
            labelDescriptionView.visibility = View.GONE
        } else if (TextUtils.isEmpty(selectedTag.title) || TextUtils.isEmpty(selectedTag.description)) {
            labelDescriptionView.visibility = View.GONE
        } else {
            labelDescriptionView.visibility = View.VISIBLE
            labelDescriptionView.text = selectedTag.title
            labelDescriptionView.setOnSafeClick {
                showTagDescription(selectedTag)
            }
        }
    }

    /**
     * Opens a centered dialog with the tag title and its description, with highlighting applied.
     */
    private fun showTagDescription(info: CoinTagInfo) {
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setTitle(info.title)
            .setContentWithHighlight(info.description)
            .show()
    }

    private fun onPerpetualListUpdate() {
        updateData()
    }

    private fun onSortTypeChanged(type: Int?) {
        onEmptyUpdate()
    }

    private fun onSortOrderChanged(order: Int?) {
        onEmptyUpdate()
    }

    private fun onToggleStatisticsClick() {
        toggleStatistics()
    }

    private fun onStatisticsButtonClick() {
        toggleStatistics()
    }

    /**
     * The panel's visibility is the only toggle state. Expanding rotates the arrow up and, if a
     * tag is selected, refreshes the panel so it shows current data; collapsing rotates the arrow
     * down.
     */
    private fun toggleStatistics() {
        val binding = statisticsBinding
        if (binding!!.statisticsLayout.visibility == View.GONE) {
            ArrowRotateAnimator.rotateArrowUp(this.binding.expandImage)
            with(binding.statisticsLayout) {
                visibility = View.VISIBLE
            }

            if (perpetualViewModel.selectedTag.value != null) {
                refreshStatistics()
            }
        } else {
            ArrowRotateAnimator.rotateArrowDown(this.binding.expandImage)
            with(binding.statisticsLayout) {
                visibility = View.GONE
            }
        }
    }
}
