/*
 * Bottom-sheet fragment that hosts CurrentPositionDialogContent and reports liqPrice and
 * profitLoss toggles to separate callbacks. show() keeps both callbacks in fields and both
 * starting flags in the arguments bundle. onViewCreated copies the flags into Compose state, which
 * composeContent reads. Each toggle updates only its own flag before forwarding it, so the two
 * switches never affect each other.
 */
package com.quarenia.trade.modules.quotation.kline.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment

class KLineCurrentPositionSettingDialog : BaseBottomComposeDialogFragment() {

    /**
     * Both flags are Compose state, so an assignment redraws the matching switch.
     */
    private var liqPrice: Boolean by mutableStateOf(false)
    private var profitLoss: Boolean by mutableStateOf(false)
    /**
     * Set only by show(). They stay null when the fragment is created any other way, and the
     * toggles then change only local state.
     */
    private var onLiqPriceChanged: ((Boolean) -> Unit)? = null
    private var onProfitLossChanged: ((Boolean) -> Unit)? = null

    @Composable
    override fun composeContent() {
        CurrentPositionDialogContent(
            liqPrice = liqPrice,
            profitLoss = profitLoss,
            onLiqPriceChanged = {
                liqPrice = it
                onLiqPriceChanged?.invoke(it)
            },
            onProfitLossChanged = {
                profitLoss = it
                onProfitLossChanged?.invoke(it)
            },
            onDismiss = { dismissAllowingStateLoss() },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callbacks are not saved, so a restored instance dismisses at once rather than
        // showing switches with no listeners.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        // Each key is read on its own; with no arguments, both flags start false.
        liqPrice = arguments?.getBoolean(EXTRA_LIQ_PRICE) ?: false
        profitLoss = arguments?.getBoolean(EXTRA_PROFIT_LOSS) ?: false
    }

    companion object {
        private const val EXTRA_LIQ_PRICE = "liq_price"
        private const val EXTRA_PROFIT_LOSS = "profit_loss"

        fun show(
            manager: FragmentManager,
            liqPrice: Boolean,
            profitLoss: Boolean,
            onLiqPriceChanged: (Boolean) -> Unit,
            onProfitLossChanged: (Boolean) -> Unit,
        ) {
            val dialog = KLineCurrentPositionSettingDialog()
            dialog.onLiqPriceChanged = onLiqPriceChanged
            dialog.onProfitLossChanged = onProfitLossChanged
            dialog.arguments = Bundle().apply {
                putBoolean(EXTRA_LIQ_PRICE, liqPrice)
                putBoolean(EXTRA_PROFIT_LOSS, profitLoss)
            }
            FragmentShowHelper.showRxDialogFragment(dialog, manager)
        }
    }
}
