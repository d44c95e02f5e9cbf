/*
 * Asks the SDK's billing address manager to load locations for the add-card activity, and does
 * nothing when the widget or its manager is absent.
 */
package com.valnetia.mobilewidget.ui.payments.addcard

import com.valnetia.mobilewidget.ValnetiaSdk
import kotlinx.coroutines.CoroutineScope

internal class AddCardBillingLambda(private val activity: AddCardActivity) {
    suspend fun CoroutineScope.invoke() {
        ValnetiaSdk.widget?.billingAddressManager()?.loadLocations(activity)
    }
}
