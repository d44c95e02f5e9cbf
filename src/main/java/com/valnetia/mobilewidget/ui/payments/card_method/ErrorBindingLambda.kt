/*
 * Binds the fragment's view-model UI state to the title error text by collecting uiStateFlow with
 * an ErrorStateCollector.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

import com.valnetia.mobilewidget.databinding.FragmentCardMethodBinding
import kotlinx.coroutines.CoroutineScope

internal class ErrorBindingLambda(
    private val fragment: BaseCardMethodFragment,
    private val binding: FragmentCardMethodBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The scope parameter is not read; collection runs in the caller's coroutine.
        fragment.getViewModel().uiStateFlow.collect(ErrorStateCollector(binding, fragment))
    }
}
