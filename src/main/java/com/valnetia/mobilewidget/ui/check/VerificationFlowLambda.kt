/*
 * A flow step that turns a transaction status into a verification state, fetching the SumSub
 * locale token only when verification is due.
 */
package com.valnetia.mobilewidget.ui.check

import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.model.response.TransactionStatus
import kotlinx.coroutines.flow.FlowCollector

// Loads the verification data only for transactions in VERIFICATION; errors go to the error channel.
class VerificationFlowLambda(private val viewModel: VerificationViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Any>, status: TransactionStatus) {
        // Any other status, such as PAYMENT_CHECKS, emits NotVerificationState and skips the
        // fetch.
        if (status != TransactionStatus.VERIFICATION) {
            collector.emit(NotVerificationState)
            return
        }
        val settingsUseCase = viewModel.settingsUseCase
        // On error the throwable goes to errorChannel, and nothing is emitted for this status.
        when (val result = settingsUseCase.fetchSumSubLocaleToken()) {
            is SuccessResult<*> -> collector.emit(VerificationDataState(result.data))
            is ErrorResult<*> -> viewModel.errorChannel.send(result.throwable)
        }
    }
}
