package com.valnetia.mobilewidget.model.local

import com.valnetia.mobilewidget.model.response.TransactionAmount
import com.valnetia.mobilewidget.model.response.TransactionType

/**
 * One transaction of the history list: what was paid ([from]) and received ([to]), how the payment
 * ended ([amount]) and which way it went ([amountStatus]). The row binding and the adapter read the
 * fields below.
 */
class TransactionItem(
    @JvmField val id: String,
    from: String,
    to: String,
    amount: TransactionAmount,
    amountStatus: TransactionType,
) : TransactionHistoryEntry() {
    /** The amount paid. */
    @JvmField val title: String = from

    /** The amount received. */
    @JvmField val currency: String = to

    /** Both amounts as one line. */
    @JvmField val amount: String = "$from -> $to"

    /** How the payment ended (the row shows FAILED in the danger colour). */
    @JvmField val status: TransactionAmount = amount
    @JvmField val paymentState: TransactionAmount = amount

    /** Buy, sell or other. */
    @JvmField val transactionType: TransactionType = amountStatus

    override fun equals(other: Any?): Boolean =
        other is TransactionItem && other.id == id && other.title == title && other.currency == currency &&
            other.status == status && other.transactionType == transactionType

    override fun hashCode(): Int = listOf(id, title, currency, status, transactionType).hashCode()

    override fun toString(): String = "TransactionItem(id=$id, amount=$amount, status=$status, type=$transactionType)"
}
