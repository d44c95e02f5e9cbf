/*
 * Three funds-notification toggles, off by default; isAllEnabled is true only when all three are
 * on.
 */
package com.quarenia.trade.modules.setting.preference

data class FundsNotificationSettingsUiState(
    val deposit: Boolean = false,
    val withdrawal: Boolean = false,
    val paymentReceived: Boolean = false,
) {
    fun isAllEnabled(): Boolean = deposit && withdrawal && paymentReceived
}
