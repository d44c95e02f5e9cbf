package com.quarenia.trade.modules.exchange.controller

import android.content.Context
import com.quarenia.trade.databinding.FragmentSpotExchangeBinding
import com.quarenia.trade.modules.exchange.fragment.ExchangeSpotFragment
import com.quarenia.trade.modules.exchange.viewmodel.ExchangeViewModel
import com.quarenia.trade.modules.exchange.viewmodel.PriceAmountViewModel
import com.quarenia.uicommon.utils.KeyboardUtils

/**
 * The margin side of the spot trade screen: it keeps the margin order state of the view model
 * (order type, price input, auto loan and repayment) in step with what the screen asks for while
 * the account type is margin. The spot form stays with ExchangeSpotController.
 */
class ExchangeMarginController(
    private val binding: FragmentSpotExchangeBinding,
    val context: Context,
    val fragment: ExchangeSpotFragment,
    val viewModel: ExchangeViewModel,
    private val assetViewModel: PriceAmountViewModel,
) {

    /** True while the account type is margin and this side owns the order inputs. */
    var isPanelShown = false
        private set

    fun showMarginPanel() {
        isPanelShown = true
        refreshMarginState()
    }

    fun hideMarginPanel() {
        isPanelShown = false
    }

    /** Reads the auto loan and auto repayment switches again, e.g. after their dialog closed. */
    fun refreshMarginState() {
        viewModel.refreshAutoLoan()
        viewModel.refreshAutoRepay()
    }

    /** The order-type tab chosen in the order type dialog. */
    fun onTradeTypeSelected(tabPos: Int) {
        viewModel.setMarginOrderType(tabPos)
    }

    /** A price picked in the order book becomes the margin price input. */
    fun fillInputText(price: String) {
        viewModel.setMarginPriceInput(price)
    }

    /** Closes the soft keyboard when the screen scrolls away from the inputs. */
    fun hideOrderInputViews() {
        KeyboardUtils.hideSoftInput(context, binding.root)
    }

    /** The order type dialog closed: no input keeps the focus. */
    fun hideAmountGuide() {
        binding.root.clearFocus()
    }

    /** An order confirmation was answered: the orders and balances are loaded again. */
    fun onPresenterRefreshRequested() {
        viewModel.requestOrderRefresh()
        viewModel.requestRefresh()
    }
}
