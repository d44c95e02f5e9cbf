/*
 * Holds four per-type notice flags, each false by default.
 */
package com.quarenia.trade.modules.setting.preference

data class InteractiveMessageSettingsUiState(
    val upNotice: Boolean = false,
    val replyNotice: Boolean = false,
    val atNotice: Boolean = false,
    val tipNotice: Boolean = false,
) {
    /**
     * True only when all four flags are true; it is worked out on each read.
     */
    val isAllEnabled: Boolean
        get() = upNotice && replyNotice && atNotice && tipNotice
}
