package com.valnetia.mobilewidget.delegates

/**
 * Flow builder body whose only action is emitting a single false.
 */
private val FalseSourceLambda:
    suspend kotlinx.coroutines.flow.FlowCollector<Boolean>.() -> Unit = {
  emit(false)
}
