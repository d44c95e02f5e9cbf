/*
 * Builds the JSON request body for creating a recurring investment plan; Gson writes each property
 * under its @SerializedName key, and market under its own property name. Callers pick one of the
 * four companion factories, and each one fixes cycleType to a cycle constant and sends 1 for the
 * field that cycle ignores. Every factory passes ten positional arguments, so timezoneOffset
 * always takes its default from TimeUtils at the moment the body is built.
 */
package com.quarenia.trade.model.strategy.autoinvest

import com.quarenia.trade.utils.TimeUtils
import com.google.gson.annotations.SerializedName

/**
 * The constructor accepts any string for cycleType and noticeType, and amounts stay strings, so no
 * numeric parsing or rounding happens in this class.
 */
data class AutoInvestCreationBody(
    val market: String,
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
    @SerializedName("is_manual")
    val isManual: Boolean,
    @SerializedName("timezone_offset")
    val timezoneOffset: Int = TimeUtils.getTimezoneOffsetMinutes()
) {
    /**
     * Each factory pairs one cycle constant with the schedule fields that cycle uses.
     */
    companion object {
        /**
         * investDay is fixed at 1 because a daily plan has no day to choose; hourInterval is the
         * one schedule field passed through, e.g. hourInterval 4 with investTime 9 is sent as
         * hour_interval 4 and invest_time 9.
         */
        fun createDailyBody(
            market: String,
            investTime: Int,
            hourInterval: Int,
            sourceAmount: String,
            noticeType: String,
            noticeValue: String,
            sourceStopAmount: String,
            isManual: Boolean
        ): AutoInvestCreationBody {
            // Arguments are positional and most are String, so they must follow the constructor
            // order exactly; swapping sourceAmount and sourceStopAmount would still compile but
            // send the wrong values.
            return AutoInvestCreationBody(
                market,
                DAILY,
                1,
                investTime,
                hourInterval,
                sourceAmount,
                noticeType,
                noticeValue,
                sourceStopAmount,
                isManual
            )
        }

        /**
         * Weekly plans take investDay from the caller and send hour_interval as 1, since that
         * field matters only for daily plans.
         */
        fun createWeeklyBody(
            market: String,
            investDay: Int,
            investTime: Int,
            sourceAmount: String,
            noticeType: String,
            noticeValue: String,
            sourceStopAmount: String,
            isManual: Boolean
        ): AutoInvestCreationBody {
            // timezoneOffset is left out, so the constructor default is evaluated afresh for this
            // body.
            return AutoInvestCreationBody(
                market,
                WEEKLY,
                investDay,
                investTime,
                1,
                sourceAmount,
                noticeType,
                noticeValue,
                sourceStopAmount,
                isManual
            )
        }

        /**
         * Same shape as the weekly factory; only the cycle constant BI_WEEKLY differs.
         */
        fun createBiWeeklyBody(
            market: String,
            investDay: Int,
            investTime: Int,
            sourceAmount: String,
            noticeType: String,
            noticeValue: String,
            sourceStopAmount: String,
            isManual: Boolean
        ): AutoInvestCreationBody {
            return AutoInvestCreationBody(
                market,
                BI_WEEKLY,
                investDay,
                investTime,
                1,
                sourceAmount,
                noticeType,
                noticeValue,
                sourceStopAmount,
                isManual
            )
        }

        /**
         * Monthly plans send investDay as given; no range check is made here, so any day value
         * reaches the request unchanged.
         */
        fun createMonthlyBody(
            market: String,
            investDay: Int,
            investTime: Int,
            sourceAmount: String,
            noticeType: String,
            noticeValue: String,
            sourceStopAmount: String,
            isManual: Boolean
        ): AutoInvestCreationBody {
            return AutoInvestCreationBody(
                market,
                MONTHLY,
                investDay,
                investTime,
                1,
                sourceAmount,
                noticeType,
                noticeValue,
                sourceStopAmount,
                isManual
            )
        }
    }
}
