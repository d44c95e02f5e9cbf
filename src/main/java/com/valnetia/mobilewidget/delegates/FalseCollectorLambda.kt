package com.valnetia.mobilewidget.delegates

/**
 * Flow builder body that emits a single false value and returns.
 */
private val FalseCollectorLambda:
    suspend kotlinx.coroutines.flow.FlowCollector<Boolean>.() -> Unit = {
  emit(false)
}
