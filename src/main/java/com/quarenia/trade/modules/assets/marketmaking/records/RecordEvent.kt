/*
 * Events raised by the records screen: a close tap, or choosing an ApyPeriod, each with a fixed
 * readable label.
 */
package com.quarenia.trade.modules.assets.marketmaking.records

sealed interface RecordEvent {

    data object CloseClick : RecordEvent {
        override fun toString(): String = "OnCloseClick"
    }

    data class TimeTypeSelect(val timeType: ApyPeriod) : RecordEvent {
        override fun toString(): String = "OnTimeTypeSelect(timeType=$timeType)"
    }
}
