/*
 * Fetches a DDC session for one card id and emits the resulting Outcome into the flow collector it
 * is given.
 */
package com.valnetia.mobilewidget.ui.payments.ddc

import com.valnetia.mobilewidget.core.Outcome
import com.valnetia.mobilewidget.model.response.WorldPayDdcSession
import com.valnetia.mobilewidget.usecase.FetchDdcSessionAction
import kotlinx.coroutines.flow.FlowCollector

internal class CardLookupCollector(
    private val holder: DdcPaymentViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Outcome<WorldPayDdcSession>>,
        cardId: String
    ) {
        // The action is passed as a lambda to the repository's execute, and the Outcome that call
        // returns is emitted as is.
        val result = holder.repository.execute({ FetchDdcSessionAction(holder.repository, cardId).execute() })
        collector.emit(result)
    }
}
