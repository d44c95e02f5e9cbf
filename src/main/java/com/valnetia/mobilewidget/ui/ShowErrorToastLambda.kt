/*
 * Fetches the order status for an added card and moves the sell activity to the returned step, or
 * shows a short toast on failure.
 */
package com.valnetia.mobilewidget.ui

import android.widget.Toast
import kotlin.coroutines.cancellation.CancellationException
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.core.ui.ErrorMessages
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.ui.payments.addcard.AddCardActivityResult

/** Fetches the order status for the added card and navigates to it; shows a toast on failure. */
internal class ShowErrorToastLambda(private val `$context`: ValnetiaMainSellActivity, private val `$it`: AddCardActivityResult) {
  suspend operator fun invoke() {
    try {
      val result = `$context`.viewModel.fetchOrderStatus(`$it`.cardNumber)
      // A non-success result fails the cast here and is reported through the toast below.
      val step = (result as SuccessResult<*>).component1() as PaymentResult
      `$context`.navigateToStep(step)
    } catch (error: Throwable) {
      // Rethrown so coroutine cancellation is not reported as an error.
      if (error is CancellationException) throw error
      Toast.makeText(`$context`, ErrorMessages.getErrorMessage(`$context`.localizationManager.value, error), Toast.LENGTH_SHORT).show()
    }
  }
}
