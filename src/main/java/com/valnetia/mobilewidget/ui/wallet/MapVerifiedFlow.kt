/*
 * Maps each value, expected to be a Transaction or null, to true only when its flowDetails has
 * isZeroHash set and isAcceptanceRequired exactly true.
 */
package com.valnetia.mobilewidget.ui.wallet

import com.valnetia.mobilewidget.model.response.Transaction
import kotlinx.coroutines.flow.FlowCollector

public class MapVerifiedFlow(
  private val __sourceFlow: FlowCollector<Any?>,
) : FlowCollector<Any?> {
  public override suspend fun emit(`value`: Any?) {
    val `it`: Transaction? = `value` as Transaction?
    val result: Boolean = `it`?.flowDetails?.let {
      it.isZeroHash && it.isAcceptanceRequired == true
    } ?: false
    __sourceFlow.emit(result)
  }
}
