/*
 * Converts and labels perpetual order amounts by contract type and the user's amount-unit setting.
 * The conversion, precision and currency helpers read PerpetualAmountUnitSettings. When
 * getAmountUnit returns true for the contract type, amounts pass through unchanged and amountPrec
 * is the precision.
 */
package com.quarenia.trade.utils.extensions.perpetual

import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.PerpetualAmountUnitSettings
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.multiply3

fun PerpetualMarketInfo.isStockContract(): Boolean {
    return type == 1
}

fun PerpetualMarketInfo.toBaseAmount(amount: String, price: String): String {
    if (PerpetualAmountUnitSettings.getAmountUnit(isStockContract())) {
        return amount
    }
    // Stock contracts compute amount × price; others compute amount × multiplier ÷ price, e.g. 10
    // × 100 ÷ 50 = 20.
    return if (isStockContract()) amount.multiply3(price) else amount.multiply3(multiplier)
        .divide2(price)
}

fun PerpetualMarketInfo.toQuoteAmount(amount: String, price: String): String {
    if (PerpetualAmountUnitSettings.getAmountUnit(isStockContract())) {
        return amount
    }
    // Inverse of toBaseAmount: 20 × 50 ÷ 100 gives back 10, and for stock contracts dividing by
    // price undoes the multiply.
    return if (isStockContract()) amount.divide2(price) else amount.multiply3(price)
        .divide2(multiplier)
}

/**
 * A null receiver yields USDT.
 */
fun PerpetualMarketInfo?.getContractUnitName(): String {
    return this?.let {
        if (it.type == 1) it.stock else AppContext
            .getContext()
            .getString(R.string.contract_unit)
    } ?: "USDT"
}

fun PerpetualMarketInfo.getDisplayPrecision(): Int {
    if (PerpetualAmountUnitSettings.getAmountUnit(isStockContract())) {
        return amountPrec
    }
    // Stock contracts cap moneyPrec at 8, so 10 becomes 8.
    return if (isStockContract()) if (moneyPrec > 8) 8 else moneyPrec else stockPrec
}

fun PerpetualMarketInfo.getDisplayCurrency(): String {
    if (isStockContract()) {
        return if (PerpetualAmountUnitSettings.isForwardAmountUnitTransactionAsset()) stock else money
    }
    return if (PerpetualAmountUnitSettings.isInverseAmountUnitCount()) AppContext
        .getContext()
        .getString(R.string.contract_unit) else stock
}
