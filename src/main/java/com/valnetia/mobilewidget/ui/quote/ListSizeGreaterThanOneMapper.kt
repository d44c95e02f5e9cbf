/*
 * Turns each incoming NamedItem list into a Boolean for the downstream collector.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.local.NamedItem
import kotlinx.coroutines.flow.FlowCollector

class ListSizeGreaterThanOneMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<List<NamedItem>> {
    override suspend fun emit(value: List<NamedItem>) {
        // True only for two or more items; empty and single-item lists give false.
        downstream.emit(value.count() > 1)
    }
}
