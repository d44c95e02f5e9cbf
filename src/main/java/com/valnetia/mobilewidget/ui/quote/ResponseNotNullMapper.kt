/*
 * Maps each nullable Quote to a Boolean that is true only when a quote is present.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.response.Quote
import kotlinx.coroutines.flow.FlowCollector

class ResponseNotNullMapper(private val downstream: FlowCollector<Boolean>) : FlowCollector<Quote?> {
    override suspend fun emit(value: Quote?) {
        downstream.emit(value != null)
    }
}
