/*
 * A function object that passes a method id to the fragment's card deletion.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

class DeleteCardReference(val parent: AltCardMethodFragment): (String) -> (Unit) {

    override fun invoke(methodID:String) {
        parent.onDeleteCard(methodID)
    }

}
