/*
 * Handles a click on a payout field row. When the field has options, it starts the option picker
 * for that row.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1

class OptionInputClickHandler(
    private val receiver: ApmPayoutFragment
) : Function1<PaymentDetailsItem, Unit> {
    override operator fun invoke(item: PaymentDetailsItem) {
        val options = item.details.options?.values?.toList()
        // A field with null or empty options does nothing. Otherwise each option is turned into a
        // string, and the picker runs in the fragment's lifecycleScope, so it is cancelled along
        // with that scope.
        if (!options.isNullOrEmpty()) {
            receiver.lifecycleScope.launch {
                PickPayoutOptionLambda(receiver, item, ArrayList(options.map { it.toString() }))()
            }
        }

    }
}
