/*
 * Pairs a Long id with a Long lastTime value and holds no other logic.
 */
package com.quarenia.trade.model.assets.withdraw

data class WithdrawAutoPushNotification(val id: Long, val lastTime: Long)
