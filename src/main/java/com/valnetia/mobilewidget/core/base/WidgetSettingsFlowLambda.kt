/*
 * Coroutine body that collects the connectivity manager's onlineState, read through its Lazy when
 * invoked, and passes each value to a LoadingStateCollector for the same presenter.
 */
package com.valnetia.mobilewidget.core.base

import kotlinx.coroutines.CoroutineScope

internal class WidgetSettingsFlowLambda(
    private val presenter: BaseActivity<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.connectivityManager.value.onlineState.collect(
            LoadingStateCollector(presenter)
        )
    }
}
