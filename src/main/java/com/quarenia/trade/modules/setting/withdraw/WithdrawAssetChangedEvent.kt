/*
 * Carries the newly chosen withdrawal fee asset to EventBus subscribers.
 */
package com.quarenia.trade.modules.setting.withdraw

data class WithdrawAssetChangedEvent(val asset: String)
