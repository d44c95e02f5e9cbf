package com.valnetia.mobilewidget.ui.payments.addcard

class CardFormValidityCombiner(private val viewModel: AddCardViewModel) {
    /**
     * The number length must match exactly, so a 15-character number yields false; the cvc may be 3 or 4 characters.
     */
    operator fun invoke(
        holderName: String,
        number: String,
        cvc: String,
        expiry: String
    ) = holderName.isNotBlank()
            && number.length == 16
            && cvc.length in 3..4
            && AddCardViewModel.isExpiryValid(expiry)
}
