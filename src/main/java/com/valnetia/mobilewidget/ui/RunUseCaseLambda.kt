package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.usecase.ResetStateLambda

/** Runs the wallet use case with its reset action. */
internal class RunUseCaseLambda(private val `$viewModel`: MainBuyViewModel) {
  suspend operator fun invoke() {
    val resetLambda = ResetStateLambda(`$viewModel`.walletUseCase)
    // The reset action wraps the same use case that executes it.
    `$viewModel`.walletUseCase.execute { resetLambda.invoke() }
  }
}
