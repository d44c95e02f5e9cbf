/*
 * Reacts to the fragment's session state. On error, it either clears an expired session token or
 * shows a message on the binding. On success, it reads the current session and sends the host
 * activity to payment processing. All other states are ignored.
 */
package com.valnetia.mobilewidget.ui.trustly

import com.valnetia.mobilewidget.core.UiStateSuccess
import com.valnetia.mobilewidget.core.UiStateError
import androidx.core.view.isVisible
import com.valnetia.mobilewidget.api.ApiException
import com.valnetia.mobilewidget.core.UiState
import com.valnetia.mobilewidget.model.local.PaymentProcessing
import com.valnetia.mobilewidget.ui.ValnetiaMainBuyActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class StateCollector(private val fragment: TrustlyFragment) : FlowCollector<UiState> {
  override suspend fun emit(state: UiState) {
    when (state) {
      is UiStateError -> {
        when (val throwable = state.throwable) {
          // An expired session is dropped, so the next pay starts a new one.
          is ApiException.Server.SessionExpired -> fragment.viewModel.bankSessionRepository.token.value = null
          else -> {
            fragment.run {
              // The binding is nullable, so no message is shown when no view is bound.
              binding?.apply {
                // Falls back to the localized general error text when the throwable carries no
                // message.
                error.text = throwable.message
                  ?: localizationLazy.value.getMessage("mobsdk.widget_general_error_message")
                error.isVisible = true
              }
            }
          }
        }
      }

      is UiStateSuccess -> {
        // The casts below throw ClassCastException if the parent is not ValnetiaMainBuyActivity or
        // the session is not a String.
        val parent = fragment.parentListener
        // first() returns the current value, suspending until sessionFlow emits one.
        val session = fragment.viewModel.sessionFlow.first()
        (parent as ValnetiaMainBuyActivity)
          .navigateToStep(
            PaymentProcessing(invoiceId = session as String)
          )
      }

      else -> Unit
    }
  }

}
