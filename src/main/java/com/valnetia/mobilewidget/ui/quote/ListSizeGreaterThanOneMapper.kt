package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

/**
 * True only for two or more currencies; empty and single-item lists give false.
 */
class ListSizeGreaterThanOneMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<List<Currency>> {
    override suspend fun emit(value: List<Currency>) {
        downstream.emit(value.count() > 1)
    }
}
