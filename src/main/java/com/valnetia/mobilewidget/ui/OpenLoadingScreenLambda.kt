/*
 * Starts the loading activity with new-task and clear-top flags and a boolean extra that asks it
 * to resolve the step.
 */
package com.valnetia.mobilewidget.ui

import android.content.Intent
import com.valnetia.mobilewidget.ui.loading.ValnetiaLoadingActivity
import kotlinx.coroutines.CoroutineScope

internal class OpenLoadingScreenLambda(
    private val activity: WidgetHostActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val intent = Intent(activity, ValnetiaLoadingActivity::class.java)
        // With clear-top, an existing loading activity in the task has the activities above it
        // finished, so a second copy is not stacked on top.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("extra.resolve_step", true)
        activity.startActivity(intent)
    }
}
