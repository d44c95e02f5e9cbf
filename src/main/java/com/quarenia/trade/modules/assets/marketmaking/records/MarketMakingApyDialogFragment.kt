/*
 * Bottom-sheet dialog that shows market-making APY records for one market, whose id and display
 * name travel in the fragment arguments. The view model is built from those arguments by a
 * factory, and its state drives MarketMakingApyScreen. The screen's close click dismisses the
 * dialog directly, and every other event goes to the view model. Any event the view model
 * publishes also dismisses the dialog.
 */
package com.quarenia.trade.modules.assets.marketmaking.records

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment

class MarketMakingApyDialogFragment : BaseBottomComposeDialogFragment() {

    /**
     * The factory runs only on first access to viewModel, so the arguments must already be set by
     * then; show() sets them before the fragment is shown.
     */
    private val viewModel: MarketMakingApyViewModel by viewModels(
        factoryProducer = { buildViewModelFactory() },
    )

    @Composable
    override fun ComposeContentView() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // Keyed on Unit, so one collector runs for as long as the content stays in composition;
        // the event's value is ignored.
        LaunchedEffect(Unit) {
            viewModel.publicEvents.collect { dismiss() }
        }

        MarketMakingApyScreen(
            uiState = uiState,
            onEvent = ::handleAction,
        )
    }

    private fun handleAction(action: RecordEvent) {
        // A close click is handled here and never reaches the view model.
        if (action is RecordEvent.CloseClick) {
            dismiss()
        } else {
            viewModel.onAction(action)
        }
    }

    private fun buildViewModelFactory(): ViewModelProvider.Factory {
        // requireArguments() throws if no bundle was set; a missing key falls back to an empty
        // string instead.
        val market = requireArguments().getString(ARG_MARKET) ?: ""
        val marketDisplayName = requireArguments().getString(ARG_MARKET_DISPLAY_NAME) ?: ""
        return MarketMakingApyViewModel.ViewModelFactory(market, marketDisplayName)
    }

    companion object {
        private const val ARG_MARKET = "arg_market"
        private const val ARG_MARKET_DISPLAY_NAME = "arg_market_display_name"

        fun show(
            fragmentManager: FragmentManager,
            market: String,
            marketDisplayName: String,
        ) {
            val fragment = MarketMakingApyDialogFragment().apply {
                arguments = bundleOf(
                    ARG_MARKET to market,
                    ARG_MARKET_DISPLAY_NAME to marketDisplayName,
                )
            }
            showRxDialogFragment(fragment, fragmentManager)
        }
    }
}
