/*
 * Filters a fixed list by each search text it receives and passes the result on. A
 * case-insensitive substring test on code or label means "us" keeps code US and label Australia;
 * blank text keeps all items.
 */
package com.valnetia.mobilewidget.ui.payments.addcard.billing_address

import com.valnetia.mobilewidget.model.local.CountryInfo
import kotlinx.coroutines.flow.FlowCollector

internal class SearchFilterFlow(
    private val downstream: FlowCollector<List<CountryInfo>>,
    private val items: List<CountryInfo>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        downstream.emit(
            if (value.isBlank()) items
            else items.filter { it.code.contains(value, true) || it.label.contains(value, true) }
        )
    }
}
