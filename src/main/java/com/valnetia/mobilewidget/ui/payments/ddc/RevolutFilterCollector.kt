/*
 * Passes strings on only if they start with Revolut in any letter case, e.g. "revolut:abc" passes
 * and "Visa" is dropped.
 */
package com.valnetia.mobilewidget.ui.payments.ddc

import kotlinx.coroutines.flow.FlowCollector

/** Фильтрует всё, что не начинается с "Revolut". */
internal class RevolutFilterCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.startsWith("Revolut", ignoreCase = true)) {
            downstream.emit(value)
        }
    }
}
