/*
 * Holds a FlowCollector extension lambda that emits a single false value.
 */
package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.FlowCollector

class EmitFalseLambda {
    val emit: suspend FlowCollector<Boolean>.() -> Unit = { emit(false) }
}
