/*
 * Each emit call sends a single 0f to the wrapped Float collector.
 */
package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

class ZeroFloatEmitter(private val flow: FlowCollector<Float>) {
    suspend fun emit() {
        flow.emit(0f)
    }
}
