/*
 * Reacts to the menu's UI states by navigating or by showing an error. A success with no data
 * opens the transaction history. A success carrying a step reopens the sell or buy screen with
 * that step, the choice coming from the first value of the view model's emailFlow. An error shows
 * a dialog using the activity's localization, and any other state is ignored.
 */
package com.valnetia.mobilewidget.ui.menu

import android.content.Intent
import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.ui.ValnetiaMainBuyActivity
import com.valnetia.mobilewidget.ui.ValnetiaMainSellActivity
import com.valnetia.mobilewidget.ui.menu.transactions.TransactionHistoryActivity
import com.valnetia.mobilewidget.ui.DialogUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class StepCollector(
    private val activity: ValnetiaMenuActivity,
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        handleState(value)
    }

    private suspend fun handleState(state: UiState) {
        when (state) {
            is UiStateSuccess -> when (val result = state.data) {
                //  no step to restore, open the transaction history instead
                null -> activity.startActivity(Intent(activity, TransactionHistoryActivity::class.java))
                //  restore current step using its result
                else -> {
                    val step = result as PaymentResult
                    // Only the first value of emailFlow is taken, so this suspends until it emits
                    // once; true picks the sell screen, false the buy screen.
                    val isSellMode = activity.vm.emailFlow.first() as Boolean
                    val klass = if (isSellMode) ValnetiaMainSellActivity::class.java else ValnetiaMainBuyActivity::class.java
                    val intent = Intent(activity, klass)
                    // Together these flags bring an existing instance of the target screen to the
                    // front and close activities above it, instead of stacking a new copy.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // The step travels under the key extra.widget_step, so the receiving screen
                    // can resume from it.
                    intent.putExtra("extra.widget_step", step)
                    activity.startActivity(intent)
                }
            }

            is UiStateError -> DialogUtils.showErrorDialog(activity, state.throwable, activity.localizationManager.value)

            else -> return
        }
    }

}
