/*
 * Each emit call pushes one false value to the wrapped Boolean collector.
 */
package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

class FalseBooleanEmitter(private val flow: FlowCollector<Boolean>) {
    suspend fun emit() {
        flow.emit(false)
    }
}
