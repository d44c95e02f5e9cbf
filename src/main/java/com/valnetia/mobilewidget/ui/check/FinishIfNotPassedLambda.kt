package com.valnetia.mobilewidget.ui.check

import android.app.Activity
import android.content.Intent

/**
 * FinishIfNotPassedLambda
 *
 * A suspend lambda that reacts to the transaction checks status.
 *
 * If [passed] is `false`, it sets the activity result with `TRANSACTION_CHECKS_PASSED`
 * as [Activity.RESULT_CANCELED] and finishes the activity.
 *
 * This reference is used by [ObserveFlowLambda] to monitor the `passed` flow
 * from the ViewModel.
 *
 * @property activity The [TransactionCheckActivity] instance whose result and finish are managed.
 */
class FinishIfNotPassedLambda(
    private val activity: TransactionCheckActivity
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(passed: Boolean) {
        // Only false finishes the activity. True leaves it open. Each false that arrives calls
        // setResult and finish again.
        if (!passed) {
            val canceledIntent = Intent().apply {
                putExtra(
                    "TRANSACTION_CHECK_RESULT",
                    "TRANSACTION_CHECKS_PASSED"
                )
            }
            // The result is set before finish so that it reaches the caller.
            activity.setResult(Activity.RESULT_CANCELED, canceledIntent)
            activity.finish()
        }
    }
}
