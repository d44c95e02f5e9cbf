/*
 * Emits one false value to the given Boolean collector and returns.
 */
package com.valnetia.mobilewidget.ui.trustly

import kotlinx.coroutines.flow.FlowCollector

class EmitFalseLambda { suspend operator fun invoke(flow: FlowCollector<Boolean>) { flow.emit(false) } }
