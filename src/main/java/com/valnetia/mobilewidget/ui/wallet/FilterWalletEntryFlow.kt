/*
 * Passes each emitted value downstream only when it is a Crypto; any other value, null included,
 * is discarded without error.
 */
package com.valnetia.mobilewidget.ui.wallet

import com.valnetia.mobilewidget.model.local.Crypto
import kotlinx.coroutines.flow.FlowCollector

public class FilterWalletEntryFlow(
  private val __sourceFlow: FlowCollector<Any?>,
) : FlowCollector<Any?> {
  public override suspend fun emit(`value`: Any?) {
    if (`value` is Crypto) {
      __sourceFlow.emit(`value`)
    }
  }
}
