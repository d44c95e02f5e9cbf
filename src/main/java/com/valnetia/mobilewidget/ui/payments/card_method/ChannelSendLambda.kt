/*
 * Sends one Unit signal on the view model's sheet channel.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

internal class ChannelSendLambda(private val target: PaymentMethodViewModel) {

    suspend operator fun invoke() {
        target.sheetChannel.send(Unit)
    }

}
