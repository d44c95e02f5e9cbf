/*
 * Turns a session-fetch Outcome into a send on one of the view model's channels.
 */
package com.valnetia.mobilewidget.ui.payments.ddc

import com.valnetia.mobilewidget.core.ErrorResult
import com.valnetia.mobilewidget.core.Outcome
import com.valnetia.mobilewidget.core.SuccessResult
import com.valnetia.mobilewidget.model.response.WorldPayDdcSession

/** Успешный результат отправляет в ddcChannel, ошибку — в errorChannel. */
internal class EventRouter(private val holder: DdcPaymentViewModel) {
    /**
     * An outcome matching neither branch sends nothing. The success value is cast with as, which
     * throws ClassCastException if it is not a WorldPayDdcSession.
     */
    suspend operator fun invoke(outcome: Outcome<WorldPayDdcSession>) {
        when (outcome) {
            is SuccessResult<*> -> holder.ddcChannel.send(outcome.value as WorldPayDdcSession)
            is ErrorResult<*> -> holder.errorChannel.send(outcome.throwable)
        }
    }
}
