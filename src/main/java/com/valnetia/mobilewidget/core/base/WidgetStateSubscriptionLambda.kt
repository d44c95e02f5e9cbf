package com.valnetia.mobilewidget.core.base

import kotlinx.coroutines.CoroutineScope

internal class WidgetStateSubscriptionLambda(
    private val presenter: BaseActivity2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each theme value passes through g.v and then through g.y with 1 before BasePageLoader
        // gets it.
        val flow = presenter.themeManager.value.themeFlow
        kotlinx.coroutines.flow.g.y(kotlinx.coroutines.flow.g.v(flow), 1).collect(
            BasePageLoader(presenter)
        )
    }
}
