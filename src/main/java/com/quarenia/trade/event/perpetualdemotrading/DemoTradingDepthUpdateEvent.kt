/*
 * Data class wrapping one PerpetualDepthData value; equality and copy use only it.
 */
package com.quarenia.trade.event.perpetualdemotrading

import com.quarenia.trade.model.perpetual.PerpetualDepthData

data class DemoTradingDepthUpdateEvent(val depthData: PerpetualDepthData)
