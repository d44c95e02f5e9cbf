/*
 * Chooses a flow by operation type, buy wrapping resultState in SessionFlow and sell wrapping
 * retryState in SessionScopedFlow, both given the repository, then re-emits its values into the
 * collector.
 */
package com.valnetia.mobilewidget.repository.impl

import com.valnetia.mobilewidget.model.response.Request
import com.valnetia.mobilewidget.model.response.OperationType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class SourceSwitchLambda(
    private val repository: SessionRepository
)
{
    suspend operator fun invoke(flow: FlowCollector<Any?>, request: Request)
    {
        // No else branch, so every OperationType value needs its own case here.
        val source = when (request.flowType)
        {
            OperationType.BUY_CRYPTO ->
            {
                SessionFlow(repository.resultState, repository)
            }
            OperationType.SELL_CRYPTO ->
            {
                SessionScopedFlow(repository.retryState, repository)
            }
        }

        flow.emitAll(source)
    }
}
