/*
 * Signals a selection request by emitting Unit into the view model's selectionRequests.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

class UnitEmitLambda(
    private val viewModel: ApmPayoutViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.selectionRequests.emit(Unit)
    }
}
