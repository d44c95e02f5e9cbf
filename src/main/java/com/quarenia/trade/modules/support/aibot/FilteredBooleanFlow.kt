/*
 * A Boolean flow that, on each collection, feeds the source through FilteredBooleanCollector, so
 * collectors only ever receive true values.
 */
package com.quarenia.trade.modules.support.aibot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredBooleanFlow(private val source: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FilteredBooleanCollector(collector))
    }
}
