/*
 * On each trigger, takes a snapshot of every card form input from the view model and builds a
 * payment request with the brand mapper. It checks each field by a simple rule and sends the
 * request and its checks downstream together. Several reads suspend until their flow yields.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import androidx.lifecycle.asFlow
import com.valnetia.mobilewidget.model.response.CardBrand
import com.valnetia.mobilewidget.core.mapper.PaymentRequestMapper
import com.valnetia.mobilewidget.model.request.CardDataValidation
import com.valnetia.mobilewidget.model.request.CardValidation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class CardFormStateCollector(
    private val source: FlowCollector<CardDataValidation>,
    private val viewModel: AddCardViewModel
): FlowCollector<Unit> {
    /**
     * The Unit value carries no data; it only signals that a fresh snapshot is wanted.
     */
    override suspend fun emit(value: Unit) {
        val mapper = viewModel.brandMapper
        val holderName = viewModel.holderNameInput.value
        val number = viewModel.cardNumberInput.value
        val expiry = viewModel.expiryInput.value
        val cvv = viewModel.cvvInput.value
        val country = viewModel.billingAddressState.value
        val stateCode = viewModel.billingAddressFlag.value
        // Suspends until the form-valid flow yields; the result decides whether a state code is
        // required.
        val priceTerms = viewModel.formValidState.first()
        val email = viewModel.emailInput.value
        val phoneNumber = viewModel.phoneInput.value
        val zipCode = viewModel.postalCodeInput.value
        val addressLine1 = viewModel.addressDelegate.addressLiveData.asFlow().first()
        val city = viewModel.billingCountryLiveData.asFlow().first()
        val savedForFuture = viewModel.termsAcceptedInput.value
        // A missing brand counts as IDLE, which fails the brand check.
        val scanned = viewModel.cardBrandLiveData.value ?: CardBrand.IDLE
        val holderOptional = viewModel.cardNumberLiveData.asFlow().first()

        val paymentRequest = mapper.buildRequest(
            holderName,
            number,
            expiry,
            cvv,
            country,
            stateCode,
            email,
            phoneNumber,
            zipCode,
            addressLine1,
            city,
            savedForFuture,
        )

        // Flags follow constructor order: number exactly 16 characters (15 fails), holder
        // non-blank or holderOptional true, expiry 7 characters, cvc 3, country non-null,
        // stateCode required only when priceTerms is true, email non-blank, phone non-blank
        // without letters ("+44 20" passes, "20a" fails), zip non-blank matching the digits regex,
        // brand exactly VISA.
        val validation = CardValidation(
            paymentRequest.cardNumber.length == 16,
            paymentRequest.cardHolder.isNotBlank() || holderOptional,
            paymentRequest.expiryDate.length == 7,
            paymentRequest.cvc.length == 3,
            country != null,
            !priceTerms || stateCode != null,
            email.isNotBlank(),
            phoneNumber.isNotBlank() && phoneNumber.none { it.isLetter() },
            zipCode.isNotBlank() &&
                    PaymentRequestMapper.digitsRegex.matches(zipCode),
            scanned == CardBrand.VISA,
        )
        source.emit(CardDataValidation(validation, paymentRequest))
    }
}
