/*
 * Runs the block while the activity is at least STARTED, cancelling it on stop and relaunching on
 * the next start; suspends until destruction.
 */
package com.valnetia.mobilewidget.core

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Invokes repeat on started extension.
 */
internal class RepeatOnStartedActivityAction(
    private val activity: AppCompatActivity,
    private val block: suspend CoroutineScope.() -> Unit
) {
    suspend operator fun invoke() =
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
}
