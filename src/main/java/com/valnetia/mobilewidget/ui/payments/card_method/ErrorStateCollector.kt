/*
 * Renders each SelectableState that a flow emits into the card method screen's title, choosing a
 * localized message and a visibility for each state type. Before rendering, it reads the view
 * model's selected method and its processing flag. If the selected payment suppresses errors and
 * nothing is processing, the emission is ignored and the title stays as it was.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.valnetia.mobilewidget.databinding.FragmentCardMethodBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class ErrorStateCollector(
    private val binding: FragmentCardMethodBinding,
    private val viewHolder: BaseCardMethodFragment
) : FlowCollector<SelectableState?> {

    @Suppress("unused")
    suspend fun renderState(selectableState: SelectableState?) {
        val title = binding.titleText
        // Suspends until selectedMethod yields a value, so each render waits for a selection.
        val firstSelect = viewHolder.getViewModel().selectedMethod.first()
        val processing = viewHolder.getViewModel().processing.value
        val sameSelection = firstSelect?.payment?.suppressErrors
        // For example, suppressErrors true with processing false returns early; a null selection
        // or null payment never skips rendering.
        if (sameSelection == true && !processing) return

        when (selectableState) {
            is SelectedState -> {
                title.text = viewHolder.localization.getMessage("mobsdk.payment_details_select_method_error")
                title.isVisible = !selectableState.selected2
            }

            is PaymentErrorState -> {
                // A null localeKey falls back to the generic card processing error key.
                val taskType = selectableState.localeKey ?: "mobsdk.transaction_processing_card_error"

                title.text = viewHolder.localization.getMessage(taskType)

                title.isVisible = selectableState.hasPaymentError
            }

            is NotSupportedState -> {
                title.text = viewHolder.localization.getMessage("mobsdk.new_card_cant_receive_payouts")
                title.isVisible = true
            }

            is GeneralErrorState -> {
                title.text = viewHolder.localization.getMessage(selectableState.localeKey)
                title.isVisible = true
            }

            null -> title.isGone = true
        }
    }

    override suspend fun emit(value: SelectableState?) {
        renderState(value)
    }
}
