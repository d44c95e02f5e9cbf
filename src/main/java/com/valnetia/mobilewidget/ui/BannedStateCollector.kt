/*
 * Pushes each emitted value, cast to Boolean, into the banned state of the included amount view on
 * the activity's main binding.
 */
package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.databinding.ActivityMainBinding

import kotlinx.coroutines.flow.FlowCollector

internal class BannedStateCollector(
    private val activity: WidgetHostActivity,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (activity.viewBinding as ActivityMainBinding).includedAmountTo.setUserBanned(value as Boolean)
    }
}
