/*
 * Immutable state for the notification settings screen. Every flag defaults to false, hiding both
 * role-based switches.
 */
package com.quarenia.trade.modules.setting.preference

data class AppNotificationSettingsUiState(
    val notificationPermissionEnabled: Boolean = false,
    val isManager: Boolean = false,
    val managerReceiveBigCustomerMessageNotice: Boolean = false,
    val isKeyAccount: Boolean = false,
    val bigCustomerReceiveManagerMessageNotice: Boolean = false,
)
