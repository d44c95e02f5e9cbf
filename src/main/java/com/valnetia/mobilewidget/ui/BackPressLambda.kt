/*
 * Sends a back press to the widget and waits until that flow has no subscribers left. It then pops
 * the fragment back stack, or shows the exit dialog when nothing was popped.
 */
package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.WidgetAccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class BackPressLambda(
    private val activity: WidgetHostActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        WidgetAccess.requireWidget().mainBackPressed.emit(Unit)
        WidgetAccess.requireWidget().mainBackPressed.subscriptionCount.first { it == 0 }
        val fm = activity.supportFragmentManager
        if (!fm.popBackStackImmediate()) activity.showExitDialog()
    }
}
