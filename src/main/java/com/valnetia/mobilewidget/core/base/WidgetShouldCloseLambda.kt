package com.valnetia.mobilewidget.core.base

import com.valnetia.mobilewidget.WidgetRegistry
import kotlinx.coroutines.CoroutineScope

internal class WidgetShouldCloseLambda(
    private val presenter: BaseActivity2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returns at once without collecting when no widget is registered or it has no close flow.
        WidgetRegistry.widget?.widgetShouldClose?.collect(
            ActiveFilterCollector(
                MiningClickInterceptor(presenter)
            )
        )
    }
}
