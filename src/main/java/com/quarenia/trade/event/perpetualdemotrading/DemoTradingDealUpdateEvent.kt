/*
 * Data class pairing a market string with a list of DealItem values.
 */
package com.quarenia.trade.event.perpetualdemotrading

import com.quarenia.trade.model.websocket.trade.DealItem

data class DemoTradingDealUpdateEvent(val market: String, val dealList: List<DealItem>)
