package com.valnetia.mobilewidget.core

import com.valnetia.mobilewidget.core.ui.ConditionalObserver
import com.valnetia.mobilewidget.core.ui.FlaggedValue

/**
 * Registers the observer on the source without a lifecycle owner.
 */
internal class ObserveForeverAction(
    private val source: FlaggedValue,
    private val observer: ConditionalObserver
) {
    /**
     * With no lifecycle owner, the observer stays registered until it is removed explicitly.
     */
    suspend operator fun invoke() =
        source.observeForever(observer)
}
