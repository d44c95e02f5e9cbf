package com.valnetia.mobilewidget.ui

import com.valnetia.mobilewidget.model.local.ParcelableState

/** Emits the item into the owner's event flow. */
internal class EmitItemLambda(private val `$owner`: WidgetEventBus, private val `$item`: ParcelableState) {
  suspend operator fun invoke() {
    // Suspends for as long as the flow's emit suspends before returning.
    `$owner`.events.emit(`$item`)
  }
}
