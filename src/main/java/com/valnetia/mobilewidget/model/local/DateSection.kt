package com.valnetia.mobilewidget.model.local

/** The header over an earlier day's transactions, with the day as formatted text. */
data class DateSection(@JvmField val date: String) : TransactionHistoryEntry()
