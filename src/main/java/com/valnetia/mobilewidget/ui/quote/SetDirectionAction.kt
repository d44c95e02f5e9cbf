package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.request.QuoteDirection

class SetDirectionAction(
    private val viewModel: QuoteViewModel2
) {

    /**
     * Only writes the direction, and the fragment's collector then clears field error labels.
     */
    suspend operator fun invoke(direction: QuoteDirection) {
        viewModel.direction.value = direction
    }
}
