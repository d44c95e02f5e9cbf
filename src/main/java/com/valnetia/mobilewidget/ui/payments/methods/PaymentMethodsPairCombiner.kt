package com.valnetia.mobilewidget.ui.payments.methods

import com.valnetia.mobilewidget.model.local.NamedItem

/**
 * Pairs two currency states.
 */
class PaymentMethodsPairCombiner {

    /**
     * Combines two states and returns them as a pair for the collector.
     */
    suspend fun combine(
        firstState: NamedItem,
        secondState: NamedItem,
    ): Pair<NamedItem, NamedItem> {
        // Order matters: the first value is later used as the source currency and the second as
        // the target.
        return firstState to secondState
    }
}
