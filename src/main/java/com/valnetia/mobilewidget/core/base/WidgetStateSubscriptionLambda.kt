/*
 * Coroutine body that reads themeFlow from the presenter's lazily held theme manager and skips its
 * first emission with drop(1) before handing the rest to ThemeChangeCollector. For emissions A, B,
 * C the collector receives B and C.
 */
package com.valnetia.mobilewidget.core.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop

internal class WidgetStateSubscriptionLambda(
    private val presenter: BaseActivity<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each distinct theme value after the current one reaches ThemeChangeCollector.
        val flow = presenter.themeManager.value.themeFlow
        flow.drop(1).collect(
            ThemeChangeCollector(presenter) as kotlinx.coroutines.flow.FlowCollector<com.valnetia.mobilewidget.model.local.ValnetiaTheme>
        )
    }
}
