package com.valnetia.mobilewidget.ui.check

import android.app.Activity
import android.content.Intent
import com.valnetia.mobilewidget.core.WidgetConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * FinishAfterDelayLambda
 *
 * A suspend lambda that sets the success state and delays closing the activity by a timeout.
 *
 * The UI shifts to a success state (`checksPassed = true`), the screen remains visible for
 * [WidgetConfig.defaultTimeout] milliseconds, then the activity result is set to
 * `TRANSACTION_CHECKS_PASSED` and the activity finishes.
 *
 * This lambda is intended to be launched from within a coroutine inside [WebSumSubActivity].
 *
 * @see CheckStatusViewModel.checksPassed
 * @see WidgetConfig.defaultTimeout
 * @see android.app.Activity.finish
 */
class FinishAfterDelayLambda(private val activity: WebSumSubActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The success state is set before the wait so that the screen shows it for the whole
        // timeout.
        activity.viewModel.checksPassed.value = true

        // Delay is cancellable. If the coroutine is cancelled during the wait, no result is set
        // and the activity does not finish.
        delay(WidgetConfig.defaultTimeout)

        val successIntent = Intent().putExtra(
            "TRANSACTION_CHECK_RESULT",
            "TRANSACTION_CHECKS_PASSED"
        )
        activity.setResult(Activity.RESULT_CANCELED, successIntent)
        // setResult runs before finish so that the data is delivered when the activity closes.
        activity.finish()
    }
}
