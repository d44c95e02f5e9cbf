/*
 * Keeps the saved locals and the resume label of a suspended OtpConfirmationUseCase.confirmOtp
 * call, and re-enters that function when the coroutine resumes. The suppressions are needed to
 * extend ContinuationImpl, which the Kotlin standard library marks internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.local.ParcelableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CountryResolverContinuation(val outer: OtpConfirmationUseCase, completion: Continuation<Any?>?) :
    ContinuationImpl(completion) {
    var cachedCountry: Any? = null
    var owner: OtpConfirmationUseCase? = null
    var session: Any? = null
    var cacheEntry: ParcelableState? = null
    var result: Result<Any?> = Result.success(null)
    var state = 0

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        // Stored before re-entry so that confirmOtp can read the outcome of the suspension it was
        // waiting on.
        result = `$result`
        // Marks the call as a resumption
        state = state or Int.MIN_VALUE
        // The value arguments are null because confirmOtp is expected to rebuild its state from
        // this continuation.
        return OtpConfirmationUseCase.confirmOtp(outer, null, null, null, this)
    }
}
