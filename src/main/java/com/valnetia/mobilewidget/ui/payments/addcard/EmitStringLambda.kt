/*
 * When invoked, emits the stored text into the view model's errorEvents.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import kotlinx.coroutines.CoroutineScope

class EmitStringLambda(
    private val viewModel: AddCardViewModel2,
    private val text: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.errorEvents.emit(text)
    }
}
