/*
 * Runs the payout form submit as a flow-builder block. It validates every field, then stops if the
 * view model reports a selection. Otherwise it emits a loading state, sends all field values
 * through the update use case and emits the mapped result. Validation errors are set before the
 * early return, so they still show when nothing is submitted.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.usecase.UpdateSellTransactionUseCase
import com.valnetia.mobilewidget.usecase.UpdateTransactionLambda
import kotlinx.coroutines.flow.FlowCollector

class SubmitFormLambda(
    private val viewModel: ApmPayoutViewModel,
    private val useCase: UpdateSellTransactionUseCase
) : suspend (FlowCollector<UiState>, Unit) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UiState>, variant: Unit) {
        // Mark every blank required field as invalid, clear the error on the others
        for (item in viewModel.optionsState.value) {
            item.validationError.value =
                if (item.inputValue.currentValue.toString().isBlank() && !item.details.optional) EmptyPayoutException.INSTANCE else null
        }

        // When hasSelection() is true, the block returns without emitting, so the collector sees
        // neither the loading state nor a result.
        if (viewModel.hasSelection()) return

        // Emit loading state, then submit the form
        collector.emit(LoadingUiState.instance)

        // Build form params map and submit transaction intent update
        val formParams = LinkedHashMap<String, Any?>()
        // Fields are keyed by details id in list order. If an id appears twice, the later field's
        // value wins, and a null current value is sent as null.
        for (item in viewModel.optionsState.value) {
            formParams[item.details.id] = item.inputValue.currentValue?.toString()
        }
        val uiState = UiStateMapper.toUiState(
            useCase.execute {
                UpdateTransactionLambda(
                    useCase,
                    formParams
                ).invoke()
            }
        )
        collector.emit(uiState)
    }
}
