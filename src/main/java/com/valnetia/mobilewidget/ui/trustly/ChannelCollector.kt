/*
 * Drains the owner's events channel as a flow and hands each event to UnitCollector.
 */
package com.valnetia.mobilewidget.ui.trustly

import kotlinx.coroutines.flow.receiveAsFlow

class ChannelCollector(private val owner: SelectYourBankFragment) {
  suspend operator fun invoke() {
    owner.events.receiveAsFlow().collect(UnitCollector(owner))
  }
}
