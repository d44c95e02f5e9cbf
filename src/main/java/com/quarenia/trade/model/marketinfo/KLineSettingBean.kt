/*
 * Holds the K-line chart settings as mutable fields that each start with a default. The class is
 * Serializable so the whole object can be stored or passed as one value. Under Gson, orderDisplay
 * is read and written under its own annotated key. The companion constants are Int tags, one for
 * each adjustable setting.
 */
package com.quarenia.trade.model.marketinfo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * k线图设置类
 */
class KLineSettingBean : Serializable {
    // 坐标选项
    var coordinateSelected: Int = 0

    /**
     * Defaults to one main-chart indicator, MA; the field is typed List, so callers cannot add to
     * it through this property even though the default is a MutableList.
     */
    var mainDrawSelected: List<String> = mutableListOf("MA")

    /**
     * Defaults to two sub-chart indicators, VOLUME then MACD.
     */
    var subDrawSelected: List<String> = mutableListOf("VOLUME", "MACD")

    // k线分钟选项
    var tabIntervalOrdinal: Int = KLineInterval.TIME.ordinal

    /**
     * Ordinals of every KLineInterval entry whose isDefault() is true, in enum order. Stored
     * ordinals point to different intervals if the enum entries are reordered.
     */
    var tabIntervalOrdinalList: List<Int> = KLineInterval.entries
        .filter { it.isDefault() }
        .map { it.ordinal }
        .toMutableList()

    // k线图图表高度 从紧凑模式到完整模式，百分比 0~1
    var chartHeightPercent: Float = 0.5f

    // Candle type, CandleStick or TimeLine
    var candleType: Int = 0

    // 时区
    var timezone: String? = null

    // 横屏的十字线弹出框摘要 0展开，1收起
    var crossAbstract: Int = 0

    /**
     * 委托显示，取值 0 和 1：
     * 0 表示“收起”效果
     * 1 表示“展开”效果
     */
    @SerializedName("orderDisplay3430")
    var orderDisplay: Int = 1

    /**
     * 黑色：等效于 1
     * 透明：等效于 0
     */
    var windowTransparent: Float = 0.88f

    /**
     * This and the next four display flags all default to true.
     */
    var currentOrderDisplay: Boolean = true

    var orderProfitLossDisplay: Boolean = true

    var currentPositionDisplay: Boolean = true

    var positionLiqPriceDisplay: Boolean = true

    var positionProfitLossDisplay: Boolean = true

    /**
     * Tags 1 through 11 are distinct, one per setting, so a new tag needs an unused value.
     */
    companion object {
        const val TYPE_COORDINATE: Int = 1
        const val TYPE_CHART_HEIGHT: Int = 2
        const val TYPE_CANDLE_TYPE: Int = 3
        const val TYPE_CROSS_ABSTRACT: Int = 4
        const val TYPE_WINDOW_TRANSPARENT: Int = 5
        const val TYPE_HISTORY_ORDER_DISPLAY: Int = 6
        const val TYPE_CURRENT_ORDER_DISPLAY: Int = 7
        const val TYPE_ORDER_PROFIT_LOSS_DISPLAY: Int = 8
        const val TYPE_CURRENT_POSITION_DISPLAY: Int = 9
        const val TYPE_POSITION_LIQ_PRICE_DISPLAY: Int = 10
        const val TYPE_POSITION_PROFIT_LOSS_DISPLAY: Int = 11
    }
}
