package com.valnetia.mobilewidget.ui.check

import android.app.Activity
import android.content.Intent

/**
 * ResultHandlerReference
 *
 * A suspend lambda that handles [TransactionCheckResult] values emitted from the
 * [TransactionCheckViewModel.events] flow.
 *
 * It reacts to two types of results:
 * - [Verification]: Launches the SumSub verification flow.
 * - [Dismissed]: Finalizes the activity and returns result data to the caller.
 *
 * This reference is registered in [ObserveStateLambda].
 *
 * @see TransactionCheckActivity
 * @see TransactionCheckResult
 */
class ResultHandlerReference(
    private val activity: TransactionCheckActivity
) : suspend (TransactionCheckResult) -> Unit {

    /**
     * This runs once per emitted event. Each Verification launches verification again with the
     * token it carries.
     */
    override suspend fun invoke(result: TransactionCheckResult) {
        when (result) {
            is Verification -> activity.launchSumSub(result.sumSubToken)
            is Dismissed -> {
                // Dismissed writes the same key and value as the other finishing paths, so callers
                // read one extra.
                val data = Intent().putExtra(
                    "TRANSACTION_CHECK_RESULT",
                    "TRANSACTION_CHECKS_PASSED"
                )
                activity.setResult(Activity.RESULT_CANCELED, data)
                // Finish comes after setResult so that the caller receives the data.
                activity.finish()
            }
        }
    }
}
