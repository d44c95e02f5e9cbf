/*
 * Turns an order's side and positionSide into an action label and a buy flag. The four ActionText
 * wrappers differ only in order type. Each passes positionSide 2 as long and 1 as short to
 * getActionText. The Buy wrappers test side with isBuySide, where 2 is buy and 1 is sell.
 */
package com.quarenia.trade.utils.extensions.perpetual

import android.content.Context
import com.quarenia.trade.model.perpetual.PerpetualHistoryOrder
import com.quarenia.trade.model.perpetual.PerpetualHistoryPlanOrder
import com.quarenia.trade.model.perpetual.PerpetualOrder
import com.quarenia.trade.model.perpetual.PerpetualPlanOrder
import com.quarenia.trade.play.R

fun getPlanOrderActionText(order: PerpetualPlanOrder, context: Context): String? {
    return getActionText(
        context,
        order.side,
        order.positionSide == 2,
        order.positionSide == 1
    )
}

fun getOrderActionText(order: PerpetualOrder, context: Context): String? {
    return getActionText(
        context,
        order.side,
        order.positionSide == 2,
        order.positionSide == 1
    )
}

fun getHistoryPlanOrderActionText(order: PerpetualHistoryPlanOrder, context: Context): String? {
    return getActionText(
        context,
        order.side,
        order.positionSide == 2,
        order.positionSide == 1
    )
}

fun getHistoryOrderActionText(order: PerpetualHistoryOrder, context: Context): String? {
    return getActionText(
        context,
        order.side,
        order.positionSide == 2,
        order.positionSide == 1
    )
}

fun isPlanOrderBuy(order: PerpetualPlanOrder): Boolean {
    return order.side.isBuySide()
}

fun isOrderBuy(order: PerpetualOrder): Boolean {
    return order.side.isBuySide()
}

fun isHistoryPlanOrderBuy(order: PerpetualHistoryPlanOrder): Boolean {
    return order.side.isBuySide()
}

fun isHistoryOrderBuy(order: PerpetualHistoryOrder): Boolean {
    return order.side.isBuySide()
}

/**
 * Only the value 2 counts, so 0 or any other value is neither buy nor sell.
 */
fun Int.isBuySide(): Boolean {
    return this == 2
}

fun Int.isSellSide(): Boolean {
    return this == 1
}

/**
 * Long with buy opens and long with sell closes; short with sell opens and short with buy closes.
 * Any other side, or a positionSide other than 1 or 2, gives null, so callers must handle a
 * missing label.
 */
private fun getActionText(context: Context, side: Int, isLong: Boolean, isShort: Boolean): String? {
    return when {
        isLong -> when {
            side.isBuySide() -> context.getString(R.string.open_long)
            side.isSellSide() -> context.getString(R.string.close_long)
            else -> null
        }
        isShort -> when {
            side.isSellSide() -> context.getString(R.string.open_short)
            side.isBuySide() -> context.getString(R.string.close_short)
            else -> null
        }
        else -> null
    }
}
