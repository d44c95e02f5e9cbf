/*
 * Data class wrapping a map from String keys to PerpetualStateData values.
 */
package com.quarenia.trade.event.perpetualdemotrading

import com.quarenia.trade.model.perpetual.PerpetualStateData

data class DemoTradingStateUpdateEvent(val stateMap: Map<String, PerpetualStateData>)
