/*
 * Hosts the AMM stats bottom sheet: the fragment collects the view model's UI state into Compose,
 * renders AmmStatsScreen, and routes user actions back, handling close and the APY explanation
 * itself and passing every other action to the view model.
 */
package com.quarenia.trade.modules.invest.amm.topic.stats

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment

class AmmStatsBottomDialogFragment : BaseBottomComposeDialogFragment() {

    /**
     * Scoped to this fragment, so the state survives configuration changes but ends with the
     * dialog.
     */
    private val viewModel: AmmStatsViewModel by viewModels()

    @Composable
    override fun composeContent() {
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        AmmStatsScreen(state = state, onAction = ::handleAction)
    }

    private fun handleAction(action: AmmStatsViewAction) {
        // Close and APY-info clicks need the fragment itself (dismiss, and a Context for the
        // dialog), so they are handled here; anything else, such as a trend tab selection, goes to
        // the view model.
        when (action) {
            AmmStatsViewAction.OnCloseClick -> dismiss()
            AmmStatsViewAction.OnApyExplainClick -> {
                DialogUtil.showSimpleDialog(
                    requireContext(),
                    getString(R.string.avg_apy),
                    getString(R.string.amm_stats_avg_apy_definition)
                )
            }
            else -> viewModel.onAction(action)
        }
    }

    companion object {
        fun show(manager: FragmentManager) {
            showRxDialogFragment(
                AmmStatsBottomDialogFragment(),
                manager
            )
        }
    }
}
