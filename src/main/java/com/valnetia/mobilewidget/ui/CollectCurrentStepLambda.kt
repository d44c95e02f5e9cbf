/*
 * Wraps the widget's current step in a flow and passes each change to a StepBindingCollector for
 * the binding.
 */
package com.valnetia.mobilewidget.ui

import kotlinx.coroutines.flow.distinctUntilChanged
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.databinding.ActivityMainBinding

/** Collects the widget's current step into the binding. */
internal class CollectCurrentStepLambda(private val `$binding`: ActivityMainBinding) {
  suspend operator fun invoke() {
    val currentStep = WidgetAccess.requireWidget().currentStep
    // Consecutive equal steps are dropped, so the collector sees only changes.
    val stepFlow = (StateFlowWrapper(currentStep)).distinctUntilChanged()
    val collector = StepBindingCollector(`$binding`)
    stepFlow.collect(collector)
  }
}
