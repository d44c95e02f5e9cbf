package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.UseCase
import com.valnetia.mobilewidget.model.response.PaymentMethod2
import kotlinx.coroutines.flow.first

class PaymentMethodsUseCase : UseCase() {
    val tokenRepository = WidgetAccess.requireWidget().repoProvider().tokenRepository
    /**
     * Read once when the use case is built; later reads reuse this reference.
     */
    val paymentMethodsRepository = WidgetAccess.requireWidget().repoProvider().paymentMethodsRepository.value
    val paymentMethodsStore = WidgetAccess.requireWidget().repoProvider().paymentMethodsStore
    val apiService = MobileApi
    val accountRepository = WidgetAccess.requireWidget().repoProvider().accountRepository

    // true when no method is selected or the selected one is missing from the list
    suspend fun containsSamePaymentMethod(paymentMethods: ArrayList<PaymentMethod2>): Boolean {
        // Compared against loadingState, not pendingState, and matched on the paymentMethod id
        // alone; other fields are ignored.
        val current = paymentMethodsStore.loadingState.first()
        // compare id
        return current?.let { method ->
            paymentMethods.none { it.paymentMethod == method.paymentMethod }
        } ?: true
    }
}
