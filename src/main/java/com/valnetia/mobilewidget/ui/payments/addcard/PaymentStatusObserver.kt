/*
 * Collects the user flow of the view model's card repository, which must be a
 * UserPreferencesRepository, through a UkUserCheckCollector that wraps a GbWarningCollector.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import kotlinx.coroutines.flow.asStateFlow
import com.valnetia.mobilewidget.databinding.ActivityAddCardBinding
import com.valnetia.mobilewidget.repository.impl.UkUserCheckCollector
import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository


class PaymentStatusObserver(
    private val binding: ActivityAddCardBinding,
    private val activity: AddCardActivity
) {

    /**
     * A StateFlow never completes, so this suspends until its coroutine is cancelled.
     */
    suspend operator fun invoke(): Unit =

        (activity.viewModel.cardRepository as UserPreferencesRepository)
            .run {

                (userFlow).asStateFlow()
                    .collect(UkUserCheckCollector(GbWarningCollector(binding, activity), this))
            }
}
