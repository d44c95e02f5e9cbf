/*
 * Collects the widget's banned state into a BannedStateCollector, so the activity's view follows
 * each change while collection runs.
 */
package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.ValnetiaSdk
import kotlinx.coroutines.CoroutineScope

internal class UserBannedLambda(
    private val activity: WidgetHostActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Returns without collecting anything when ValnetiaSdk.widget is null.
        ValnetiaSdk.widget?.isUserBanned()
            ?.collect(BannedStateCollector(activity))
    }
}
