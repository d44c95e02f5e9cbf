package com.valnetia.mobilewidget.model.local

/** The header over today's transactions. */
object TodaySection : TransactionHistoryEntry()
