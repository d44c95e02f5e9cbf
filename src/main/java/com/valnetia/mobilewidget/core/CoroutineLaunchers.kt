@file:JvmName("CoroutineLaunchers")

package com.valnetia.mobilewidget.core

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Kotlin call form of CoroutineLaunchersKt: runs block each time the activity is started and
 * cancels it on stop.
 */
internal fun AppCompatActivity.launchInActivityLifecycle(block: suspend CoroutineScope.() -> Unit) {
    val action = RepeatOnStartedActivityAction(this, block)
    lifecycleScope.launch { action() }
}

/**
 * Runs block each time the fragment's view is started; it is scoped to the view lifecycle owner,
 * so it ends with the view.
 */
internal fun Fragment.launchInViewLifecycle(block: suspend CoroutineScope.() -> Unit) {
    val action = RepeatOnStartedFragmentAction(this, block)
    viewLifecycleOwner.lifecycleScope.launch { action() }
}

