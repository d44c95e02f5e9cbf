/*
 * Adapts a String collector to take Transaction values, passing on the first verification field's
 * coolOffTime when that field is a StatusField. It sends "00:00" when the list is null or empty,
 * the field is another type, or the time is null.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

/** Simple mapper of [Transaction] to non-null [String]. */
class TimeStringMapper(private val upstream: FlowCollector<String>) : FlowCollector<Transaction> {

    override suspend fun emit(value: Transaction) = upstream.emit(
        (value.verification.extra.fields?.firstOrNull() as? com.valnetia.mobilewidget.model.response.StatusField)?.coolOffTime ?: "00:00"
    )
}
