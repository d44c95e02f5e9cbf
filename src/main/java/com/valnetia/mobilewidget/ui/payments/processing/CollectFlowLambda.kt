package com.valnetia.mobilewidget.ui.payments.processing

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that collects [source] and forwards its values to the downstream collector
 */
fun CollectFlowLambda(source: StateMappingFlow, viewModel: ProcessingViewModel): suspend (FlowCollector<Any?>) -> Unit = { collector ->

    val sendCollector = SendCollector(collector, viewModel)
    source.collect(sendCollector)
}
