/*
 * Event pairing the sender id with the K-line setting type changed.
 */
package com.quarenia.trade.event.quotation

data class KLineSettingUpdateEvent(val senderId: Int, val settingType: Int)
