/*
 * Exposes one JVM-static bind entry point taking a position action listener and position; its body
 * reads neither.
 */
package com.quarenia.trade.modules.perpetual.orderlist.adapter

import com.quarenia.trade.model.perpetual.PerpetualPosition

object PerpetualPositionBinder {

    /**
     * 空实现。
     */
    @JvmStatic
    fun bind(
        @Suppress("UNUSED_PARAMETER") listener: PerpetualCurrentPositionAdapter.PositionActionListener,
        @Suppress("UNUSED_PARAMETER") position: PerpetualPosition
    ) {
    }

}
