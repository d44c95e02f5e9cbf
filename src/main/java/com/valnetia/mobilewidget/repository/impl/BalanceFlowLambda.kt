/*
 * Picks a source flow by the request's operation type and re-emits its values into the given
 * collector. Both branches combine non-null loadingState values, wrapped in StyleFlow, with
 * combinedFlow through ItemByCurrencyLambda; buy also joins non-null pendingState through
 * RatesForCurrencyLambda.
 */
package com.valnetia.mobilewidget.repository.impl

import kotlinx.coroutines.flow.filterNotNull
import com.valnetia.mobilewidget.model.response.Request
import com.valnetia.mobilewidget.model.response.OperationType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import com.valnetia.mobilewidget.model.local.CurrencyPairsForPaymentMethod
import com.valnetia.mobilewidget.model.local.CurrencyPairsMapped

internal class BalanceFlowLambda(
    private val repository: SessionRepository
)
{
    suspend operator fun invoke(flow: FlowCollector<Any?>, request: Request)
    {
        // The when has no else branch, so a new OperationType value needs its own branch here
        // before this compiles.
        val source = when (request.flowType)
        {
            OperationType.BUY_CRYPTO ->
            {
                // The crypto flow additionally combines with the pending state
                ProfileFlow(
                    kotlinx.coroutines.flow.combine(
                        FilteringFlow(
                            kotlinx.coroutines.flow.combine(
                                StyleFlow((repository.loadingState).filterNotNull()),
                                repository.combinedFlow
                            )
                            { availableList, token ->
                                @Suppress("UNCHECKED_CAST")
                                ItemByCurrencyLambda(availableList as List<CurrencyPairsForPaymentMethod>, token as String? ?: "")
                                    .invoke()
                            }
                        ),
                        (repository.pendingState).filterNotNull()
                    )
                    { unpairedList, snapshot ->
                        @Suppress("UNCHECKED_CAST")
                        RatesForCurrencyLambda(unpairedList as Map<String, CurrencyPairsMapped>, snapshot)
                            .invoke()
                    }
                )
            }
            // Sell never waits on pendingState, but combine emits only after each source has
            // emitted once, so a loadingState that stays null blocks both branches.
            OperationType.SELL_CRYPTO ->
            {
                // The list cast is unchecked, a non-String token throws ClassCastException, and a
                // null token becomes an empty string.
                PairFlow(
                    kotlinx.coroutines.flow.combine(
                        StyleFlow((repository.loadingState).filterNotNull()),
                        repository.combinedFlow
                    )
                    { availableList, token ->
                        @Suppress("UNCHECKED_CAST")
                        ItemByCurrencyLambda(availableList as List<CurrencyPairsForPaymentMethod>, token as String? ?: "")
                            .invoke()
                    }
                )
            }
        }

        // emitAll suspends while the chosen flow is collected and returns only when that flow
        // completes.
        flow.emitAll(source)
    }
}
