package com.valnetia.mobilewidget.model.local

/** The header over yesterday's transactions. */
object YesterdaySection : TransactionHistoryEntry()
