/*
 * Gathers the repositories and stores that PaymentMethodsLoadLambda reads and writes, each taken
 * from the widget's repo provider via WidgetAccess.requireWidget() when the use case is
 * constructed, and checks whether the loading selection is absent from a method list.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.UseCase
import com.valnetia.mobilewidget.model.response.PaymentMethod2
import com.valnetia.mobilewidget.repository.impl.EntryStateStore
import com.valnetia.mobilewidget.repository.impl.SessionRepository
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder
import com.valnetia.mobilewidget.repository.impl.WalletRepository
import kotlinx.coroutines.flow.first

class PaymentMethodsUseCase : UseCase() {
    /** Holds the request the widget was opened for. */
    val requestRepository: SessionStateHolder = WidgetAccess.requireWidget().repoProvider().sessionStateHolder
    /**
     * The value is read once when the use case is built and kept.
     */
    val paymentMethodsRepository: SessionRepository = WidgetAccess.requireWidget().repoProvider().sessionRepository.value
    val paymentMethodsStore: EntryStateStore = WidgetAccess.requireWidget().repoProvider().entryStateStore
    val apiService = MobileApi
    val accountRepository: WalletRepository = WidgetAccess.requireWidget().repoProvider().walletRepository

    // true when no method is selected or the selected one is missing from the list
    suspend fun containsSamePaymentMethod(paymentMethods: List<PaymentMethod2>): Boolean {
        // Reads the loading selection, not the pending one; for example, loading method X against
        // [X, Y] gives false, against [Y] gives true.
        val current = paymentMethodsStore.loadingState.first()
        // compare id
        return current?.let { method ->
            paymentMethods.none { it.paymentMethod == method.paymentMethod }
        } ?: true
    }
}
