/*
 * Plain string codes for profit-notice types and investment cycles, copied into the request bodies
 * below.
 */
package com.quarenia.trade.model.strategy.autoinvest

const val NOTICE_TYPE_PROFIT_AMOUNT = "PROFIT_AMOUNT"
const val NOTICE_TYPE_PROFIT_RATE = "PROFIT_RATE"
const val NOTICE_TYPE_NONE = "NONE"

const val MONTHLY = "MONTHLY"
const val WEEKLY = "WEEKLY"
const val BI_WEEKLY = "BI_WEEKLY"
const val DAILY = "DAILY"
