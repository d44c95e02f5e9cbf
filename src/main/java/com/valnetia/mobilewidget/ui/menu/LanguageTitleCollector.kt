/*
 * Adapts a collector of strings so that each language value emitted into it is forwarded as that
 * language's title instead.
 */
package com.valnetia.mobilewidget.ui.menu

import com.valnetia.mobilewidget.model.local.ValnetiaLanguage
import kotlinx.coroutines.flow.FlowCollector

internal class LanguageTitleCollector(
    private val upstream: FlowCollector<String>
): FlowCollector<ValnetiaLanguage> {
    override suspend fun emit(value: ValnetiaLanguage) = upstream.emit(
        value.title(),
    )
}
