package com.valnetia.mobilewidget.ui.emailcode

internal class EmailCodeEmitLambda(private val viewModel: EmailCodeViewModel) {
    /**
     * Pushes a null into emitFlow as a signal with no payload.
     */
    suspend fun run() {
        viewModel.emitFlow.emit(null)
    }
}
