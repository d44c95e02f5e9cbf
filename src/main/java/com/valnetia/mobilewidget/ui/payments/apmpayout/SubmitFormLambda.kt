package com.valnetia.mobilewidget.ui.payments.apmpayout

import com.valnetia.mobilewidget.core.LoadingUiState
import com.valnetia.mobilewidget.core.UiStateMapper
import com.valnetia.mobilewidget.usecase.PaymentUseCase2
import com.valnetia.mobilewidget.usecase.UpdateTransactionLambda
import kotlinx.coroutines.flow.FlowCollector

class SubmitFormLambda(
    private val viewModel: ApmPayoutViewModel,
    private val useCase: PaymentUseCase2
) : suspend (FlowCollector<Any>, Unit) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>, variant: Unit) {
        // Mark every blank required field as invalid, clear the error on the others
        for (item in viewModel.optionsState.value) {
            // Runs on every submit, so a filled field loses its earlier error even if submission
            // stops below.
            item.validationError.value =
                if (item.inputValue.currentValue.isBlank() && !item.details.optional) EmptyPayoutException.INSTANCE else null
        }

        // Validation above has already run; returning here emits nothing, not even loading.
        if (viewModel.hasSelection()) return

        // Emit loading state, then submit the form
        collector.emit(LoadingUiState.instance)

        // Build form params map and submit transaction intent update
        val formParams = LinkedHashMap<String, String>()
        // LinkedHashMap keeps the row order; a duplicate id keeps the last row's value.
        for (item in viewModel.optionsState.value) {
            formParams[item.details.id] = item.inputValue.currentValue
        }
        // Only reached after loading was emitted, so collectors see loading before this result.
        val uiState = UiStateMapper.toUiState(
            useCase.run(
                UpdateTransactionLambda(
                    useCase,
                    formParams
                )
            )
        )
        collector.emit(uiState)
    }
}
