/*
 * Forwards true for a LoadingUiState and false for anything else, null included, so no cast can
 * fail.
 */
package com.valnetia.mobilewidget.ui.payments.apmpayout

import com.valnetia.mobilewidget.core.LoadingUiState
import kotlinx.coroutines.flow.FlowCollector

class SuccessFlagMapper(
    private val upstream: FlowCollector<Any?>
) : FlowCollector<Any?>{
    override suspend fun emit(value: Any?) {
        return upstream.emit(value is LoadingUiState)
    }
}
