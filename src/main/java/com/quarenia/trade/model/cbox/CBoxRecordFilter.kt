/*
 * Pairs a required coin type with a time value, both plain strings.
 */
package com.quarenia.trade.model.cbox

data class CBoxRecordFilter(
        var coinType: String,
        var time: String
)
