/*
 * Runs `continueWithPayoutCard` on the fragment's view model for the given card id, inside the
 * view model's own coroutine scope.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Adapts `onContinueWithPayoutCard` to a [kotlin.Function1] (String -> Unit). */
class ContinueWithPayoutCardRef(private val fragment: CardMethodFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        val viewModel = fragment.viewModel
        // `viewModelScope` ties the call to the view model rather than to the fragment's view, so
        // it keeps running if that view is destroyed first.
        viewModel.viewModelScope.launch {
            viewModel.continueWithPayoutCard(p1)
        }
    }
}
