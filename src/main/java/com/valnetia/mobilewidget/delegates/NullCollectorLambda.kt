package com.valnetia.mobilewidget.delegates

/**
 * Flow builder body that emits a single null string and returns.
 */
private val NullCollectorLambda:
    suspend kotlinx.coroutines.flow.FlowCollector<String?>.() -> Unit = {
  emit(null)
}
