/*
 * Collector wrapper that forwards only Crypto values downstream and drops every other value,
 * including null.
 */
package com.valnetia.mobilewidget.ui.wallet

import com.valnetia.mobilewidget.model.local.Crypto
import kotlinx.coroutines.flow.FlowCollector

public class FilterResponseFlow(
  private val __sourceFlow: FlowCollector<Any?>,
) : FlowCollector<Any?> {
  public override suspend fun emit(`value`: Any?) {
    if (`value` is Crypto) {
      __sourceFlow.emit(`value`)
    }
  }
}
