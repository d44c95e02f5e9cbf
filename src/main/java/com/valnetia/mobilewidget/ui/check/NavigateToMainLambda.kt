package com.valnetia.mobilewidget.ui.check

import android.content.Intent
import com.valnetia.mobilewidget.model.local.CloseDestination
import com.valnetia.mobilewidget.ui.ValnetiaMainBuyActivity
import com.valnetia.mobilewidget.ui.ValnetiaMainSellActivity

/**
 * NavigateToMainLambda
 *
 * A suspend lambda that navigates the user back to the main activity either in buy or sell mode,
 * based on the current [TransactionCheckViewModel.isSell] state.
 *
 * It starts the activity in a new task, clearing activities above it, and passes the
 * widget step via `Intent.putExtra`.
 *
 * Launched when a signal is received from [TransactionCheckViewModel.navigateToMainChannel].
 */
class NavigateToMainLambda(
    private val activity: TransactionCheckActivity
) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        val destination = CloseDestination
        // isSell is read when the signal arrives, and it selects the sell screen or the buy
        // screen.
        val navClass = if (activity.viewModel.isSell.value)
            ValnetiaMainSellActivity::class.java
        else
            ValnetiaMainBuyActivity::class.java

        Intent(activity, navClass).apply {
            // CLEAR_TOP removes activities above an existing main instance. NEW_TASK lets it start
            // as a task root.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("extra.widget_step", destination)
        }.also { intent ->
            activity.startActivity(intent)
        }

        // This screen also finishes, so going back does not return to it.
        activity.finish()
    }
}
