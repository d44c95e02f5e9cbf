/*
 * Maps a nullable Token to a flow. A null token gives a single null. Any other token forwards the
 * user flow from the widget's user preferences repository.
 */
package com.valnetia.mobilewidget.ui.menu

import com.valnetia.mobilewidget.model.response.Token
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class StepFlowTransformer(
    private val viewModel: MenuViewModel,
) {
    suspend fun transform(collector: FlowCollector<Any?>, source: Token?) {
        val inner = when (source) {
            null -> flowOf(null)
            else -> com.valnetia.mobilewidget.WidgetAccess.requireWidget().repoProvider().userPreferencesRepository.userFlow
        }
        // emitAll suspends until the chosen inner flow completes.
        collector.emitAll(inner)
    }
}
