package com.valnetia.mobilewidget.usecase

import kotlinx.coroutines.delay

// Retry predicate: waits for the configured delay, then always allows another attempt
class DelayedResultLambda(
    private val useCase: TimerUseCase,
) : suspend (Throwable) -> Boolean {
    override suspend operator fun invoke(cause: Throwable): Boolean {
        // The cause is ignored, so every failure is retried until the caller's count runs out.
        delay(useCase.timeout.toMillis())
        return true
    }
}
