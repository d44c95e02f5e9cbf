/*
 * Bottom sheet of extra strategy actions. `show` stores the status in the arguments and attaches
 * an optional listener, `onViewCreated` reads the status back, and the content treats the strategy
 * as history unless the status is "RUNNING". Picking an action reports it to the listener, then
 * dismisses.
 */
package com.quarenia.trade.modules.perpetual.strategy.detail.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment

class StrategyMoreDialogFragment : BaseBottomComposeDialogFragment() {

    /**
     * Holds "TERMINATED", shown as a history strategy, until `onViewCreated` replaces it from the
     * arguments.
     */
    private var strategyStatus: String = "TERMINATED"
    /**
     * Held only in this field, not in the arguments, so a system-recreated fragment has no
     * listener and a selection merely dismisses.
     */
    private var selectionCallback: ((MoreAction) -> Unit)? = null

    @Composable
    override fun ComposeContentView() {
        StrategyMoreContent(
            isHistoryStrategy = strategyStatus != "RUNNING",
            onSelected = { action ->
                selectionCallback?.invoke(action)
                dismiss()
            },
            onDismiss = ::dismiss,
        )
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setOnSelectedListener(listener: (MoreAction) -> Unit): StrategyMoreDialogFragment {
        selectionCallback = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        strategyStatus = arguments?.getString(KEY_STRATEGY_STATUS) ?: "TERMINATED"
    }

    enum class MoreAction {
        ADJUST_PRESET_TRIGGER_PRICE,
        ADJUST_RESERVED_MARGIN,
        TAKE_PROFIT_STOP_LOSS,
        COPY_PARAMS,
    }

    companion object {
        private const val KEY_STRATEGY_STATUS = "strategy_status"

        fun show(
            fragmentManager: FragmentManager,
            strategyStatus: String,
            listener: ((MoreAction) -> Unit)?,
        ) {
            val fragment = StrategyMoreDialogFragment()
            listener?.let(fragment::setOnSelectedListener)
            fragment.arguments = Bundle().apply {
                putString(KEY_STRATEGY_STATUS, strategyStatus)
            }
            fragment.showRxDialogFragment(fragmentManager)
        }
    }
}
