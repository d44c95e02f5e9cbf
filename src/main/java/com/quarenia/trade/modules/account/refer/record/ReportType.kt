/*
 * Lists the day and month report types, each with a string value.
 */
package com.quarenia.trade.modules.account.refer.record

enum class ReportType(val value: String) {
    DAY("day"),
    MONTH("month")
}
