/*
 * Submits the current transaction's invoice id through the account use case and then signals
 * navigation. It suspends until the email store holds its first non-null value.
 */
package com.valnetia.mobilewidget.ui.check

import kotlinx.coroutines.flow.filterNotNull
import com.valnetia.mobilewidget.usecase.RequestPutLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class TokenSubmitRoutine(
    val t: CheckHoldViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val token =
            t.emailStore.email.filterNotNull()
                .first().invoiceId
        t.accountUseCase.execute(RequestPutLambda(t.accountUseCase, token))
        // Sent only after execute returns, so the close event always follows the request.
        t.navigationEvents.send(Unit)
    }
}
