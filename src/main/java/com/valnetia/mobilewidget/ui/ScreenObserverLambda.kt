/*
 * Routes each value of the widget's currently opened screen flow into a ClassCheckCollector for as
 * long as collection runs.
 */
package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.WidgetAccess
import kotlinx.coroutines.CoroutineScope

internal class ScreenObserverLambda(
    private val activity: WidgetHostActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        WidgetAccess.requireWidget().currentlyOpenedScreen
            .collect(ClassCheckCollector(activity))
    }
}
