/*
 * Gathers the repositories the quote flow works with and offers lookups for the open screen, the
 * selected payment method id and the quote id. Every repository property is read from
 * WidgetAccess.requireWidget() when the instance is constructed, so the widget must be obtainable
 * at that moment. The two id lookups prefer a primary value and fall back to a secondary one. They
 * throw IllegalArgumentException when both are null. RefreshQuoteLambda reads these properties and
 * calls these lookups.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.UseCase
import com.valnetia.mobilewidget.repository.impl.AuthStateStore
import com.valnetia.mobilewidget.repository.impl.EntryStateStore
import com.valnetia.mobilewidget.repository.impl.SessionStateHolder
import com.valnetia.mobilewidget.repository.impl.WalletRepository
import com.valnetia.mobilewidget.ui.quote.BaseQuoteFragment
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

class QuoteUseCase : UseCase() {
    /**
     * Each property is a val resolved once at construction, so later changes to the repo provider
     * are not seen by this instance.
     */
    val quoteRepository: SessionStateHolder =
        WidgetAccess.requireWidget().repoProvider().sessionStateHolder
    val paymentRepository: AuthStateStore =
        WidgetAccess.requireWidget().repoProvider().settingsRepository
    val settingsRepository: EntryStateStore =
        WidgetAccess.requireWidget().repoProvider().entryStateStore
    val apiClient: MobileApi =
        MobileApi
    val converter: QuoteDataProvider = QuoteDataProvider()
    val paymentMethodRepository: WalletRepository =
        WidgetAccess.requireWidget().repoProvider().walletRepository

    suspend fun isQuoteScreenOpen(): Boolean {
        val currentlyOpenedScreen = WidgetAccess.requireWidget().getCurrentlyOpenedScreen().first()
        // Returns true when the open screen class is BaseQuoteFragment or any subclass of it. Only
        // the first value of the screen flow is checked.
        return BaseQuoteFragment::class.java.isAssignableFrom(currentlyOpenedScreen)
    }

    /**
     * The selected method wins, and the default is read only when the selected one is null. If
     * both are null, this throws "Required value was null."
     */
    suspend fun getSelectedPaymentMethodId(): String? {
        val selectedOneTimePayment = settingsRepository.selectedPaymentMethod.first()
        return if (selectedOneTimePayment != null) {
            selectedOneTimePayment.paymentMethod
        } else {
            val defaultOneTimePayment = settingsRepository.defaultPaymentMethod.first()
            val nullCheckedDefaultOneTimePayment =
                defaultOneTimePayment ?: throw IllegalArgumentException("Required value was null.")
            nullCheckedDefaultOneTimePayment.paymentMethod
        }
    }

    suspend fun awaitResult(): String? {
        // asStateFlow().first() returns the current value at once, because a StateFlow always
        // holds a value. If quote is null, cachedQuote is used. If both are null, this throws
        // IllegalArgumentException.
        val oneTimePayment = paymentRepository.quote.asStateFlow().first()
        return if (oneTimePayment != null) {
            oneTimePayment.id
        } else {
            val defaultOneTimePayment = paymentRepository.cachedQuote.asStateFlow().first()
            val nullCheckedDefaultOneTimePayment =
                defaultOneTimePayment ?: throw IllegalArgumentException("Required value was null.")
            nullCheckedDefaultOneTimePayment.id
        }
    }
}
