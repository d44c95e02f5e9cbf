/*
 * Builds the JSON request body for changing an existing recurring investment plan; it has the
 * creation body's fields minus market, plus an is_time_changed flag taken straight from the
 * caller. As with creation, callers use one of four companion factories, each fixing cycleType and
 * sending 1 for the unused schedule field. Because the factories pass only ten positional
 * arguments, timezoneOffset always comes from TimeUtils when the body is built.
 */
package com.quarenia.trade.model.strategy.autoinvest

import com.quarenia.trade.utils.TimeUtils
import com.google.gson.annotations.SerializedName

/**
 * No field names the plan being edited, and the constructor accepts any string for cycleType and
 * noticeType; only the factories tie cycleType to a constant.
 */
data class AutoInvestEditBody(
    @SerializedName("cycle_type")
    val cycleType: String = DAILY,
    @SerializedName("invest_day")
    val investDay: Int,
    @SerializedName("invest_time")
    val investTime: Int,
    /**
     * hour_interval 只有每日定投的时候，才有用
     */
    @SerializedName("hour_interval")
    val hourInterval: Int = 1,
    @SerializedName("source_amount")
    val sourceAmount: String,
    @SerializedName("notice_type")
    val noticeType: String,
    @SerializedName("notice_value")
    val noticeValue: String,
    @SerializedName("source_stop_amount")
    val sourceStopAmount: String,
    @SerializedName("is_time_changed")
    val isTimeChanged: Boolean,
    @SerializedName("is_manual")
    val isManual: Boolean,
    @SerializedName("timezone_offset")
    val timezoneOffset: Int = TimeUtils.getTimezoneOffsetMinutes()
) {

    /**
     * Each factory pairs a cycle constant with that cycle's schedule fields and forwards
     * isTimeChanged and isManual unchanged.
     */
    companion object {

        /**
         * investDay is fixed at 1 for daily plans; hourInterval is passed through, e.g.
         * hourInterval 2 and investTime 20 become hour_interval 2 and invest_time 20.
         */
        fun createDailyBody(
            investTime: Int,
            hourInterval: Int,
            sourceAmount: String,
            noticeType: String,
            noticeValue: String,
            sourceStopAmount: String,
            isTimeChanged: Boolean,
            isManual: Boolean
        ): AutoInvestEditBody {
            // Order matters: isTimeChanged comes before isManual in the constructor, and both are
            // Boolean, so swapping them would compile and invert the two flags.
            return AutoInvestEditBody(
                DAILY,
                1,
                investTime,
                hourInterval,
                sourceAmount,
                noticeType,
                noticeValue,
                sourceStopAmount,
                isTimeChanged,
                isManual
            )
        }

        /**
         * Weekly plans send the caller's investDay and hour_interval 1.
         */
        fun createWeeklyBody(
            investDay: Int,
            investTime: Int,
            sourceAmount: String,
            noticeType: String,
            noticeValue: String,
            sourceStopAmount: String,
            isTimeChanged: Boolean,
            isManual: Boolean
        ): AutoInvestEditBody {
            // timezoneOffset is omitted, so its default is computed now, per body.
            return AutoInvestEditBody(
                WEEKLY,
                investDay,
                investTime,
                1,
                sourceAmount,
                noticeType,
                noticeValue,
                sourceStopAmount,
                isTimeChanged,
                isManual
            )
        }

        /**
         * Identical to the weekly factory except for the BI_WEEKLY constant.
         */
        fun createBiWeeklyBody(
            investDay: Int,
            investTime: Int,
            sourceAmount: String,
            noticeType: String,
            noticeValue: String,
            sourceStopAmount: String,
            isTimeChanged: Boolean,
            isManual: Boolean
        ): AutoInvestEditBody {
            return AutoInvestEditBody(
                BI_WEEKLY,
                investDay,
                investTime,
                1,
                sourceAmount,
                noticeType,
                noticeValue,
                sourceStopAmount,
                isTimeChanged,
                isManual
            )
        }

        /**
         * investDay is sent as given with no range check.
         */
        fun createMonthlyBody(
            investDay: Int,
            investTime: Int,
            sourceAmount: String,
            noticeType: String,
            noticeValue: String,
            sourceStopAmount: String,
            isTimeChanged: Boolean,
            isManual: Boolean
        ): AutoInvestEditBody {
            // The literal 1 here fills hourInterval, which only daily plans use.
            return AutoInvestEditBody(
                MONTHLY,
                investDay,
                investTime,
                1,
                sourceAmount,
                noticeType,
                noticeValue,
                sourceStopAmount,
                isTimeChanged,
                isManual
            )
        }
    }
}
