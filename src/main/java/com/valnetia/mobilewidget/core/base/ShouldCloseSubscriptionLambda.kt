/*
 * Coroutine body that collects the widget's shouldCloseObservable. BooleanFilterCollector drops
 * false values, so only true values reach a FinishOnBooleanCollector for the presenter. The scope
 * argument is unused.
 */
package com.valnetia.mobilewidget.core.base

import com.valnetia.mobilewidget.WidgetAccess
import kotlinx.coroutines.CoroutineScope

internal class ShouldCloseSubscriptionLambda(
    private val presenter: BaseActivity<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WidgetAccess.requireWidget().shouldCloseObservable.collect(
            BooleanFilterCollector(
                FinishOnBooleanCollector(presenter)
            )
        )
    }
}
