package com.valnetia.mobilewidget.model.local

/** A row of the transaction history list: a day header or a transaction. */
abstract class TransactionHistoryEntry
