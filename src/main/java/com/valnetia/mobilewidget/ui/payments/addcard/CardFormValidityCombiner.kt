package com.valnetia.mobilewidget.ui.payments.addcard

class CardFormValidityCombiner(private val viewModel: AddCardViewModel) {
    /**
     * Lengths must match exactly, so a 15-character number or 3-character cvc yields false.
     */
    operator fun invoke(
        holderName: String,
        number: String,
        cvc: String,
        expiry: String
    ) = holderName.isNotBlank()
            && number.length == 16
            && cvc.length == 4
            && AddCardViewModel.isExpiryValid(expiry)
}
