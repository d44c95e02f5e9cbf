/*
 * Starts or resumes a payment for a loading effect and reports the outcome on the view model's
 * error state. The result is held back until the whole step has taken at least the poll interval.
 * Failures other than cancellation are emitted as error states.
 */
package com.valnetia.mobilewidget.ui.loading

import com.valnetia.mobilewidget.core.UiStateError
import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.model.response.Request
import com.valnetia.mobilewidget.repository.impl.LoadingFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

internal class PollRequestFlow(
    private val viewModel: LoadingViewModel, private val request: LoadingEffect
) {
    suspend operator fun invoke() {
        try {
            with(viewModel.coreGate) {
                val startTime = getCurrentTimeMillis()
                val data = when (request) {
                    is CachedRequest -> {
                        // Takes the first value from a LoadingFlow over the repository source; if
                        // it is not a Request, the cast throws and an error state is emitted.
                        val local = LoadingFlow(viewModel.repository.source).first() as Request
                        // A stored invoice id leads to a sync. Initialize runs when there is no
                        // invoice id or when the sync returns null.
                        val payment = if (local.invoiceId != null) {
                            viewModel.startPaymentUseCase.syncAndLoad()
                        } else {
                            null
                        }
                        payment
                            ?: viewModel.startPaymentUseCase.initialize()
                    }

                    is InvoiceRequest -> {
                        viewModel.startPaymentUseCase.syncAndLoad()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                // Keep the loading screen for at least the minimum duration
                val elapsed = getCurrentTimeMillis() - startTime
                // With a 2000 ms interval and 600 ms elapsed, the code waits 1400 ms; if the
                // elapsed time is over the interval, there is no delay.
                val remaining = viewModel.pollIntervalMillis - elapsed
                if (remaining > 0) delay(remaining)

                viewModel.errorState.emit(UiStateSuccess(data))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            viewModel.errorState.emit(UiStateError(e))
        }
    }
}
