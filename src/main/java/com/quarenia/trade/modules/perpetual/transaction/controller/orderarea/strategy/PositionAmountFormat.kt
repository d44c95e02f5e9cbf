package com.quarenia.trade.modules.perpetual.transaction.controller.orderarea.strategy

import com.quarenia.trade.modules.perpetual.transaction.viewmodel.PerpetualTransactionViewModel
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.PerpetualAmountUnitSettings

/**
 * A position amount as the order area shows it in the chosen amount unit, valued at [price]: on a
 * forward market shown in the quote coin it is amount x price (cut to moneyPrec), on an inverse
 * market shown in coin amount x multiplier / price (cut to stockPrec), otherwise the amount itself
 * (cut to amountPrec). Without market info the amount is "0".
 */
internal fun PerpetualTransactionViewModel.formatAmount(amount: String, price: String): String {
    val info = marketInfoSource.value ?: return "0"
    val isForward = info.type == 1
    val useTxAsset = isForward && !PerpetualAmountUnitSettings.isForwardAmountUnitTransactionAsset()
    val useCount = !isForward && !PerpetualAmountUnitSettings.isInverseAmountUnitCount()
    return when {
        useTxAsset -> DecimalUtils.truncateTrimmed(DecimalUtils.multiply(amount, price).toPlainString(), info.moneyPrec)
        useCount -> DecimalUtils.truncateTrimmed(
            DecimalUtils.divide(DecimalUtils.multiply(amount, info.multiplier).toPlainString(), price).toPlainString(),
            info.stockPrec
        )
        else -> DecimalUtils.truncateTrimmed(amount, info.amountPrec)
    } ?: "0"
}
