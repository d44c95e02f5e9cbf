/*
 * Runs the subscription block while the activity is at least CREATED, cancelling it below that and
 * relaunching on return; suspends until destruction.
 */
package com.valnetia.mobilewidget.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.core.base.WidgetStateSubscriptionLambda

/**
 * Invokes repeat on created extension.
 */
internal class RepeatOnCreatedAction(
    private val owner: BaseActivity<*>,
    private val block: WidgetStateSubscriptionLambda
) {
    suspend operator fun invoke() =
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED, block)
}
