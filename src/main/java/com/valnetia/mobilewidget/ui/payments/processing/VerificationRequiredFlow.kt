/*
 * Emits true only for a verification-status transaction with verification required whose first
 * request has an id and a missing or blank cool-off time; otherwise emits false.
 */
package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.FlowCollector
import com.valnetia.mobilewidget.model.response.Transaction
import kotlin.collections.firstOrNull

/**
 * Maps a transaction to whether KYC verification is required.
 */
class VerificationRequiredFlow(
    private val criteria: FlowCollector<Boolean>
) : FlowCollector<Transaction> {
    override suspend fun emit(value: Transaction) {
        // A null request list yields no first request, so hasCoolOff is true but hasValidTarget is
        // false, and the result is false.
        val hasCoolOff = value.verification.details.requests?.firstOrNull()?.coolOffTime?.takeIf { it.isNotBlank() } == null
        val hasValidTarget = value.verification.details.requests?.firstOrNull()?.id != null

        val verificationRequired = value.transactionStatus == com.valnetia.mobilewidget.model.response.TransactionStatus.VERIFICATION &&
                value.verification.isRequired &&
                hasCoolOff && hasValidTarget

        criteria.emit(verificationRequired)
    }
}
