/*
 * Sets the view model's direction, which makes BaseQuoteFragment clear its error labels.
 */
package com.valnetia.mobilewidget.ui.quote

import com.valnetia.mobilewidget.model.request.QuoteDirection

class SetDirectionAction(
    private val viewModel: BaseQuoteViewModel
) {

    suspend operator fun invoke(direction: QuoteDirection) {
        viewModel.direction.value = direction
    }
}
