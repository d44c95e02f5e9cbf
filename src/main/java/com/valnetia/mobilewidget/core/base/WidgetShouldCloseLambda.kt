/*
 * Coroutine body that collects the widget's should-close flow and forwards only true values to a
 * FinishOnFlagCollector. When ValnetiaSdk.widget or its flow is null, the safe calls skip
 * collection and the body returns at once.
 */
package com.valnetia.mobilewidget.core.base

import com.valnetia.mobilewidget.ValnetiaSdk
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope

internal class WidgetShouldCloseLambda(
    private val presenter: BaseActivity<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (ValnetiaSdk.widget?.getWidgetShouldClose() as MutableStateFlow<Boolean>?)?.collect(
            ActiveFilterCollector(
                FinishOnFlagCollector(presenter) as kotlinx.coroutines.flow.FlowCollector<Boolean>
            )
        )
    }
}
