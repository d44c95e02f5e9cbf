/*
 * Runs the view model's initWidgetUseCase.syncAndLoad and returns its result untyped.
 */
package com.valnetia.mobilewidget.ui.emailcode

internal class FetchLambda(private val viewModel: EmailCodeViewModel) {
    suspend fun run(): Any? {
        return viewModel.initWidgetUseCase.syncAndLoad()
    }
}
