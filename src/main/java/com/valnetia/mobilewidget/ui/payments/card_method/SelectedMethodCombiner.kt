package com.valnetia.mobilewidget.ui.payments.card_method

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.scan

/**
 * Emits the given methods and then every result of folding the view model's updates into them.
 */
public class SelectedMethodCombiner(private val viewModel: PaymentMethodViewModel) {
  public suspend fun run(collector: FlowCollector<List<*>>, methods: List<*>) {
    // scan emits the given methods first, then one list per update, each folded from the previous
    // result.
    val scanFlow = viewModel.methodUpdates.scan(methods, SelectedMethodMapper())
    val result = collector.emitAll(scanFlow)
    return result
  }
}
