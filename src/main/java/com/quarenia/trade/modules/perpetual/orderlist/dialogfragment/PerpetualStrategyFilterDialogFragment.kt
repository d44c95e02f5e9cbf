/*
 * Bottom-sheet Compose dialog that filters perpetual strategy orders by market and status, and
 * writes the result into the activity-scoped PerpetualOrderListViewModel. Three Compose state
 * holders feed the page. The view model's strategyFilter LiveData seeds them, and the market
 * selector child dialog updates them through onMarketSelected. The market list is fetched when the
 * view is created and handed to that selector. Nothing reaches the view model until confirm, where
 * the locally selected market and the page's strategy become a new StrategyFilter.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.common.SelectorItem
import com.quarenia.trade.modules.perpetual.orderlist.dialogfragment.compose.PerpetualStrategyFilterPage
import com.quarenia.trade.modules.perpetual.orderlist.viewmodel.PerpetualOrderListViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import com.quarenia.uicommon.utils.toast.ToastUtils2

class PerpetualStrategyFilterDialogFragment :
    BaseBottomComposeDialogFragment(),
    PerpetualMarketSelectorDialogFragment.MarketSelectionListener {

    /**
     * Scoped to the activity, so a filter set here is seen by the order list that shares the same
     * view model.
     */
    private val viewModel by activityViewModels<PerpetualOrderListViewModel>()

    /**
     * "all" is the stored value meaning no market filter; displayText shows the localized "all"
     * text instead.
     */
    private val selectedMarket = mutableStateOf("all")
    private val selectedStrategy = mutableStateOf("all")
    /**
     * Kept apart from selectedMarket: this is what the page shows, while selectedMarket is what
     * goes into the filter.
     */
    private val displayText = mutableStateOf("")
    /**
     * Stays empty until the fetch succeeds, so a selector opened before then receives an empty
     * list.
     */
    private var marketList: List<String> = emptyList()

    private fun fetchMarkets() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchPerpetualGridMarkets(),
            object : CommonObserver<HttpResult<List<String>>>() {

                override fun onSuccess(result: HttpResult<List<String>>) {
                    // A response with null data is treated as no markets.
                    marketList = result.data ?: emptyList()
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                    marketList = emptyList() // Fallback to empty list on error
                }
            }
        )
    }

    @Composable
    override fun ComposeContentView() {
        // The page gets displayText rather than selectedMarket, so the "all" sentinel never
        // appears raw.
        PerpetualStrategyFilterPage.filterContent(
            onCloseClick = { dismiss() },
            onChooseMarketClick = { openMarketSelector() },
            onResetClick = { resetMarketFilter() },
            onConfirmClick = { applyFilter(it) },
            selectedMarket = displayText.value,
            selectedStrategy = selectedStrategy.value,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initialize display text with default value
        displayText.value = getString(R.string.all)

        fetchMarkets()
        displayText.value

        // Observe ViewModel filter state
        viewModel.strategyFilter.observe(this) { filter ->
            selectedMarket.value = filter.market
            selectedStrategy.value = filter.status
            displayText.value = if (selectedMarket.value == "all") {
                getString(R.string.all)
            } else {
                selectedMarket.value
            }
        }
    }

    private fun openMarketSelector() {
        // The chosen market is handled in onMarketSelected, which this class implements.
        PerpetualMarketSelectorDialogFragment.showWithMarkets(
            childFragmentManager,
            1,
            marketList,
        )
    }

    /**
     * Clears only the market; the strategy and the view model are untouched until confirm.
     */
    private fun resetMarketFilter() {
        selectedMarket.value = "all"
        displayText.value = getString(R.string.all)
    }

    override fun onMarketSelected(selectorItem: SelectorItem?) {
        // A null selection falls back to "all", meaning no market filter.
        val marketValue = selectorItem?.value ?: "all"
        selectedMarket.value = marketValue
        displayText.value = if (marketValue == "all") getString(R.string.all) else marketValue
    }

    private fun applyFilter(strategy: String) {
        // Apply filter to ViewModel
        viewModel.setStrategyFilter(
            PerpetualOrderListViewModel.StrategyFilter(selectedMarket.value, strategy),
        )

        dismiss()
    }
}
