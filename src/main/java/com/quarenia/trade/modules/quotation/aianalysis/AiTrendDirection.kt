/*
 * Names the three directions a trend segment can be tagged with.
 */
package com.quarenia.trade.modules.quotation.aianalysis

enum class AiTrendDirection {
    UP, DOWN, FLACTUATE
}
