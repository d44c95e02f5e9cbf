/*
 * Detaches the given observer from the source; CollectStateJob calls it after its collecting loop
 * ends.
 */
package com.valnetia.mobilewidget.core

import androidx.lifecycle.Observer
import com.valnetia.mobilewidget.core.ui.FlaggedValue

/**
 * Removes the observer from the source.
 */
internal class RemoveObserverAction(
    private val source: FlaggedValue,
    private val observer: Observer<Any?>
) {
    suspend operator fun invoke() =
        source.removeObserver(observer)
}
