package com.valnetia.mobilewidget.delegates

/**
 * Flow builder body that sends one false value to its collector.
 */
private val FalseFlowLambda:
    suspend kotlinx.coroutines.flow.FlowCollector<Boolean>.() -> Unit = {
  emit(false)
}
