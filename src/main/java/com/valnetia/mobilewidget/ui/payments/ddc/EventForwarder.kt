/*
 * Splits a fetch outcome between the view model's two channels: a success value goes to ddcChannel
 * and an error's throwable goes to errorChannel.
 */
package com.valnetia.mobilewidget.ui.payments.ddc

import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.core.Outcome
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.model.response.BridgerPayDdcIFrame

internal class EventForwarder(private val viewModel: DdcFingerprintViewModel) {
    suspend operator fun invoke(outcome: Outcome<BridgerPayDdcIFrame>){
        // Any other Outcome subtype is ignored, so nothing is sent for it.
        when(outcome) {
            is SuccessResult<*> -> viewModel.ddcChannel.send(outcome.value as BridgerPayDdcIFrame)
            is ErrorResult<*> -> viewModel.errorChannel.send(outcome.throwable)
            else -> Unit
        }
    }
}
