/*
 * Collects the view model's submitEvents into CardErrorToastCollector; the call suspends while
 * collecting.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

class ObserveErrorsLambda(
    private val activity: AddCardActivity
) {
    suspend operator fun invoke() {
        activity.viewModel().submitEvents.collect(CardErrorToastCollector(activity))
    }
}
