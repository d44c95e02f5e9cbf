/*
 * Lets callers pass either price type alone, leaving the other null, by forwarding both to the
 * listener's own method.
 */
package com.quarenia.trade.modules.perpetual.profitloss.dialog

fun ProfitLossAdvancedSettingDialog.AdvancedSettingListener.onPriceTypeChange(
    triggerPriceType: Int? = null,
    stopLossPriceType: Int? = null
) {
    onPriceTypeChange(triggerPriceType, stopLossPriceType)
}
