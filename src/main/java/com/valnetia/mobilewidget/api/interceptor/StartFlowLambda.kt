package com.valnetia.mobilewidget.api.interceptor

import com.valnetia.mobilewidget.usecase.ResetStateLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Lambda bridge that starts the interceptor's flow collection and runs its use case.
 */
class StartFlowLambda(private val viewModel: BannedUserInterceptor) {

    /**
     * Launches collection of the first true refresh flag, then runs the use case.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Launched, not awaited, so the use case below starts at once; take(1) ends collection
        // after one emission.
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            (UnitFlowWrapper(
                viewModel.repository.authTokenRefreshedFlow
            ) as Flow<Boolean>)
                .take(1)
                .collect(DelayedRefreshCollector)
        }

        // The returned Outcome is discarded here.
        viewModel.useCase.execute {
            ResetStateLambda(
                viewModel.useCase
            ).invoke()
        }
    }
}
