package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.model.response.TrustlyBankSession
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps TrustlyBankSession? -> Boolean.
 *
 * Behavior:
 *     true  -> if bank session != null
 *     false -> if bank session == null
 */
internal class NonNullMapper(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<TrustlyBankSession?> {

    /**
     * A null session gives false rather than being dropped, so downstream also sees the session
     * being cleared.
     */
    override suspend fun emit(
        value: TrustlyBankSession?
    ) {

        // Check nullability
        val isNotNull = value != null

        // Emit Boolean downstream
        downstream.emit(isNotNull)
    }
}
