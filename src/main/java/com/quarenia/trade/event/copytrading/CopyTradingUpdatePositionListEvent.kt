/*
 * Event that carries a list of copy-trading perpetual positions to its listeners.
 */
package com.quarenia.trade.event.copytrading

import com.quarenia.trade.model.perpetual.PerpetualPosition
import java.util.ArrayList

data class CopyTradingUpdatePositionListEvent(
        // 仓位列表
        val positionList: ArrayList<PerpetualPosition>
)
