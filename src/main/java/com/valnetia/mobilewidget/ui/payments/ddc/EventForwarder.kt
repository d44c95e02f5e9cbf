package com.valnetia.mobilewidget.ui.payments.ddc

import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.core.Outcome
import com.valnetia.mobilewidget.core.SuccessResult

internal class EventForwarder(private val viewModel: DdcFingerprintViewModel) {
    /**
     * Success values go to ddcChannel and errors to errorChannel; any other outcome is dropped
     * without a signal.
     */
    suspend operator fun invoke(outcome: Outcome<String>){
        when(outcome) {
            is SuccessResult<*> -> viewModel.ddcChannel.send(outcome.value)
            is ErrorResult<*> -> viewModel.errorChannel.send(outcome.throwable)
            else -> Unit
        }
    }
}
