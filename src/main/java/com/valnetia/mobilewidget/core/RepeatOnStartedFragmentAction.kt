/*
 * Like the activity variant, but bound to the fragment's view lifecycle, so the block follows the
 * view rather than the fragment.
 */
package com.valnetia.mobilewidget.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Invokes repeat on started extension.
 */
internal class RepeatOnStartedFragmentAction(
    private val fragment: Fragment,
    private val block: suspend CoroutineScope.() -> Unit
) {
    /**
     * viewLifecycleOwner throws when the fragment has no view, so call this only while the view
     * exists.
     */
    suspend operator fun invoke() =
        fragment
            .viewLifecycleOwner
            .lifecycle
            .repeatOnLifecycle(Lifecycle.State.STARTED, block)
}
