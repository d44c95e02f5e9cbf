/*
 * Sends false into the wrapped Boolean collector each time emit is called.
 */
package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

class DefaultFalseEmitter(private val flow: FlowCollector<Boolean>) {
    suspend fun emit() {
        flow.emit(false)
    }
}
