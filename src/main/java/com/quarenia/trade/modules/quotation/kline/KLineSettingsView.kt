/*
 * The contract shared by KLineSettingsDialog and KLineSettingsPopup, so callers can drive either
 * one the same way. The setters push the current chart settings in, and the two Boolean queries
 * read panel state back.
 */
package com.quarenia.trade.modules.quotation.kline

import com.quarenia.trade.modules.quotation.kline.data.DrawingTool
import com.quarenia.trade.modules.quotation.kline.data.KLineCurrentOrderState

interface KLineSettingsView {
    fun setMainIndicator(index: Int)
    fun setSubIndicator(index: Int)
    fun setTimeframe(index: Int)

    fun isMainVisible(): Boolean
    fun setIndicatorVisible(type: Int, visible: Boolean)
    fun setSymbol(symbol: String)
    fun setIndicatorType(state: KLineCurrentOrderState, visible: Boolean)
    fun setLineWidth(width: Float)
    fun setDrawingTool(tool: DrawingTool, visible: Boolean)
    fun setScaleRatio(ratio: Float)
    fun isAutoRefresh(): Boolean

}
