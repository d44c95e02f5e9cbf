/*
 * Adapts a String? collector to take Transaction values, passing on the coolOffTime of the first
 * verification field when that field is a StatusField, and null when the list is null or empty or
 * the field is another type.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

/** Simple mapper of [Transaction] to optional[String]. */
class OptionalTimeMapper(private val upstream: FlowCollector<String?>) : FlowCollector<Transaction> {

    override suspend fun emit(value: Transaction) = upstream.emit(
        (value.verification.extra.fields?.firstOrNull() as? com.valnetia.mobilewidget.model.response.StatusField)?.coolOffTime
    )
}
