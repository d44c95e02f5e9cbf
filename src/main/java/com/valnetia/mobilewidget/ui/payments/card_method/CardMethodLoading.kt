package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.core.Outcome

/** Loads the screen's methods through the view model's processAction. */
@Suppress("UNCHECKED_CAST")
suspend fun PaymentMethodViewModel.loadMethods(): Outcome<Any?> = processAction() as Outcome<Any?>
