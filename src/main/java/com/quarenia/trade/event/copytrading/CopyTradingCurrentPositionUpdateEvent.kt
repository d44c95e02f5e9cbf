/*
 * Event carrying one copy-trading position and whether it was updated or removed, as the type
 * constants name.
 */
package com.quarenia.trade.event.copytrading

import com.quarenia.trade.model.perpetual.PerpetualPosition

data class CopyTradingCurrentPositionUpdateEvent(
        val type: String,
        val positionDetail: PerpetualPosition
) {
    companion object {
        const val TYPE_UPDATE = "update"
        const val TYPE_REMOVE = "remove"
    }
}
