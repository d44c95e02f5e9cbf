/*
 * Forwards each OTP session downstream, but throws NullResponseException for a null value, so
 * downstream only ever receives non-null sessions.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.core.errors.NullResponseException
import com.valnetia.mobilewidget.model.response.OtpSessionData
import kotlinx.coroutines.flow.FlowCollector

internal class OtpSessionNonNullCollector(
    private val downstream: FlowCollector<OtpSessionData>,
) : FlowCollector<OtpSessionData?> {
    override suspend fun emit(value: OtpSessionData?) {
        downstream.emit(value ?: throw NullResponseException())
    }
}
