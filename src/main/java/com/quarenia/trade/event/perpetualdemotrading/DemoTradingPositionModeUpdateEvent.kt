/*
 * Data class holding one Int position mode; no allowed range is enforced.
 */
package com.quarenia.trade.event.perpetualdemotrading

data class DemoTradingPositionModeUpdateEvent(val positionMode: Int)
