/*
 * Returns the view model's selected card value; the cast throws unless it is a String.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

class GPayPublicKeyReference(val parent: AltCardMethodFragment): () -> (String) {

    override fun invoke():String {
        return parent.viewModel.selectedCard.value as String
    }

}
