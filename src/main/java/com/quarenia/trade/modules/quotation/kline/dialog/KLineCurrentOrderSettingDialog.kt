/*
 * Bottom-sheet fragment that hosts CurrentOrderDialogContent and reports profitLoss toggles to a
 * caller. show() stores the callback in a field and puts the starting flag in the arguments
 * bundle. onViewCreated then copies that flag into Compose state, which composeContent reads. Each
 * toggle updates that state and then forwards the value to the callback.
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

class KLineCurrentOrderSettingDialog : BaseBottomComposeDialogFragment() {

    /**
     * Backed by mutableStateOf, so each assignment recomposes the switch.
     */
    private var profitLoss: Boolean by mutableStateOf(false)
    private var onResult: ((Boolean) -> Unit)? = null

    @Composable
    override fun composeContent() {
        CurrentOrderDialogContent(
            profitLoss = profitLoss,
            onResult = {
                profitLoss = it
                onResult?.invoke(it)
            },
            onDismiss = { dismissAllowingStateLoss() },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is kept only in a field and is not saved, so a fragment rebuilt from saved
        // state would have no listener; it closes itself instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        // If there are no arguments, the flag falls back to false.
        profitLoss = arguments?.getBoolean(EXTRA_PROFIT_LOSS) ?: false
    }

    companion object {
        private const val EXTRA_PROFIT_LOSS = "profit_loss"

        fun show(
            manager: FragmentManager,
            profitLoss: Boolean,
            onResult: (Boolean) -> Unit,
        ) {
            val dialog = KLineCurrentOrderSettingDialog()
            dialog.onResult = onResult
            dialog.arguments = Bundle().apply {
                putBoolean(EXTRA_PROFIT_LOSS, profitLoss)
            }
            FragmentShowHelper.showRxDialogFragment(dialog, manager)
        }
    }
}
