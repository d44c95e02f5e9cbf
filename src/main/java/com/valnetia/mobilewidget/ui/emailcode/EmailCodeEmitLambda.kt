package com.valnetia.mobilewidget.ui.emailcode

internal class EmailCodeEmitLambda(private val viewModel: EmailCodeViewModel) {
    /**
     * Pushes a null into verifyEvents as a signal with no payload.
     */
    suspend fun run() {
        viewModel.verifyEvents.emit(null)
    }
}
